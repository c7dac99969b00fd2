// Stand-in for Minecraft: keeps only the camera position.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.*;

import org.joml.*;

public class Frustum {
    public Vec3 camera;

    public Frustum(Matrix4f pose, Matrix4f projection) {
    }

    public void m_113002_(double camX, double camY, double camZ) { camera = new Vec3(camX, camY, camZ); }
}
