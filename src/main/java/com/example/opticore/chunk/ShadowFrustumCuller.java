package com.example.opticore.chunk;

/** The frame's shadow distance cap; invalidate() marks the last culling out of date. */
public class ShadowFrustumCuller {
    private static volatile float shadowDistanceCap = 1.0f;
    private static volatile boolean valid;

    public static void setShadowDistanceCap(float cap) {
        shadowDistanceCap = cap;
    }

    public static void invalidate() {
        valid = false;
    }
}
