// Stand-in for Forge's mod loader: applies the mod's mixins with the real Mixin library.
package host;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/** The JVM's system class loader: defines each class itself, through Mixin's transformer. */
public class MixinClassLoader extends ClassLoader {
    /** Beside the JDK's classes. */
    private static final String PARENT_FIRST = "(org\\.spongepowered|org\\.objectweb\\.asm|com\\.google|host)\\..*";

    private IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url == null || url.getProtocol().equals("jrt") || name.matches(PARENT_FIRST)) {
                return super.loadClass(name, resolve);
            }
            return define(name, url);
        }
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        try (InputStream in = url.openStream()) {
            byte[] bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** Boots Mixin on the first class defined. */
    private synchronized IMixinTransformer transformer() {
        if (transformer != null) return transformer;
        try {
            MixinBootstrap.init();
            // Config names come from the MixinConfigs system property, split on commas; under
            // Forge the same list is read from the MixinConfigs attribute of each mod jar's
            // manifest.
            Mixins.addConfigurations(System.getProperty("MixinConfigs").split(","));
            // Mixin is moved straight to the INIT phase and then to DEFAULT by a reflective call,
            // all before the first class is transformed; under Forge the launcher moves Mixin
            // through its phases as the game starts.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((Service) MixinService.getService()).createTransformer();
            return transformer;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin could not boot", e);
        }
    }

    /** Mixin's service for this host. */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        IMixinTransformer createTransformer() {
            return getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        public String getName() { return "Opticore stand-in host"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        public InputStream getResourceAsStream(String name) {
            return Service.class.getClassLoader().getResourceAsStream(name);
        }

        public URL[] getClassPath() { return new URL[0]; }

        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
        }

        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }

        // Mixin's global properties, a plain map.
        private record Key(String name) implements IPropertyKey {
        }

        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) PROPERTIES.getOrDefault(key, defaultValue);
        }

        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return String.valueOf(PROPERTIES.getOrDefault(key, defaultValue));
        }
    }
}
