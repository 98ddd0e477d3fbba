// Stands in for Minecraft's TranslatableTextContent, with the mods' en_us.json.
package net.minecraft;

import com.google.gson.*;
import com.mojang.serialization.*;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.InputStreamReader;
import java.util.*;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

public record class_2588(String key, List<Object> args) implements class_7417 {
    /**
     * Matches only %s and %n$s, so %% stays two characters, where Minecraft prints one percent
     * sign.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static final Map<String, String> LANGUAGE = new Object2ObjectOpenHashMap<>();

    static {
        // Only the mods' en_us.json files load, so Minecraft's own keys and other languages stay
        // untranslated.
        for (var mod : FabricLoader.getInstance().mods) {
            var in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (in != null) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().asMap().forEach((key, value) -> LANGUAGE.put(key, value.getAsString()));
        }
    }

    public static final MapCodec<class_2588> CODEC = MapCodec.of((content, json) -> {
        json.addProperty("translate", content.key);
        json.add("with", new Gson().toJsonTree(content.args.stream().map(arg -> arg instanceof class_2561 text ? class_8824.field_46597.write(text) : arg).toList()));
    }, json -> new class_2588(json.get("translate").getAsString(), json.has("with") ? json.getAsJsonArray("with").asList().stream().map(class_8824.field_46597::read).map(Object.class::cast).toList() : List.of()));

    public <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) {
        var format = LANGUAGE.getOrDefault(key, key);
        var matcher = ARG.matcher(format);
        int end = 0, next = 0;
        while (matcher.find()) {
            var result = visitor.accept(style, format.substring(end, matcher.start()));
            var arg = args.get(matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++);
            if (result.isEmpty()) result = arg instanceof class_2561 text ? text.method_27658(visitor, style) : visitor.accept(style, String.valueOf(arg));
            if (result.isPresent()) return result;
            end = matcher.end();
        }
        return visitor.accept(style, format.substring(end));
    }

    public MapCodec<class_2588> method_74063() {return CODEC;}
}
