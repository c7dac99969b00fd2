/*
 * Runs the mod end to end inside the stubbed game. Each test starts the game in a fresh temporary
 * folder, logs a player in through play, and checks one job: settings persistence, entity and mob
 * tick skipping, particle removal, item-frame drawing, per-frame chunk uploads, the pooled
 * position, stutter-risk switching, the shadow multiplier, and the region prefetcher. Logged lines
 * are read back from the captured standard error.
 */
package com.example.opticore;

import static org.junit.jupiter.api.Assertions.*;

import com.example.opticore.chunk.*;
import com.example.opticore.compat.*;
import com.example.opticore.config.*;
import com.example.opticore.util.*;
import com.mojang.blaze3d.vertex.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import me.shedaniel.clothconfig2.api.*;

import net.minecraft.client.*;
import net.minecraft.client.main.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.chunk.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

import org.joml.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

/** The mod's jobs, from its start through the stand-in host, with the mixins applied. */
class OpticoreTest {
    /**
     * There is a single shared instance, so level, particles and renderer state carry over between
     * tests unless they are cleared.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    @TempDir
    Path gameDir;
    private String chunkStats;

    @BeforeEach
    void start() throws Exception {
        // This runs the mod's constructor again. It reloads settings from this test's folder,
        // which has no file at first, so the defaults apply.
        Main.startGame(gameDir);
        // The flag is static and startGame does not clear it, so a value left by an earlier test
        // would leak into this one.
        FastAccessConfig.isStutterRisk = false;
        // Auto-flush makes each logged line readable from log right away.
        System.setErr(new PrintStream(log, true));
    }

    @AfterEach
    void logOut() {
        // Posts LoggingOut so the prefetcher stops. This is skipped for tests that never logged
        // in.
        if (MC.f_91073_ != null) MC.logOut();
    }

    /** The player joins at 0, 64, 0, then the client ticks. */
    private static LocalPlayer play(int ticks, Entity... entities) {
        Level level = new Level();
        level.entities.addAll(List.of(entities));
        LocalPlayer player = new LocalPlayer(0, 64, 0);
        // Logging in adds the player to the level's players and entities and posts LoggingIn,
        // which starts the prefetcher.
        MC.logIn(level, player, null);
        for (int i = 0; i < ticks; i++) MC.tick();
        return player;
    }

    @Test
    void settingsScreenSavesAndTheStartLoadsThem() throws Exception {
        // The cast is needed because openConfigScreen returns Object.
        ConfigBuilder.ConfigScreen screen = (ConfigBuilder.ConfigScreen) Main.openConfigScreen();
        screen.entry("Item Frame 2D Distance").type("20");
        screen.entry("Debug Mode").type("true");
        screen.save();
        // Saving applies the change at once: 20 typed gives 20 × 20 = 400 in the cache.
        assertEquals(400, FastAccessConfig.ITEM_FRAME_2D_DISTANCE_SQ);
        // A second start reads back the file that save wrote.
        Main.startGame(gameDir);
        assertTrue(ConfigManager.CONFIG.debugMode);
        // The screen text shows the typed 20 next to its default of 12.
        assertTrue(Main.openConfigScreen().toString().contains("(Sq): 4096 (default 4096)\n  Item Frame 2D Distance: 20 (default 12)"));

        // A file that cannot be parsed leaves the defaults: Debug Mode off, 12 × 12 = 144, and a
        // WARN line logged.
        Files.writeString(gameDir.resolve("config/opticore.json"), "{ broken");
        Main.startGame(gameDir);
        assertFalse(ConfigManager.CONFIG.debugMode);
        assertEquals(144, FastAccessConfig.ITEM_FRAME_2D_DISTANCE_SQ);
        assertTrue(log.toString().contains("WARN Opticore"));
    }

    @Test
    void farStillEntitiesTickEveryFourthTick() {
        // The player is at x 0, so this entity is 100 blocks away.
        Entity far = new Entity(100, 64, 0);
        Entity moving = new Entity(100, 64, 10);
        moving.motion = new Vec3(0.2, 0, 0);
        Entity inWater = new Entity(100, 64, 20);
        inWater.inWater = true;
        Player farPlayer = new Player(200, 64, 0);
        play(8, far, moving, inWater, farPlayer);
        // Over 8 ticks, the still entity at 100 blocks runs 2 times, once every fourth tick. The
        // moving one, the one in water, and the other player run all 8.
        assertEquals(List.of(2, 8, 8, 8), List.of(far.ticksRun, moving.ticksRun, inWater.ticksRun, farPlayer.ticksRun));
    }

    @Test
    void idleMobRunsItsAiEveryTenthTick() {
        Mob idle = new Mob(5, 64, 0);
        Mob targeting = new Mob(5, 64, 0);
        targeting.target = idle;
        Mob leashed = new Mob(5, 64, 0);
        leashed.leashed = true;
        play(20, idle, targeting, leashed);
        // Over 20 ticks, the idle mob runs its AI 2 times, once every tenth tick. A mob with a
        // target or a leash runs it every tick.
        assertEquals(List.of(2, 20, 20), List.of(idle.aiRuns, targeting.aiRuns, leashed.aiRuns));
    }

    @Test
    void distantParticlesAreRemovedInsteadOfTicked() {
        Particle near = new Particle(30, 64, 0);
        Particle far = new Particle(49, 64, 0);
        MC.particleEngine.particles.addAll(List.of(near, far));
        play(1);
        // After one tick, the particle 30 blocks away is kept and the one 49 blocks away is gone.
        assertEquals(List.of(near), MC.particleEngine.particles);
        // An age of 0 shows the far particle was removed without being ticked.
        assertEquals(0, far.age);
        FastAccessConfig.isStutterRisk = true;
        MC.tick();
        // With stutter risk set, the 30-block particle is removed as well.
        assertEquals(List.of(), MC.particleEngine.particles);
    }

    @Test
    void distantItemFrameDrawsNoItemAndLeavesThePoseStackBalanced() {
        play(0);
        PoseStack poseStack = new PoseStack();
        ItemFrameRenderer frames = MC.levelRenderer.itemFrameRenderer;
        // Seen from the player at 0, 64, 0, the offset (12, 1, 0) gives a squared distance of 145.
        // That exceeds the default 144, so no item is drawn.
        frames.render(new ItemFrame(12, 65, 0), 0, 1, poseStack, null, 0);
        assertEquals(0, frames.itemRenderer.itemsDrawn);
        // The stack must be back at its root pose, so each push has its pop even when drawing
        // stops early.
        assertTrue(poseStack.m_85851_());
        // At (12, 0, 0) the squared distance is exactly 144, which is not above the limit, so the
        // item is drawn.
        frames.render(new ItemFrame(12, 64, 0), 0, 1, poseStack, null, 0);
        assertEquals(1, frames.itemRenderer.itemsDrawn);
    }

    @Test
    void eachFrameUploadsTheBudgetForWhatThePlayerDoes() {
        LocalPlayer player = play(0);
        ChunkRenderDispatcher chunks = MC.levelRenderer.chunkRenderDispatcher;
        chunks.toUpload = 30;
        // At rest the budget is 10, so 30 waiting becomes 20.
        MC.renderFrame();
        player.sprinting = true;
        MC.renderFrame();
        // Sprinting uploads 4, leaving 16.
        assertEquals(16, chunks.toUpload);
        player.fallFlying = true;
        MC.renderFrame();
        // The elytra budget of 1 wins even though the player is still sprinting, leaving 15.
        assertEquals(15, chunks.toUpload);
    }

    @Test
    void chunkRebuildGetsThePooledPosition() {
        // The rebuild task receives the same thread-local position this thread gets from the pool.
        assertSame(MeshObjectPool.getMutableBlockPos(), new SectionRenderDispatcher.BuiltChunk.RebuildTask().render(0, 0, 0));
    }

    @Test
    void stutterRiskTurnsOnAbove50AndOffBelow10() {
        // The trace runs like this. Risk turns on when p or u is above 50, as with 51 and 0. It
        // stays on while either value is at least 10, as with 30 and 9 or with 9 and 10. It turns
        // off once both are below 10, as with 9 and 9. A later u of 51 turns it on again. Text
        // without counts clears it. With the load stabilizer off, 99 and 99 still leave it off.
        String[] stats = {"p: 51, u: 0", "p: 30, u: 9", "p: 9, u: 10", "p: 9, u: 9", "p: 0, u: 51", "none", "p: 99, u: 99"};
        boolean[] risk = {true, true, true, false, true, false, false};
        LevelRenderer renderer = new LevelRenderer() {
            @Override
            public String getChunksDebugString() {
                return chunkStats;
            }
        };
        for (int i = 0; i < stats.length; i++) {
            chunkStats = stats[i];
            // The stabilizer is on for the first six strings and off for the last one.
            FastAccessConfig.ENABLE_LOAD_STABILIZER = i < 6;
            renderer.renderLevel(new PoseStack(), 1, 0, new Camera(), null, null, new Matrix4f());
            assertEquals(risk[i], FastAccessConfig.isStutterRisk, chunkStats);
        }
    }

    @Test
    void frameStartWorksOutTheShadowMultiplierAndTheFrustum() {
        play(0);
        MC.renderFrame();
        assertEquals(1.0f, DynamicQualityScaler.getShadowDistanceMultiplier());
        // The value 65.62 is the player's y of 64 plus the 1.62 that renderFrame adds.
        assertEquals(65.62, OpticoreCompat.currentFrustum.camera.f_82480_, 1e-9);
        // Sixty pending chunks sets stutter risk, so the AUTO mode halves the multiplier to 0.5.
        MC.levelRenderer.chunkRenderDispatcher.pending = 60;
        MC.renderFrame();
        MC.levelRenderer.chunkRenderDispatcher.pending = 0;
        assertEquals(0.5f, DynamicQualityScaler.getShadowDistanceMultiplier());
        ConfigManager.CONFIG.shaderCullMode = CullMode.MANUAL;
        MC.renderFrame();
        // MANUAL mode with the default 25 gives 0.75, whatever the risk is.
        assertEquals(0.75f, DynamicQualityScaler.getShadowDistanceMultiplier());
        ConfigManager.CONFIG.aggressiveShaderCulling = false;
        MC.renderFrame();
        assertEquals(1.0f, DynamicQualityScaler.getShadowDistanceMultiplier());
    }

    @Test
    void prefetcherReadsTheRegionAheadUntilLogOutAndLogsItInDebugModeOnly() throws Exception {
        Files.createDirectories(gameDir.resolve("region"));
        Files.write(gameDir.resolve("region/r.0.0.mca"), new byte[9]);
        Files.write(gameDir.resolve("region/r.1.0.mca"), new byte[9]);
        // Debug Mode is still off here, so this line must never reach the log.
        LoggerUtil.debug("hidden line");
        ConfigManager.CONFIG.debugMode = true;
        Level level = new Level();
        LocalPlayer player = new LocalPlayer(500, 64, 0);
        player.motion = new Vec3(0.2, 0, 0);
        MC.logIn(level, player, new IntegratedServer(gameDir));
        MC.tick();
        // The prefetch shows up in the log with a delay, so the test polls for it.
        awaitLines("r.1.0.mca", 1);

        IntegratedServer server = MC.m_91092_();
        MC.logOut();
        // Setting the world fields by hand, with no LoggingIn event, lets the next tick run while
        // the prefetcher is stopped. At x -100 it would otherwise prefetch r.0.0, which must not
        // appear in the log.
        MC.f_91073_ = level;
        MC.f_91074_ = player;
        MC.singleplayerServer = server;
        player.x = -100;
        MC.tick();
        player.x = 500;
        // Logging in again restarts the prefetcher, which logs r.1.0 a second time.
        MC.logIn(level, player, server);
        MC.tick();
        awaitLines("Prefetched region file: r.1.0.mca", 2);
        assertFalse(log.toString().contains("r.0.0.mca") || log.toString().contains("hidden line"));
    }

    private void awaitLines(String line, int times) throws InterruptedException {
        // The test polls up to 100 times, 50 ms apart. Splitting with limit -1 keeps trailing
        // empty pieces, so the number of pieces minus 1 is the number of matches even when the
        // text ends the log. The text is used as a regular expression, so its dots match any
        // character.
        for (int i = 0; i < 100 && log.toString().split(line, -1).length <= times; i++) Thread.sleep(50);
        assertEquals(times, log.toString().split(line, -1).length - 1, log.toString());
    }
}
