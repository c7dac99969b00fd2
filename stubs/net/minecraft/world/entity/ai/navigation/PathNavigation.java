// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /**
     * Never advances; stays as set.
     */
    public boolean done = true;

    public boolean m_26571_() { return done; }
}
