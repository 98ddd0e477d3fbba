/*
 * Carries nick updates from server to modded clients as a map from player UUID to text, sent as a
 * single JSON string. write turns each entry into a key holding the UUID's string form and a value
 * from the text codec or JSON null, and read reverses it. For example, clearing Bob's nick travels
 * as {"<Bob's UUID>":null} and arrives as a null map value.
 */
package com.garlalix.namer.network;

import com.garlalix.namer.Namer;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_8710;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

/**
 * Server nicks by UUID, written as one JSON object. A null text, JSON null, tells receivers to drop that nick.
 */
public record NickPayload(Map<UUID, @Nullable class_2561> entries) implements class_8710 {
    public static final class_8710.class_9154<NickPayload> ID = new class_8710.class_9154<>(Namer.id("nick"));
    public static final class_9139<class_9129, NickPayload> CODEC = class_9139.method_56437(NickPayload::write, NickPayload::read);

    private void write(class_9129 buf) {
        var json = new JsonObject();
        // getOrThrow makes one text the codec rejects fail the whole write.
        entries.forEach((uuid, text) -> json.add(uuid.toString(), text == null ? JsonNull.INSTANCE : class_8824.field_46597.encodeStart(JsonOps.INSTANCE, text).getOrThrow()));
        buf.method_10814(json.toString());
    }

    private static NickPayload read(class_9129 buf) {
        // HashMap keeps null values
        var entries = new HashMap<UUID, @Nullable class_2561>();
        // A key that is not a UUID string, or a body that is not a JSON object, throws and fails
        // the whole read.
        JsonParser.parseString(buf.method_19772()).getAsJsonObject().asMap().forEach((uuid, text) ->
                entries.put(UUID.fromString(uuid), text.isJsonNull() ? null : class_8824.field_46597.parse(JsonOps.INSTANCE, text).getOrThrow()));
        return new NickPayload(entries);
    }

    @Override
    public class_8710.class_9154<NickPayload> method_56479() {
        return ID;
    }
}
