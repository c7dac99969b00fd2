// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.*;

public class Mob extends Entity {
    public final PathNavigation navigation = new PathNavigation();
    public Entity target;
    public boolean leashed;
    public int aiRuns;

    public Mob(double x, double y, double z) { super(x, y, z); }

    @Override
    public void tick() {
        super.tick();
        // Runs AI every tick with no side check, unlike Minecraft.
        tickNewAi();
    }

    protected void tickNewAi() { aiRuns++; }
    public Entity m_5448_() { return target; }
    public PathNavigation m_21573_() { return navigation; }
    public boolean m_21523_() { return leashed; }
}
