// Stands in for Minecraft's TextCodecs.
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.*;

import io.wispforest.owo.text.CustomTextRegistry;

public class class_8824 {
    public static final Codec<class_2561> field_46597 = Codec.of(class_8824::write, class_8824::read);

    private static class_2561 read(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        if (json.isJsonArray()) {
            var text = class_2561.method_43470("");
            json.getAsJsonArray().forEach(element -> text.method_10852(read(element)));
            return text;
        }
        var object = json.getAsJsonObject();
        MapCodec<? extends class_7417> codec = object.has("text") ? class_8828.CODEC : object.has("translate") ? class_2588.CODEC : null;
        for (var type : CustomTextRegistry.TYPES.entrySet()) if (codec == null && object.has(type.getKey())) codec = type.getValue();
        if (codec == null) throw new JsonParseException("No text content in " + json);
        var click = object.has("click_event") ? object.getAsJsonObject("click_event") : object.getAsJsonObject("clickEvent");
        var text = class_5250.method_43477(codec.decode(object)).method_10862(new class_2583(
                object.has("color") ? object.get("color").getAsString() : null,
                object.has("bold") ? object.get("bold").getAsBoolean() : null,
                click == null ? null : new class_2558(click.get("action").getAsString(), click.get(click.has("command") ? "command" : "value").getAsString())
        ));
        if (object.has("extra")) object.getAsJsonArray("extra").forEach(extra -> text.method_10852(read(extra)));
        return text;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement write(class_2561 text) {
        var object = new JsonObject();
        ((MapCodec<class_7417>) text.method_10851().method_74063()).encode(text.method_10851(), object);
        var style = text.method_10866();
        if (style.color() != null) object.addProperty("color", style.color());
        if (style.bold() != null) object.addProperty("bold", style.bold());
        if (style.click() != null) {
            var click = new JsonObject();
            click.addProperty("action", style.click().action());
            click.addProperty("command", style.click().value());
            object.add("click_event", click);
        }
        var extra = new JsonArray();
        text.method_10855().forEach(sibling -> extra.add(write(sibling)));
        if (!extra.isEmpty()) object.add("extra", extra);
        return object;
    }
}
