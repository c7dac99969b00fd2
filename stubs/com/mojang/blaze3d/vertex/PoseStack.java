// Stand-in for Minecraft: keeps the depth of the stack, not a matrix per level.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    private final Pose pose = new Pose();
    private int depth = 1;

    public void m_85836_() { depth++; }
    public void m_85849_() { depth--; }
    public Pose m_85850_() { return pose; }

    /** clear: only the root pose is left */
    public boolean m_85851_() { return depth == 1; }

    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();

        public Matrix4f m_252922_() { return pose; }
    }
}
