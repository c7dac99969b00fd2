// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemRenderer {
    public int itemsDrawn;

    public void renderItem(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                           MultiBufferSource buffers, Level level, int seed) {
        // Only counts calls; nothing is drawn.
        itemsDrawn++;
    }
}
