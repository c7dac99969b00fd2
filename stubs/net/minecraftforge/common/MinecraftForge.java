// Stand-in for Forge.
package net.minecraftforge.common;

import java.lang.reflect.*;
import java.util.*;

import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final Map<Method, Object> listeners = new LinkedHashMap<>();

        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                // Keyed by method, so a second instance of a class replaces the first, unlike
                // Forge.
                if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.put(method, target);
            }
        }

        public void post(Object event) {
            for (Map.Entry<Method, Object> listener : listeners.entrySet()) {
                if (!listener.getKey().getParameterTypes()[0].isInstance(event)) continue;
                try {
                    listener.getKey().invoke(listener.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
