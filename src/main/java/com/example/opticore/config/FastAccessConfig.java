package com.example.opticore.config;

/** The settings that the render code reads, and the flags MixinLevelRenderer sets each frame. */
public class FastAccessConfig {
    public static boolean AGGRESSIVE_PARTICLE_CULLING;
    public static boolean ENABLE_LOAD_STABILIZER;
    /** Item Frame 2D Distance is entered in blocks; this is its square. */
    public static double ITEM_FRAME_2D_DISTANCE_SQ;

    public static volatile boolean isStutterRisk;
    public static volatile boolean chunkLoadingBusy;

    public static void updateCache() {
        OpticoreConfig config = ConfigManager.CONFIG;
        AGGRESSIVE_PARTICLE_CULLING = config.aggressiveParticleCulling;
        ENABLE_LOAD_STABILIZER = config.enableLoadStabilizer;
        ITEM_FRAME_2D_DISTANCE_SQ = (double) config.itemFrame2DDistance * config.itemFrame2DDistance;
    }
}
