// Stands in for Fabric Loader's launcher: a java agent applying the mods' mixins with sponge-mixin, whose service it is.
package net.fabricmc.loader.impl;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static IMixinTransformerFactory factory;

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (var mod : FabricLoader.getInstance().mods) {
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        // Always the client side here, matching getEnvironmentType in this loader, where Fabric
        // Loader picks client or server from the environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // added configs are selected only in the DEFAULT phase
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        var transformer = factory.createTransformer();
        // This agent applies mixins as the system class loader defines classes, where Fabric
        // Loader applies them inside its own Knot class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    // rather than a class loaded unmixed without a word
                    e.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    public String getName() {return "namer stand-in";}
    public boolean isValid() {return true;}

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory transformerFactory) factory = transformerFactory;
        super.offer(internal);
    }

    @Override
    protected ILogger createLogger(String name) {return new LoggerAdapterConsole(name);}
    public IClassProvider getClassProvider() {return this;}
    public IClassBytecodeProvider getBytecodeProvider() {return this;}
    public ITransformerProvider getTransformerProvider() {return null;}
    public IClassTracker getClassTracker() {return null;}
    public IMixinAuditTrail getAuditTrail() {return null;}
    public Collection<String> getPlatformAgents() {return List.of();}
    public IContainerHandle getPrimaryContainer() {return new ContainerHandleVirtual(getName());}
    public InputStream getResourceAsStream(String name) {return ClassLoader.getSystemResourceAsStream(name);}
    public URL[] getClassPath() {return new URL[0];}
    public Class<?> findClass(String name) throws ClassNotFoundException {return findClass(name, true);}
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());}
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {return findClass(name, initialize);}
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {return getClassNode(name, true, 0);}
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {return getClassNode(name, true, 0);}
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            var node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    @SuppressWarnings("unchecked")
    public static class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new Object2ObjectOpenHashMap<>();

        public IPropertyKey resolveKey(String name) {return new Key(name);}
        public <T> T getProperty(IPropertyKey key) {return (T) properties.get(key);}
        public void setProperty(IPropertyKey key, Object value) {properties.put(key, value);}
        public <T> T getProperty(IPropertyKey key, T defaultValue) {return (T) properties.getOrDefault(key, defaultValue);}
        public String getPropertyString(IPropertyKey key, String defaultValue) {return Objects.toString(properties.getOrDefault(key, defaultValue), null);}

        private record Key(String name) implements IPropertyKey {}
    }
}
