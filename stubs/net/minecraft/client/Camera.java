// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.phys.*;

public class Camera {
    /**
     * A public field that callers set directly; Minecraft's camera updates its own position each
     * frame.
     */
    public Vec3 position = Vec3.ZERO;

    public Vec3 m_90583_() { return position; }
}
