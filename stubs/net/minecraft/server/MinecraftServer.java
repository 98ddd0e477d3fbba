// Stands in for Minecraft's server.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.*;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class MinecraftServer {
    public static Consumer<String> OUT = line -> {};
    private final class_3324 playerManager = new class_3324();
    private final class_3218 world = new class_3218(this);
    private final class_2170 commandManager = new class_2170();
    /**
     * Player data lives only in memory, where Minecraft saves it to disk.
     */
    private final Map<UUID, JsonObject> playerFiles = new Object2ObjectOpenHashMap<>();
    private int ticks;

    public MinecraftServer() {
        FabricLoader.getInstance().runEntrypoints();
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.dispatcher, null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public class_3324 method_3760() {return playerManager;}
    public class_2170 method_3734() {return commandManager;}
    public int method_3780() {return ticks;}
    public class_2168 method_3739() {return new class_2168(this, null, 4);}

    public class_3222 join(String name, int permissionLevel, boolean modded) {
        var player = new class_3222(world, name, permissionLevel);
        var file = playerFiles.getOrDefault(player.method_5667(), new JsonObject());
        for (var type : AttachmentRegistry.TYPES) {
            var value = file.get(type.id().toString());
            if (value != null) player.attachments.put(type, type.codec().parse(JsonOps.INSTANCE, value).getOrThrow());
        }
        playerManager.method_14571().add(player);
        if (modded) class_310.method_1551().connect(this, player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    public void leave(class_3222 player) {
        ServerPlayerEvents.LEAVE.invoker().onLeave(player);
        var file = new JsonObject();
        player.attachments.forEach((type, value) -> {
            if (type.codec() != null) file.add(type.id().toString(), ((Codec<Object>) type.codec()).encodeStart(JsonOps.INSTANCE, value).getOrThrow());
        });
        playerFiles.put(player.method_5667(), file);
        playerManager.method_14571().remove(player);
        if (player.field_13987.client != null) player.field_13987.client.disconnect();
    }

    public class_3222 respawn(class_3222 player) {
        var respawned = new class_3222(world, player.method_5820(), player.permissionLevel);
        player.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) respawned.attachments.put(type, value);
        });
        respawned.field_13987 = player.field_13987;
        respawned.field_13987.player = respawned;
        var players = playerManager.method_14571();
        players.set(players.indexOf(player), respawned);
        return respawned;
    }

    public void tick() {
        // Fires only the end-of-tick event; Minecraft also fires the start event and ticks worlds.
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        List.copyOf(playerManager.method_14571()).forEach(this::leave);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
