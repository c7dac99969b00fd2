// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.item.*;

public class ItemFrameRenderer {
    public final ItemRenderer itemRenderer = new ItemRenderer();

    /**
     * Draws only the held item, with no frame model or rotation.
     */
    public void render(ItemFrame frame, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.m_85836_();
        itemRenderer.renderItem(frame.item, ItemDisplayContext.FIXED, light, 0, poseStack, buffers, Minecraft.m_91087_().f_91073_, frame.f_19797_);
        poseStack.m_85849_();
    }
}
