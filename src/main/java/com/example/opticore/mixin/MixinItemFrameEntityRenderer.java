/*
 * Just before an item frame's held item would be drawn, cancels the rest of the frame's render
 * method when the local player's squared distance to the frame exceeds
 * FastAccessConfig.ITEM_FRAME_2D_DISTANCE_SQ.
 */
package com.example.opticore.mixin;

import com.example.opticore.config.FastAccessConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.world.entity.decoration.ItemFrame;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips rendering the item inside an item frame when the frame is far
 * away from the player.
 */
@Mixin(ItemFrameRenderer.class)
public class MixinItemFrameEntityRenderer {
    @Inject(
        method = "render(Lnet/minecraft/world/entity/decoration/ItemFrame;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/ItemRenderer;renderItem(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;IILcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/level/Level;I)V"),
        cancellable = true
    )
    private void opticore$skipDistantItemFrameItem(ItemFrame entity, float yaw, float tickDelta, PoseStack matrices, MultiBufferSource vertexConsumers, int light, CallbackInfo ci) {
        Minecraft mc = Minecraft.m_91087_();
        // With no local player, the render goes ahead untouched.
        if (mc.f_91074_ == null) return;
        
        double dx = mc.f_91074_.m_20185_() - entity.m_20185_();
        double dy = mc.f_91074_.m_20186_() - entity.m_20186_();
        double dz = mc.f_91074_.m_20189_() - entity.m_20189_();
        // Comparing squared values avoids a square root. Example: dx 10, dy 0, dz 10 gives 200,
        // which is over a threshold of 144 (12 squared).
        double distSq = dx * dx + dy * dy + dz * dz;

        // The test is strict, so a frame exactly at the threshold still draws its item.
        if (distSq > FastAccessConfig.ITEM_FRAME_2D_DISTANCE_SQ) {
            // Balance the pose pushed earlier, since the rest of the render is cancelled
            matrices.m_85849_(); 
            ci.cancel();
        }
    }
}
