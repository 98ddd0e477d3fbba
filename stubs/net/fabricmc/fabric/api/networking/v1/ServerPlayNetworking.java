// Stands in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

public final class ServerPlayNetworking {
    public static final Map<class_8710.class_9154<?>, BiConsumer<?, Context>> RECEIVERS = new Object2ObjectOpenHashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> handler) {RECEIVERS.put(id, handler);}

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player.field_13987.client != null && ClientPlayNetworking.RECEIVERS.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playS2C().codecs().get(payload.method_56479());
        var buf = new class_9129();
        codec.encoder().accept(payload, buf);
        var client = player.field_13987.client;
        // Unlike Fabric API, which sends a packet on the connection, this drops the payload when
        // no modded client is attached and otherwise runs the client receiver at once.
        if (client == null) return;
        var received = codec.decoder().apply(buf);
        client.show("payload " + received);
        ((BiConsumer<class_8710, class_310>) ClientPlayNetworking.RECEIVERS.get(received.method_56479())).accept(received, client);
    }

    public record Context(class_3222 player) {}
}
