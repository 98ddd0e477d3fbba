/*
 * Text content standing for a player's nickname, keyed by UUID and resolved again each time it is
 * visited. resolve first checks the player in the current packet context and yields null when that
 * player is in Namer.CLIENTS. In a client environment it tries the client caches. Otherwise it
 * reads Namer.CACHE and falls back to the stored text.
 */
package com.garlalix.namer.text;

import com.garlalix.namer.Namer;
import com.garlalix.namer.NamerClient;
import com.mojang.serialization.MapCodec;

import io.wispforest.endec.impl.BuiltInEndecs;
import io.wispforest.endec.impl.StructEndecBuilder;
import io.wispforest.owo.serialization.CodecUtils;
import io.wispforest.owo.serialization.endec.MinecraftEndecs;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7417;

import xyz.nucleoid.packettweaker.PacketContext;

public record NickTextContent(UUID target, class_2561 fallback) implements ResolvingTextContent {
    /**
     * Serialized with the fields nickTarget and base, so the UUID and the fallback text travel
     * together with the component.
     */
    public static final MapCodec<NickTextContent> CODEC = CodecUtils.toMapCodec(
            StructEndecBuilder.of(
                    BuiltInEndecs.UUID.fieldOf("nickTarget", NickTextContent::target),
                    MinecraftEndecs.TEXT.fieldOf("base", NickTextContent::fallback),
                    NickTextContent::new
            )
    );


    @Override
    public MapCodec<? extends class_7417> method_74063() {
        return CODEC;
    }

    @Override
    public class_2561 resolve() {
        class_3222 player = PacketContext.get().getPlayer();
        if (player != null && Namer.CLIENTS.contains(player)) return null;
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            var client = resolveClient();
            if (client != null) return client;
        }
        // Used when no client cache entry exists or outside the client environment; a UUID absent
        // from the cache yields fallback.
        return Namer.CACHE.getOrDefault(target, fallback);
    }

    @Environment(EnvType.CLIENT)
    private class_2561 resolveClient() {
        // Prefers the client's own cache; without an entry it uses the server cache, whose null
        // result sends resolve on to Namer.CACHE.
        return NamerClient.CACHE.getOrDefault(target(), NamerClient.SERVER_CACHE.get(target()));
    }
}
