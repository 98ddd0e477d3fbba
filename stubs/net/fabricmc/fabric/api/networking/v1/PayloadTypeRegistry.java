// Stands in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.*;

public record PayloadTypeRegistry(Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs) {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(new Object2ObjectOpenHashMap<>());
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(new Object2ObjectOpenHashMap<>());

    public static PayloadTypeRegistry playS2C() {return S2C;}
    public static PayloadTypeRegistry playC2S() {return C2S;}
    /**
     * A second codec for the same id replaces the first here, where Fabric API throws.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {codecs.put(id, codec);}
}
