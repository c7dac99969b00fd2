// Stand-in for Minecraft.
package net.minecraft.client.server;

import java.nio.file.*;

import net.minecraft.world.level.storage.*;

public class IntegratedServer {
    private final Path worldFolder;

    public IntegratedServer(Path worldFolder) { this.worldFolder = worldFolder; }
    /**
     * Ignores the resource and returns the folder.
     */
    public Path m_129843_(LevelResource resource) { return worldFolder; }
}
