// Stand-in for Forge.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /**
     * An unregistered point throws NullPointerException here.
     */
    public <T> T getExtensionPoint(Class<T> point) { return point.cast(extensionPoints.get(point).get()); }
}
