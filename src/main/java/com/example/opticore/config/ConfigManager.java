/*
 * Keeps one shared OpticoreConfig in CONFIG. It reads opticore.json from Forge's config folder
 * with Gson and writes CONFIG back pretty-printed. Because load first resets CONFIG to a new
 * object, a missing or unreadable file leaves the defaults. Fields absent from the JSON keep the
 * values from OpticoreConfig's field initializers, since Gson uses its no-argument constructor.
 */
package com.example.opticore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loads and saves opticore.json in Forge's config folder. */
public class ConfigManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("Opticore");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static OpticoreConfig CONFIG = new OpticoreConfig();

    private static Path configFile() {
        return FMLPaths.CONFIGDIR.get().resolve("opticore.json");
    }

    /** The defaults stand without a file or with one that can't be read. */
    public static void load() {
        CONFIG = new OpticoreConfig();
        Path file = configFile();
        if (!Files.exists(file)) return;
        try {
            OpticoreConfig loaded = GSON.fromJson(Files.readString(file), OpticoreConfig.class);
            // Gson returns null for an empty file, so null is skipped and the defaults stay.
            if (loaded != null) CONFIG = loaded;
        } catch (Exception e) {
            LOGGER.warn("Could not read {}, the defaults stand: {}", file, e.toString());
        }
    }

    public static void save() {
        Path file = configFile();
        try {
            // Creating the folder lets the first save succeed before the config folder exists. The
            // call does nothing if the folder is already there.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(CONFIG));
        } catch (IOException e) {
            LOGGER.warn("Could not save {}: {}", file, e.toString());
        }
    }
}
