// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
    /**
     * Built from a position alone, unlike Minecraft.
     */
    public LocalPlayer(double x, double y, double z) { super(x, y, z); }
}
