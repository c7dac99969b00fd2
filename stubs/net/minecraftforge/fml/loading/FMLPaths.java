// Stand-in for Forge.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;

    public static Path gameDir;

    /**
     * Throws while gameDir is null.
     */
    public Path get() { return gameDir.resolve("config"); }
}
