// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.phys.*;

public class Entity {
    public int f_19797_;
    public double x;
    public double y;
    public double z;
    public Vec3 motion = Vec3.ZERO;
    public boolean inWater;
    public boolean sprinting;
    public boolean passenger;
    public int ticksRun;

    public Entity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only counts calls; Minecraft's tick also runs movement and base updates.
     */
    public void tick() { ticksRun++; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20184_() { return motion; }
    public boolean m_20069_() { return inWater; }
    public boolean m_20142_() { return sprinting; }
    public boolean m_20159_() { return passenger; }
}
