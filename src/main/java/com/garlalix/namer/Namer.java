/*
 * Server-side nickname handling. A raw nickname string is stored on the player as the persistent
 * NICK_STATE attachment, parsed by NickParser into a TextNode, and evaluated into a class_2561
 * that is cached per UUID. Dynamic nodes stay in NODES and are re-evaluated at the end of every
 * server tick, and only changed results from that pass are broadcast. Each broadcast goes out as a
 * NickPayload to players in CLIENTS and, through updateTabList, as a class_2703 packet to every
 * other online player. Per-player state is dropped on leave and fully cleared on server stop, and
 * toggling allowNickFormatting recompiles every online player's nick.
 */
package com.garlalix.namer;

import com.garlalix.namer.command.NamerCommands;
import com.garlalix.namer.network.NickPayload;
import com.garlalix.namer.text.NickTextContent;
import com.garlalix.namer.util.NickParser;

import eu.pb4.placeholders.api.node.TextNode;

import io.wispforest.owo.text.CustomTextRegistry;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2703;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5699;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class Namer implements ModInitializer {
    public static final String MODID = "namer";
    
    public static final NamerConfig CONFIG = NamerConfig.createAndLoad();
    
    /**
     * Holds only nodes whose isDynamic() is true, keyed by player object. Entries go away on
     * leave, when the nick is cleared, or when a recompile yields a static node.
     */
    public static final Map<class_3222, TextNode> NODES = new Object2ObjectOpenHashMap<>();
    /**
     * Last evaluated text per UUID. evaluate compares against it to suppress unchanged results,
     * and a joining player receives a copy of the whole map.
     */
    public static final Map<UUID, class_2561> CACHE = new Object2ObjectOpenHashMap<>();
    /**
     * Recent raw nicks per UUID, oldest first, capped by updateHistory. Unlike CACHE it survives a
     * player leaving and is only cleared when the server stops.
     */
    public static final Map<UUID, List<String>> HISTORY = new Object2ObjectOpenHashMap<>();

    /**
     * Players known to accept NickPayload, either because canSend was true at join or because they
     * sent one. updateTabList skips them.
     */
    public static final Set<class_3222> CLIENTS = new ObjectOpenHashSet<>();
    
    /**
     * Copied on death, so the raw nick survives a respawn; the text is rebuilt from it on every
     * join.
     */
    public static final AttachmentType<String> NICK_STATE = AttachmentRegistry.create(Namer.id("nickname"), builder -> builder
            .persistent(class_5699.field_41759)
            .copyOnDeath()
    );

    @Override
    public void onInitialize() {
        CustomTextRegistry.register("nickTarget", NickTextContent.CODEC);
        
        NamerCommands.register();
        
        PayloadTypeRegistry.playS2C().register(NickPayload.ID, NickPayload.CODEC);
        // The client-to-server registration lets a client send this payload, and the receiver
        // below counts any such payload as proof that the client can take nick payloads.
        PayloadTypeRegistry.playC2S().register(NickPayload.ID, NickPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(NickPayload.ID, (payload, context) -> CLIENTS.add(context.player()));
        
        // CLIENTS.add runs last, so the broadcast at the end of this handler reaches only clients
        // tracked earlier; the joining player gets its own entry from the CACHE snapshot instead.
        ServerPlayerEvents.JOIN.register(player -> {
            // restore persisted state if we have it
            var raw = player.getAttached(NICK_STATE);
            if (raw != null) {
                compile(player, raw);
                // Only the joining player is a target, and only players outside CLIENTS get the
                // packet.
                updateTabList(player.method_51469().method_8503(), List.of(player));
            }
            // push existing known nicks to joining client
            if (!CACHE.isEmpty()) ServerPlayNetworking.send(player, new NickPayload(CACHE));
            // broadcast the joining player's nick to everyone
            class_2561 display = CACHE.get(player.method_5667());
            if (display != null) broadcast(player.method_51469().method_8503(), Map.of(player.method_5667(), display));

            // track players whose client can receive nick payloads
            if (ServerPlayNetworking.canSend(player, NickPayload.ID)) CLIENTS.add(player);
        });

        // NICK_STATE and HISTORY are kept, so the nick is restored on the next join.
        ServerPlayerEvents.LEAVE.register(player -> {
            // cleanup
            NODES.remove(player);
            CACHE.remove(player.method_5667());
            CLIENTS.remove(player);
        });
        
        // evaluate returns null for unchanged text, so names collects only changes; a node whose
        // output changes once every 20 ticks causes one broadcast in those 20 ticks.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            var names = new Object2ObjectOpenHashMap<UUID, class_2561>();
            NODES.forEach((player, node) -> {
                var name = evaluate(player, node);
                if (name != null) names.put(player.method_5667(), name);
            });
            if (!names.isEmpty()) broadcast(server, names);
        });

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            NODES.clear();
            CACHE.clear();
            HISTORY.clear();
            CLIENTS.clear();
        });
        
        var allowNickFormatting = CONFIG.optionForKey(CONFIG.keys.allowNickFormatting);
        
        // optionForKey may give null, in which case no observer is registered.
        if (allowNickFormatting != null) {
            ServerLifecycleEvents.SERVER_STARTED.register(server -> {
                allowNickFormatting.observe(value -> {
                    // re-compile all online players' nicknames when changing this setting in-game
                    for (var player : server.method_3760().method_14571()) {
                        var raw = player.getAttached(NICK_STATE);
                        // setNick rather than compile, so history is updated and the result is
                        // broadcast even if the text did not change.
                        if (raw != null) Namer.setNick(player, raw);
                    }
                });
            });
        }
    }
    
    public static class_2960 id(String path) {
        return class_2960.method_60655(MODID, path);
    }

    /**
     * A null or blank nick clears everything and broadcasts a null text for the UUID, which
     * clients treat as removal. Otherwise the nick is stored, recorded in history and compiled,
     * and the cached text is broadcast even when evaluate found it unchanged.
     */
    public static void setNick(class_3222 player, String nick) {
        var uuid = player.method_5667();
        // remove
        if (nick == null || nick.isBlank()) {
            player.removeAttached(NICK_STATE);
            NODES.remove(player);
            CACHE.remove(uuid);
            
            broadcast(player.method_51469().method_8503(), uuid, null);
        } 
        // nick
        else {
            player.setAttached(NICK_STATE, nick);
            updateHistory(player, nick);
            compile(player, nick);

            // see if we should rebroadcast the new name
            // this ensures when trying to set the name to what it already is, we still broadcast the change
            var display = CACHE.get(uuid);
            if (display != null) broadcast(player.method_51469().method_8503(), uuid, display);
        }
    }

    /**
     * Only dynamic nodes are kept for per-tick re-evaluation. The evaluate result is discarded
     * here; its job in this method is to refresh CACHE.
     */
    private static void compile(class_3222 player, String raw) {
        var node = NickParser.parse(raw, player);
        if (node.isDynamic()) NODES.put(player, node);
        else NODES.remove(player);
        evaluate(player, node);
    }
    
    /**
     * Returns the new text only when it differs from the cached one, storing it first. Equal text
     * returns null and leaves CACHE as it is, as does a null node.
     */
    private static @Nullable class_2561 evaluate(class_3222 player, TextNode node) {
        if (node == null) return null;

        var newText = NickParser.evaluate(node, player);
        var uuid = player.method_5667();
        
        if (newText.equals(CACHE.get(uuid))) return null;
        
        CACHE.put(uuid, newText);

        return newText;
    }
    
    private static void updateHistory(class_3222 player, String nick) {
        int max = CONFIG.maxNickHistory();
        // A maximum of zero or less skips recording but leaves any existing list untouched.
        if (max <= 0) return;

        var entry = HISTORY.computeIfAbsent(player.method_5667(), id -> new ArrayList<>());
        
        // Removing first turns a repeat into a move to the end. With a maximum of 3 and list
        // [a,b,c], setting a gives [b,c,a]; setting d then gives [b,c,a,d], and clearing
        // subList(0,1) leaves [c,a,d].
        entry.remove(nick);
        entry.add(nick);
        
        // drop the oldest entries, newest ones are at the end
        if (entry.size() > max) entry.subList(0, entry.size() - max).clear();
    }

    private static void broadcast(MinecraftServer server, UUID uuid, @Nullable class_2561 text) {
        // A HashMap is used because Map.of throws on a null value, and null here means the nick
        // was removed.
        var names = new HashMap<UUID, @Nullable class_2561>();
        names.put(uuid, text);
        broadcast(server, names);
    }

    private static void broadcast(MinecraftServer server, Map<UUID, @Nullable class_2561> names) {
        if (server == null) return;
        
        // Every tracked client gets the same map, including null entries.
        CLIENTS.forEach(player -> {
            ServerPlayNetworking.send(player, new NickPayload(names));
        });
        
        // UUIDs are resolved through method_14602, and unresolved ones are dropped, so the packet
        // lists only players still present.
        var targets = names.keySet().stream()
                .map(server.method_3760()::method_14602)
                .filter(Objects::nonNull)
                .toList();

        if (targets.isEmpty()) return;
        
        updateTabList(server, targets);
    }

    private static void updateTabList(MinecraftServer server, Collection<class_3222> targets) {
        server.method_3760().method_14571().forEach(player -> {
            // These clients already received the NickPayload in broadcast.
            if (CLIENTS.contains(player)) return; // these players will be handled elsewhere
            
            player.field_13987.method_14364(
                    new class_2703(EnumSet.of(class_2703.class_5893.field_29139), targets)
            );
        });
    }
}
