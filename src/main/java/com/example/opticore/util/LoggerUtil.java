package com.example.opticore.util;

import com.example.opticore.config.ConfigManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's debug lines, logged only in Debug Mode. */
public class LoggerUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger("Opticore");

    public static void debug(String message) {
        if (ConfigManager.CONFIG.debugMode) {
            LOGGER.info(message);
        }
    }
}
