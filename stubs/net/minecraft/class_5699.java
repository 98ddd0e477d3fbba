// Stands in for Minecraft's Codecs.
package net.minecraft;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public class class_5699 {
    public static final Codec<String> field_41759 = Codec.of(JsonPrimitive::new, json -> {
        // Throws, where Minecraft returns an error result.
        if (json.getAsString().isEmpty()) throw new IllegalArgumentException("Expected non-empty string");
        return json.getAsString();
    });
}
