/*
 * Holds a per-frame count that reset() sets back to zero.
 */
package com.example.opticore.util;

public class CullingTracker {
    private static int culledThisFrame = 0;

    public static void reset() {
        culledThisFrame = 0;
    }
}
