/*
 * Player-list text that, for a recipient in a packet context who is not in Namer.CLIENTS, combines
 * the target's cached nickname with the base name through the text.namer.nickname translation.
 */
package com.garlalix.namer.text;

import com.garlalix.namer.Namer;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7417;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.packettweaker.PacketContext;

public record PlayerListNickTextContent(class_3222 target, @Nullable class_2561 base) implements ResolvingTextContent {

    @Override
    public MapCodec<? extends class_7417> method_74063() {
        return null;
    }

    @Override
    public class_2561 resolve() {
        var client = PacketContext.get().getPlayer();
        // With no packet player, or a recipient in Namer.CLIENTS, the base name is shown
        // unchanged, as it is when no nickname is cached.
        if (client == null || Namer.CLIENTS.contains(client)) return base;
        var nick = Namer.CACHE.get(target().method_5667());
        if (nick == null) return base;
        return class_2561.method_43469("text.namer.nickname", nick, base);
    }

    @Override
    public @Nullable class_2561 base() {
        return base;
    }
}
