/*
 * Plain fields that Gson fills from opticore.json. The initializers are the values used when the
 * file is missing, unreadable, or lacks a field.
 */
package com.example.opticore.config;

/** The settings saved in opticore.json, at the screen's defaults. */
public class OpticoreConfig {
    public int passiveMobDistanceSq = 4096;
    public int hostileMobDistanceSq = 4096;
    public int armorStandDistanceSq = 1024;
    public int droppedItemDistanceSq = 1024;
    public int miscEntityDistanceSq = 4096;
    public int storageDistanceSq = 4096;
    public int decorativeDistanceSq = 4096;
    public int machineDistanceSq = 4096;
    /**
     * This is in blocks, and FastAccessConfig.updateCache squares it: the default 12 gives 144.
     */
    public int itemFrame2DDistance = 12;

    public boolean aggressiveParticleCulling = true;
    public boolean disableDistantAnimations = true;
    public boolean disableDistantShadows = true;
    public boolean aggressiveShaderCulling = true;
    public CullMode shaderCullMode = CullMode.AUTO;
    /**
     * Read only when shaderCullMode is MANUAL. The default 25 makes the shadow multiplier 0.75.
     */
    public int manualShaderCullPercentage = 25;
    public boolean enableLoadStabilizer = true;

    /**
     * ChunkThrottleManager picks one of these three values each time it updates the budget.
     */
    public int chunkUpdatesResting = 10;
    public int chunkUpdatesSprinting = 4;
    public int chunkUpdatesElytra = 1;

    public boolean debugMode = false;
}
