/*
 * Puts a per-frame budget from VBOUploadBudget around ChunkRenderDispatcher.upload. The HEAD hook
 * makes upload return false without running whenever canUpload reports the budget is used up. The
 * RETURN hook counts an upload only when the method returned true.
 */
package com.example.opticore.mixin;

import com.example.opticore.chunk.VBOUploadBudget;

import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Limits the number of VBO uploads per frame inside the standard chunk builder.
 */
@Mixin(value = ChunkRenderDispatcher.class, priority = 1500)
public class MixinChunkBuilder {
    @Inject(
        method = "upload",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void opticore$throttleUpload(CallbackInfoReturnable<Boolean> cir) {
        if (!VBOUploadBudget.canUpload()) {
            // Cancelling at HEAD returns before the method body runs, so the RETURN hook below is
            // never reached and a refused upload is not counted.
            cir.setReturnValue(false);
            return;
        }
    }

    @Inject(
        method = "upload",
        at = @At("RETURN"),
        require = 0
    )
    private void opticore$recordUpload(CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue()) {
            VBOUploadBudget.recordUpload();
        }
    }
}
