// Stand-in for Minecraft.
package net.minecraft.client.renderer.chunk;

import net.minecraft.core.*;

public class SectionRenderDispatcher {
    public static class BuiltChunk {
        public static class RebuildTask {
            /** Gives the last block position of the section. */
            public BlockPos render(int x, int y, int z) {
                BlockPos pos = null;
                for (int i = 0; i < 4096; i++) {
                    pos = new BlockPos(x + (i & 15), y + (i >> 8), z + (i >> 4 & 15));
                }
                return pos;
            }
        }
    }
}
