// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

public class LevelResource {
    /** The world folder itself, the only one here. */
    public static final LevelResource f_78182_ = new LevelResource();
}
