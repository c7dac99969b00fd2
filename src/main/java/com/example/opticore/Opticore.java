/*
 * Starts the mod: it loads the saved settings, copies them into the FastAccessConfig cache,
 * registers a settings-screen factory that Forge's mods list can open, and subscribes this
 * instance to Forge's event bus. The region prefetcher is then driven by three events: it starts
 * when the player logs in, stops when the player logs out, and ticks once per client tick.
 */
package com.example.opticore;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.config.OpticoreConfigScreen;
import com.example.opticore.io.RegionPrefetcher;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/** The mod's start: the settings, their screen, and the region prefetcher's events. */
@Mod("opticore")
public class Opticore {
    public Opticore() {
        ConfigManager.load();
        // This must run after load, because updateCache copies from ConfigManager.CONFIG. If the
        // order were swapped, the cache would hold values from the earlier CONFIG object.
        FastAccessConfig.updateCache();
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> OpticoreConfigScreen.createScreen(parent)));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        RegionPrefetcher.start();
    }

    @SubscribeEvent
    public void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        RegionPrefetcher.stop();
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The client tick event is posted twice per tick, once with phase START and once with
        // phase END. Checking for END makes the prefetcher tick once per tick, after the level and
        // particles have ticked.
        if (event.phase == TickEvent.Phase.END) {
            RegionPrefetcher.tick();
        }
    }
}
