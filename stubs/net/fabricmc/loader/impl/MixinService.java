// Stands in for Fabric Loader's mixin service.
package net.fabricmc.loader.impl;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    public String getName() {return "namer stand-in";}
    public boolean isValid() {return true;}

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) MixinAgent.factory = factory;
        super.offer(internal);
    }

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
}
