/*
 * Replaces each new BlockPos(x, y, z) made in the rebuild task's render method with
 * MeshObjectPool's mutable position, set to the same coordinates, and counts every substitution.
 * require = 0 lets loading go on if no such allocation is matched.
 */
package com.example.opticore.mixin;

import com.example.opticore.util.MeshObjectPool;

import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.minecraft.client.renderer.chunk.SectionRenderDispatcher$BuiltChunk$RebuildTask")
public class MixinBuiltChunkTask {
    @Redirect(
        method = "render",
        at = @At(value = "NEW", target = "net/minecraft/core/BlockPos"),
        require = 0 
    )
    private BlockPos opticore$redirectBlockPosAllocation(int x, int y, int z) {
        MeshObjectPool.recordReuse();
        return MeshObjectPool.getMutableBlockPos().m_122178_(x, y, z);
    }
}
