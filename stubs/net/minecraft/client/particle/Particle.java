// Stand-in for Minecraft.
package net.minecraft.client.particle;

import net.minecraft.world.phys.*;

public class Particle {
    private final AABB boundingBox;
    private boolean removed;
    public int age;

    public Particle(double x, double y, double z) {
        Vec3 position = new Vec3(x, y, z);
        this.boundingBox = new AABB(position, position);
    }

    /**
     * Only counts age; Minecraft's Particle also moves and expires.
     */
    public void tick() { age++; }
    public boolean isAlive() { return !removed; }
    public AABB m_107277_() { return boundingBox; }
    public void m_107274_() { removed = true; }
}
