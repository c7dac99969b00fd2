// Stand-in for Minecraft.
package net.minecraft.client.particle;

import java.util.*;

public class ParticleEngine {
    /**
     * One flat list, unlike Minecraft's per-render-type queues.
     */
    public final List<Particle> particles = new ArrayList<>();

    public void tick() {
        for (Particle particle : particles) {
            tickParticle(particle);
        }
        particles.removeIf(particle -> !particle.isAlive());
    }

    private void tickParticle(Particle particle) { particle.tick(); }
}
