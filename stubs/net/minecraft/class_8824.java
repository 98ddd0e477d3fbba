// Stands in for Minecraft's TextCodecs.
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.*;

import io.wispforest.owo.text.CustomTextRegistry;

public class class_8824 {
    /** Styles as JSON: color, bold and click_event (or clickEvent). */
    private static final Gson GSON = new Gson();
    public static final Codec<class_2561> field_46597 = Codec.of(class_8824::write, class_8824::read);

    private static class_2561 read(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        if (json.isJsonArray()) {
            var text = class_2561.method_43470("");
            json.getAsJsonArray().forEach(element -> text.method_10852(read(element)));
            return text;
        }
        var object = json.getAsJsonObject();
        // Only text, translate and registered custom keys are recognized; Minecraft also decodes
        // score, selector, keybind and nbt content.
        MapCodec<? extends class_7417> codec = object.has("text") ? class_8828.CODEC : object.has("translate") ? class_2588.CODEC : null;
        for (var type : CustomTextRegistry.TYPES.entrySet()) if (codec == null && object.has(type.getKey())) codec = type.getValue();
        if (codec == null) throw new JsonParseException("No text content in " + json);
        var text = class_5250.method_43477(codec.decode(object)).method_10862(GSON.fromJson(object, class_2583.class));
        if (object.has("extra")) object.getAsJsonArray("extra").forEach(extra -> text.method_10852(read(extra)));
        return text;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement write(class_2561 text) {
        var object = new JsonObject();
        ((MapCodec<class_7417>) text.method_10851().method_74063()).encode(text.method_10851(), object);
        GSON.toJsonTree(text.method_10866()).getAsJsonObject().asMap().forEach(object::add);
        var extra = new JsonArray();
        text.method_10855().forEach(sibling -> extra.add(write(sibling)));
        if (!extra.isEmpty()) object.add("extra", extra);
        return object;
    }
}
