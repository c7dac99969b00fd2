// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.chunk.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.level.*;

import org.joml.*;

public class LevelRenderer {
    public final ChunkRenderDispatcher chunkRenderDispatcher = new ChunkRenderDispatcher();
    public final ItemFrameRenderer itemFrameRenderer = new ItemFrameRenderer();

    /**
     * Only drains the upload queue and draws item frames with no buffers, unlike Minecraft, which
     * renders the level.
     */
    public void renderLevel(PoseStack poseStack, float partialTicks, long nanoTime, Camera camera,
                            GameRenderer gameRenderer, LightTexture lightTexture, Matrix4f projectionMatrix) {
        while (chunkRenderDispatcher.upload()) {
        }
        Level level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        for (Entity entity : level.entities) {
            if (entity instanceof ItemFrame frame) {
                itemFrameRenderer.render(frame, 0.0f, partialTicks, poseStack, null, 0xF000F0);
            }
        }
    }

    public String getChunksDebugString() {
        return "p: " + chunkRenderDispatcher.pending + ", u: " + chunkRenderDispatcher.toUpload;
    }
}
