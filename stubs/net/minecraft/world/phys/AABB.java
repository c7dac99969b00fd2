// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    /**
     * Keeps corners as given; Minecraft sorts them per axis.
     */
    public AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public Vec3 m_82399_() {
        return new Vec3((min.f_82479_ + max.f_82479_) / 2, (min.f_82480_ + max.f_82480_) / 2, (min.f_82481_ + max.f_82481_) / 2);
    }
}
