package com.example.opticore.chunk;

/** Counts the frame's chunk uploads against its chunk-update budget. */
public class VBOUploadBudget {
    private static int uploadsThisFrame = 0;

    public static boolean canUpload() {
        return uploadsThisFrame < ChunkThrottleManager.chunkUpdateBudget;
    }

    public static void recordUpload() {
        uploadsThisFrame++;
    }

    public static void resetFrame() {
        uploadsThisFrame = 0;
    }
}
