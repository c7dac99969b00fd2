// Stand-in for Minecraft.
package net.minecraft.client.renderer.chunk;

public class ChunkRenderDispatcher {
    /** Chunks to compile, and compiled chunks to upload. */
    public int pending;
    public int toUpload;

    public boolean upload() {
        if (toUpload == 0) return false;
        toUpload--;
        return true;
    }
}
