// Stands in for Fabric Loader's global properties for mixin.
package net.fabricmc.loader.impl;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.*;

import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class GlobalPropertyService implements IGlobalPropertyService {
    private final Map<IPropertyKey, Object> properties = new Object2ObjectOpenHashMap<>();

    public IPropertyKey resolveKey(String name) {return new Key(name);}
    public <T> T getProperty(IPropertyKey key) {return (T) properties.get(key);}
    public void setProperty(IPropertyKey key, Object value) {properties.put(key, value);}
    public <T> T getProperty(IPropertyKey key, T defaultValue) {return (T) properties.getOrDefault(key, defaultValue);}
    public String getPropertyString(IPropertyKey key, String defaultValue) {return Objects.toString(properties.getOrDefault(key, defaultValue), null);}
    private record Key(String name) implements IPropertyKey {}
}
