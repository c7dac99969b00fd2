package com.example.opticore.mixin;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public class MixinMobEntity {
    @Inject(
        method = "tickNewAi",
        at = @At("HEAD"),
        cancellable = true
    )
    private void opticore$throttleAi(CallbackInfo ci) {
        // A mob that fails any of the four checks runs its AI every tick. When all four pass, 9 of
        // every 10 ticks are skipped.
        Mob mob = (Mob)(Object)this;
        // Run idle AI only every 10th tick: no target, navigation done, not a passenger, not leashed
        if (mob.f_19797_ % 10 != 0) {
            if (mob.m_5448_() == null && mob.m_21573_().m_26571_() && !mob.m_20159_() && !mob.m_21523_()) {
                ci.cancel();
            }
        }
    }
}
