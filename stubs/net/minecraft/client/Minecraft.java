// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

import org.joml.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public IntegratedServer singleplayerServer;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Camera camera = new Camera();

    public static Minecraft m_91087_() { return INSTANCE; }
    public IntegratedServer m_91092_() { return singleplayerServer; }

    public void logIn(Level level, LocalPlayer player, IntegratedServer server) {
        f_91073_ = level;
        f_91074_ = player;
        singleplayerServer = server;
        level.players.add(player);
        level.entities.add(player);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void logOut() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
        singleplayerServer = null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.tick();
            particleEngine.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void renderFrame() {
        if (f_91074_ != null) {
            // The camera is set a fixed 1.62 above the player's position, with no partial-tick
            // interpolation. The game sets its camera from the player's current eye height
            // instead.
            camera.position = new Vec3(f_91074_.x, f_91074_.y + 1.62, f_91074_.z);
        }
        levelRenderer.renderLevel(new PoseStack(), 1.0f, System.nanoTime(), camera, null, null, new Matrix4f());
    }
}
