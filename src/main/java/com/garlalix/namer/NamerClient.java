/*
 * Client side keeps two caches: CACHE holds locally chosen nicks from the config's clientNicks,
 * evaluated with parseAndEvaluateClient, and SERVER_CACHE mirrors NickPayload entries from the
 * server. SERVER_HAS_NAMER is set from canSend on join, set to true when any payload arrives, and
 * reset on disconnect; SERVER_CACHE is emptied on both join and disconnect. Each received payload
 * also triggers a chat refresh through ChatHudAccessor.
 */
package com.garlalix.namer;

import com.garlalix.namer.command.ClientNickCommand;
import com.garlalix.namer.mixin.access.ChatHudAccessor;
import com.garlalix.namer.network.NickPayload;
import com.garlalix.namer.util.NickParser;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class NamerClient implements ClientModInitializer {
    public static final Map<UUID, class_2561> CACHE = new Object2ObjectOpenHashMap<>();
    public static final Map<UUID, class_2561> SERVER_CACHE = new Object2ObjectOpenHashMap<>();
    
    public static boolean SERVER_HAS_NAMER = false;

    @Override
    public void onInitializeClient() {
        ClientNickCommand.register();

        // A nick that throws while parsing is left out of CACHE but stays in the config.
        Namer.CONFIG.clientNicks().forEach((uuid, nick) -> {
            try {
                CACHE.put(uuid, NickParser.parseAndEvaluateClient(nick));
            } catch (Exception e) {
                // nicks that fail to parse are skipped
            }
        });
        
        ClientPlayNetworking.registerGlobalReceiver(NickPayload.ID, (payload, context) -> {
            // Uses compute rather than put so that a null text from the server removes that UUID's entry.
            payload.entries().forEach((uuid, text) -> SERVER_CACHE.compute(uuid, (id, old) -> text));
            
            SERVER_HAS_NAMER = true;
            
            ((ChatHudAccessor) class_310.method_1551().field_1705.method_1743()).namer$refresh();
        });
        
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            SERVER_HAS_NAMER = ClientPlayNetworking.canSend(NickPayload.ID);
            SERVER_CACHE.clear();
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            SERVER_HAS_NAMER = false;
            SERVER_CACHE.clear();
        });
    }
    
    /**
     * compute with a null nick removes the config entry, while a blank nick is stored as is and
     * only dropped from CACHE. The config is saved before parsing, so an exception from
     * parseAndEvaluateClient leaves the nick saved but not cached.
     */
    public static void setNick(UUID uuid, String nick) {
        Namer.CONFIG.clientNicks().compute(uuid, (id, old) -> nick);
        Namer.CONFIG.save();
        if (nick == null || nick.isBlank()) {
            CACHE.remove(uuid);
        } else {
            CACHE.put(uuid, NickParser.parseAndEvaluateClient(nick));
        }
    }
}
