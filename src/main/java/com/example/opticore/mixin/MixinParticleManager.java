/*
 * When aggressive particle culling is on, runs before each particle tick and, for any particle too
 * far from the local player, calls m_107274_ on it and cancels the tick. The distance is measured
 * from the point read through m_107277_().m_82399_().
 */
package com.example.opticore.mixin;

import com.example.opticore.config.FastAccessConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes particles farther from the player than a threshold, which is
 * reduced while there is a stutter risk.
 */
@Mixin(ParticleEngine.class)
public class MixinParticleManager {
    @Inject(
        method = "tickParticle",
        at = @At("HEAD"),
        cancellable = true
    )
    private void opticore$cullParticleTick(Particle particle, CallbackInfo ci) {
        if (!FastAccessConfig.AGGRESSIVE_PARTICLE_CULLING) return;
        
        Minecraft mc = Minecraft.m_91087_();
        // With no local player, every particle ticks as normal.
        if (mc.f_91074_ == null) return;

        double px = particle.m_107277_().m_82399_().f_82479_; 
        double py = particle.m_107277_().m_82399_().f_82480_;
        double pz = particle.m_107277_().m_82399_().f_82481_;
        
        double dx = mc.f_91074_.m_20185_() - px;
        double dy = mc.f_91074_.m_20186_() - py;
        double dz = mc.f_91074_.m_20189_() - pz;
        double distSq = dx * dx + dy * dy + dz * dz;
        
        // These are squared distances: 576 is 24 × 24 and 2304 is 48 × 48. A stutter risk
        // therefore halves the keep radius, from 48 blocks to 24.
        double threshold = FastAccessConfig.isStutterRisk ? 576.0 : 2304.0;
        
        if (distSq > threshold) {
            particle.m_107274_(); 
            ci.cancel();
        }
    }
}
