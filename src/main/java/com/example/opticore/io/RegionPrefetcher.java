/*
 * Reads whole region files on a background thread ahead of the player's movement, discarding the
 * bytes. tick does nothing except between start and stop. It converts the player's position into
 * region coordinates and acts only when the region changes. It then picks a neighbouring region
 * from the velocity and queues a read of that region's file if the file exists in the integrated
 * server's world folder.
 */
package com.example.opticore.io;

import com.example.opticore.util.LoggerUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;

public class RegionPrefetcher {
    /**
     * Uses one daemon thread at minimum priority, so it never keeps the JVM running. Submitted
     * reads run one at a time, in submission order.
     */
    private static final ExecutorService PREFETCH_POOL = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "opticore-region-prefetcher");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY); 
        return t;
    });

    private static volatile boolean running = false;
    /**
     * Integer.MIN_VALUE works as a never-seen marker: an int shifted right by 9 lies between -2^22
     * and 2^22-1, so the first tick after start always counts as a region change.
     */
    private static int lastPrefetchedRegionX = Integer.MIN_VALUE;
    private static int lastPrefetchedRegionZ = Integer.MIN_VALUE;

    public static void tick() {
        if (!running) return;
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        // A region file covers 512x512 blocks
        int regionX = ((int) Math.floor(player.m_20185_())) >> 9; 
        // The shift by 9 divides by 512 rounding toward negative infinity. Flooring before the
        // cast matters for negatives: -0.5 floors to -1 and lands in region -1, while a plain cast
        // would give 0.
        int regionZ = ((int) Math.floor(player.m_20189_())) >> 9;

        // The last region is updated before any of the early returns below. If the save directory
        // is missing or the file does not exist, that region is not retried until the player
        // leaves it and comes back.
        if (regionX == lastPrefetchedRegionX && regionZ == lastPrefetchedRegionZ) return;
        lastPrefetchedRegionX = regionX;
        lastPrefetchedRegionZ = regionZ;

        Vec3 vel = player.m_20184_();
        // A velocity component above 0.05 or below -0.05 shifts the target by one region,
        // otherwise by none. Example: region (2, -1) with x velocity 0.3 and z velocity -0.01
        // targets r.3.-1.mca, and a still player targets its own region.
        int nextRegionX = regionX + (vel.f_82479_ > 0.05 ? 1 : (vel.f_82479_ < -0.05 ? -1 : 0));
        int nextRegionZ = regionZ + (vel.f_82481_ > 0.05 ? 1 : (vel.f_82481_ < -0.05 ? -1 : 0));

        String regionFileName = "r." + nextRegionX + "." + nextRegionZ + ".mca";
        Path savePath = getSaveDirectory();
        // getSaveDirectory returns null when m_91092_ is null, and in that case nothing is
        // prefetched.
        if (savePath == null) return;
        
        Path regionFile = savePath.resolve("region").resolve(regionFileName);
        if (!Files.exists(regionFile)) return;

        // Exceptions from the read are swallowed, so the debug line is logged only when a read
        // succeeds.
        PREFETCH_POOL.submit(() -> {
            try {
                prefetchFile(regionFile);
                LoggerUtil.debug("Prefetched region file: " + regionFileName);
            } catch (Exception e) {}
        });
    }

    private static void prefetchFile(Path file) throws IOException {
        // The file is read to end of file in 64 KiB chunks, and the buffer's contents are never
        // used.
        byte[] buffer = new byte[65536]; 
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r")) {
            while (raf.read(buffer) != -1) {}
        }
    }

    private static Path getSaveDirectory() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91092_() != null) {
            return mc.m_91092_().m_129843_(LevelResource.f_78182_);
        }
        return null; 
    }

    /**
     * Resetting the markers here makes the first tick after a restart prefetch again, even if the
     * player has not changed region.
     */
    public static void start() {
        running = true;
        lastPrefetchedRegionX = Integer.MIN_VALUE;
        lastPrefetchedRegionZ = Integer.MIN_VALUE;
    }

    public static void stop() {
        running = false;
    }
}
