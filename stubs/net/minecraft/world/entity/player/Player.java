// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;

public class Player extends Entity {
    /**
     * A plain field here; Minecraft reads fall flying from the entity's synced shared flags.
     */
    public boolean fallFlying;

    public Player(double x, double y, double z) { super(x, y, z); }
    public boolean m_21255_() { return fallFlying; }
}
