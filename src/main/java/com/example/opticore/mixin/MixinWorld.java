/*
 * Before Level.tickEntity runs, skips the tick of a non-player entity whenever f_19797_ % 4 is
 * non-zero and three things hold together: no player in the level is near it,
 * m_20184_().m_82556_() is under 0.01, and m_20069_ is false.
 */
package com.example.opticore.mixin;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips most ticks of non-player entities that are not near any player,
 * are nearly motionless and are not in water.
 */
@Mixin(Level.class)
public class MixinWorld {
    @Inject(
        method = "tickEntity",
        at = @At("HEAD"),
        cancellable = true
    )
    private <T extends Entity> void opticore$throttleEntityTick(Consumer<T> tickConsumer, T entity, CallbackInfo ci) {
        if (entity instanceof Player) return;
        // On ticks where f_19797_ % 4 is zero, the entity always ticks, with no checks at all.
        if (entity.f_19797_ % 4 != 0) {
            boolean nearPlayer = false;
            Level world = (Level)(Object)this;
            double x = entity.m_20185_();
            double y = entity.m_20186_();
            double z = entity.m_20189_();
            
            for (Player player : world.m_6907_()) {
                double dx = player.m_20185_() - x;
                double dy = player.m_20186_() - y;
                double dz = player.m_20189_() - z;
                // 1024 is 32 squared, so "near" means within 32 blocks. The loop stops at the
                // first match, and a level with no players leaves nearPlayer false.
                if (dx * dx + dy * dy + dz * dz < 1024.0) {
                    nearPlayer = true;
                    break;
                }
            }
            // All three conditions must hold to cancel. An entity that is near a player, moving or
            // in water ticks every time.
            if (!nearPlayer && entity.m_20184_().m_82556_() < 0.01 && !entity.m_20069_()) {
                ci.cancel();
            }
        }
    }
}
