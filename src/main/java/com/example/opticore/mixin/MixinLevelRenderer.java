/*
 * At the head of every renderLevel call, refreshes the per-frame state the other hooks read. It
 * sets the chunk-busy flag from the finished frame's compilation count and derives a stutter-risk
 * flag from the chunk debug string. It then resets the throttle, culling and upload counters,
 * updates the shadow distance cap, and rebuilds the frustum shared through OpticoreCompat. Because
 * it runs at HEAD, all of this happens before any chunk work in the frame.
 */
package com.example.opticore.mixin;

import com.example.opticore.chunk.ChunkThrottleManager;
import com.example.opticore.chunk.DynamicQualityScaler;
import com.example.opticore.chunk.ShadowFrustumCuller;
import com.example.opticore.chunk.VBOUploadBudget;
import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.util.CullingTracker;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.culling.Frustum;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Resets per-frame budgets and updates the stutter-risk state at the start
 * of each level render.
 */
@Mixin(value = LevelRenderer.class, priority = 1500)
public abstract class MixinLevelRenderer {
    
    @Shadow
    public abstract String getChunksDebugString();

    @Inject(
        method = "renderLevel",
        at = @At("HEAD"),
        require = 0
    )
    private void performanceAddon$resetChunkBudget(PoseStack poseStack, float partialTicks, long nanoTime, Camera camera,
                                                   GameRenderer gameRenderer, LightTexture lightmapTextureManager,
                                                   Matrix4f projectionMatrix, CallbackInfo ci) {
        // This must be read before resetFrameCounter below clears compilationsThisFrame, so the
        // flag reflects the frame that just ended.
        FastAccessConfig.chunkLoadingBusy = ChunkThrottleManager.compilationsThisFrame > 0;
        
        if (FastAccessConfig.ENABLE_LOAD_STABILIZER) {
            int pending = 0;
            int upload = 0;
            
            // Parse the pending ("p: ") and upload ("u: ") counts from the chunk debug string
            try {
                String stats = this.getChunksDebugString();
                // Each count is the text after its marker up to the next comma, or up to the end
                // of the string. For example, "p: 12, u: 3" gives pending 12 and upload 3. A
                // missing marker leaves 0, and a parse failure keeps any count already read while
                // the rest stay 0.
                int pIdx = stats.indexOf("p: ");
                if (pIdx != -1) {
                    int pEnd = stats.indexOf(',', pIdx);
                    if (pEnd == -1) pEnd = stats.length();
                    pending = Integer.parseInt(stats.substring(pIdx + 3, pEnd).trim());
                }
                
                int uIdx = stats.indexOf("u: ");
                if (uIdx != -1) {
                    int uEnd = stats.indexOf(',', uIdx);
                    if (uEnd == -1) uEnd = stats.length();
                    upload = Integer.parseInt(stats.substring(uIdx + 3, uEnd).trim());
                }
            } catch (Exception ignored) {}

            // The thresholds form a hysteresis band. The risk turns on above 50, turns off only
            // when both counts are under 10, and between those keeps last frame's value. Example:
            // pending 30 after a risky frame stays risky.
            if (pending > 50 || upload > 50) {
                FastAccessConfig.isStutterRisk = true;
            } else if (pending < 10 && upload < 10) {
                FastAccessConfig.isStutterRisk = false;
            }
        } else {
            FastAccessConfig.isStutterRisk = false;
        }

        // The budget is recomputed before the frame counter is reset, keeping this same order each
        // frame.
        ChunkThrottleManager.updateBudget();
        ChunkThrottleManager.resetFrameCounter();
        
        CullingTracker.reset();

        VBOUploadBudget.resetFrame();
        
        // tick runs before the multiplier is read, so the shadow cap uses this frame's value.
        // invalidate then runs after the cap has changed.
        DynamicQualityScaler.tick();
        float shadowMultiplier = DynamicQualityScaler.getShadowDistanceMultiplier();
        ShadowFrustumCuller.setShadowDistanceCap(shadowMultiplier);
        ShadowFrustumCuller.invalidate();

        // A new Frustum is built each frame from the pose's current matrix and the projection
        // matrix, and m_113002_ is then given the camera position. Readers of currentFrustum
        // therefore see this frame's view.
        OpticoreCompat.currentFrustum = new Frustum(poseStack.m_85850_().m_252922_(), projectionMatrix);
        OpticoreCompat.currentFrustum.m_113002_(camera.m_90583_().f_82479_, camera.m_90583_().f_82480_, camera.m_90583_().f_82481_);
    }
}
