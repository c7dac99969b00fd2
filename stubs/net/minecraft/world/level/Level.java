// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class Level {
    public final List<Player> players = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    public List<Player> m_6907_() { return players; }

    public void tick() {
        for (Entity entity : entities) {
            entity.f_19797_++;
            tickEntity(Entity::tick, entity);
        }
    }

    /**
     * Calls straight through; Minecraft also turns failures into a crash report.
     */
    public <T extends Entity> void tickEntity(Consumer<T> tickConsumer, T entity) { tickConsumer.accept(entity); }
}
