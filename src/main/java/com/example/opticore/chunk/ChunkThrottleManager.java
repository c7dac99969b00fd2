/*
 * Sets how many chunk updates a frame may make, reading the live settings on each call. The elytra
 * budget applies when m_21255_() holds, otherwise the sprinting budget when m_20142_() holds,
 * otherwise the resting budget. VBOUploadBudget compares its per-frame count against this value.
 */
package com.example.opticore.chunk;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.OpticoreConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** Sets each frame's chunk-update budget from what the player is doing. */
public class ChunkThrottleManager {
    public static int compilationsThisFrame = 0;
    /**
     * This stays 0 until updateBudget first runs, so VBOUploadBudget.canUpload refuses every
     * upload before then. With no player, the resting budget applies (10 by default).
     */
    static int chunkUpdateBudget;

    public static void updateBudget() {
        OpticoreConfig config = ConfigManager.CONFIG;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.m_21255_()) {
            chunkUpdateBudget = config.chunkUpdatesElytra;
        } else if (player != null && player.m_20142_()) {
            chunkUpdateBudget = config.chunkUpdatesSprinting;
        } else {
            chunkUpdateBudget = config.chunkUpdatesResting;
        }
    }

    public static void resetFrameCounter() {
        compilationsThisFrame = 0;
    }
}
