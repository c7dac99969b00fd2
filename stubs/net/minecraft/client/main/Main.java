// Stand-in for Minecraft's game main: starts the mod as Forge does and runs a short example.
package net.minecraft.client.main;

import com.example.opticore.config.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.chunk.*;
import net.minecraft.client.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.loading.*;

public class Main {
    public static void startGame(Path gameDir) throws ReflectiveOperationException {
        FMLPaths.gameDir = gameDir;
        Class<?> modClass = Class.forName("com.example.opticore.Opticore");
        // Only this one mod class is built, through its no-argument constructor, and only when it
        // carries @Mod. Forge instead finds mods by scanning the mod files.
        if (modClass.isAnnotationPresent(Mod.class)) modClass.getConstructor().newInstance();
    }

    /** What the mods list's Config button opens. */
    public static Object openConfigScreen() {
        return ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(Minecraft.m_91087_(), null);
    }

    public static void main(String[] args) throws Exception {
        // The game folder is the second argument as it stands. It is not parsed from a --gameDir
        // option as in Minecraft's main.
        Path gameDir = Path.of(args[1]);
        startGame(gameDir);
        Path world = gameDir.resolve("saves/Example");
        Files.createDirectories(world.resolve("region"));
        Files.write(world.resolve("region/r.1.0.mca"), new byte[8192]);

        Level level = new Level();
        Entity near = new Entity(510, 64, 8);
        Entity far = new Entity(600, 64, 8);
        Mob idleMob = new Mob(520, 64, 8);
        Mob busyMob = new Mob(520, 64, 12);
        busyMob.target = near;
        level.entities.addAll(List.of(near, far, idleMob, busyMob, new ItemFrame(505, 65, 8), new ItemFrame(530, 65, 8)));
        Minecraft mc = Minecraft.m_91087_();
        mc.particleEngine.particles.addAll(List.of(new Particle(510, 65, 8), new Particle(530, 65, 8), new Particle(600, 65, 8)));
        ChunkRenderDispatcher chunks = mc.levelRenderer.chunkRenderDispatcher;
        chunks.toUpload = 80;
        chunks.pending = 60;
        LocalPlayer player = new LocalPlayer(500, 64, 8);
        player.motion = new Vec3(0.2, 0, 0);
        mc.logIn(level, player, new IntegratedServer(world));
        for (int frame = 1; frame <= 12; frame++) {
            player.sprinting = frame > 6;
            mc.tick();
            int waiting = chunks.toUpload;
            System.out.printf("frame %d, %s, sprinting %b: ", frame, mc.levelRenderer.getChunksDebugString(), player.sprinting);
            mc.renderFrame();
            System.out.printf("%d uploaded, stutter risk %b%n", waiting - chunks.toUpload, FastAccessConfig.isStutterRisk);
            chunks.pending = Math.max(0, chunks.pending - 6);
        }
        System.out.printf("entity ticks of 12: near %d, far %d; AI runs: idle mob %d, busy %d%n", near.ticksRun, far.ticksRun,
                idleMob.aiRuns, busyMob.aiRuns);
        System.out.printf("particles left of 3 (10, 30, 100 blocks away): %d; items drawn (frames 5, 30 blocks away): %d%n",
                mc.particleEngine.particles.size(), mc.levelRenderer.itemFrameRenderer.itemRenderer.itemsDrawn);
        mc.logOut();
        System.out.println(openConfigScreen());
    }
}
