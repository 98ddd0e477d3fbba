// Stands in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    public static final Map<class_8710.class_9154<?>, BiConsumer<?, class_310>> RECEIVERS = new Object2ObjectOpenHashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, class_310> handler) {RECEIVERS.put(id, handler);}
    /**
     * Checks the local server receivers, where Fabric API checks the channels the connected server
     * declared.
     */
    public static boolean canSend(class_8710.class_9154<?> id) {return ServerPlayNetworking.RECEIVERS.containsKey(id);}
}
