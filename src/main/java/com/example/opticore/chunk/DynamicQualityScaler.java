/*
 * Works out the shadow-distance multiplier from the settings. It is 1 when aggressive shader
 * culling is off. In MANUAL mode it is 1 minus the manual percentage. In AUTO mode it is 0.5 while
 * FastAccessConfig.isStutterRisk is set, and 1 otherwise. Readers get the value last stored by
 * tick.
 */
package com.example.opticore.chunk;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.CullMode;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.config.OpticoreConfig;

/** Works out, once a frame, the multiplier of the full shadow distance. */
public class DynamicQualityScaler {
    private static final float AUTO_STUTTER_MULTIPLIER = 0.5f;

    /**
     * This stays at 1 until tick has run once.
     */
    private static float shadowDistanceMultiplier = 1.0f;

    public static void tick() {
        OpticoreConfig config = ConfigManager.CONFIG;
        if (!config.aggressiveShaderCulling) {
            shadowDistanceMultiplier = 1.0f;
        } else if (config.shaderCullMode == CullMode.MANUAL) {
            // The default of 25 gives 1 - 25/100 = 0.75.
            shadowDistanceMultiplier = 1.0f - config.manualShaderCullPercentage / 100.0f;
        } else {
            shadowDistanceMultiplier = FastAccessConfig.isStutterRisk ? AUTO_STUTTER_MULTIPLIER : 1.0f;
        }
    }

    public static float getShadowDistanceMultiplier() {
        return shadowDistanceMultiplier;
    }
}
