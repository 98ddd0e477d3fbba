/*
 * Turns raw nickname input into a placeholder TextNode and later into text for a player. parse
 * returns a literal when formatting is disabled. Otherwise it decodes JSON objects or arrays as
 * text components after stripping run_command click events, and falls back to a tag parser whose
 * registry lacks the run_command tag. evaluate fills placeholders with a player context, while
 * parseAndEvaluateClient parses with an empty parser context.
 */
package com.garlalix.namer.util;

import com.garlalix.namer.Namer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import eu.pb4.placeholders.api.ParserContext;
import eu.pb4.placeholders.api.PlaceholderContext;
import eu.pb4.placeholders.api.node.LiteralNode;
import eu.pb4.placeholders.api.node.TextNode;
import eu.pb4.placeholders.api.parsers.NodeParser;
import eu.pb4.placeholders.api.parsers.tag.TagRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8824;

public class NickParser {
    /**
     * A copy is edited here rather than the shared default registry.
     */
    private static final TagRegistry REGISTRY = TagRegistry.DEFAULT.copy();

    static {
        var tag = REGISTRY.getTag("run_command");
        if (tag != null) {
            REGISTRY.remove(tag);
        }
    }

    public static final NodeParser PARSER = NodeParser.builder()
            .simplifiedTextFormat()
            .quickText()
            .globalPlaceholders()
            .customTagRegistry(REGISTRY)
            .build();


    public static TextNode parse(String raw, class_3222 player) {
        if (!Namer.CONFIG.allowNickFormatting()) return new LiteralNode(raw);
        try {
            var json = JsonParser.parseString(raw);
            if (!json.isJsonObject() && !json.isJsonArray()) throw new Exception(); //Only JSON objects and arrays are decoded as text components, anything else goes to the tag parser.
            removeRunCommands(json);
            // Decoding uses the player's registry-aware JSON ops, so registry-backed parts of the
            // component can be resolved.
            var result = class_8824.field_46597.parse(player.method_56673().method_57093(JsonOps.INSTANCE), json);
            return TextNode.convert(result.getOrThrow());
        } catch (Exception ignored) {
            // Any failure here, whether invalid JSON, a value that is neither an object nor an
            // array, or a decode error, falls back to tag parsing of the original string.
            return PARSER.parseNode(raw);
        }
    }

    private static void removeRunCommands(JsonElement element) {
        if (element.isJsonArray()) {
            for (var child : element.getAsJsonArray()) removeRunCommands(child);
        } else if (element.isJsonObject()) {
            var obj = element.getAsJsonObject();
            // Both key spellings are checked, and the match ignores case, so
            // {"clickEvent":{"action":"RUN_COMMAND"}} loses its clickEvent.
            for (var key : new String[]{"click_event", "clickEvent"}) {
                var click = obj.get(key);
                if (click != null && click.isJsonObject()) {
                    var action = click.getAsJsonObject().get("action");
                    if (action != null && action.isJsonPrimitive() && "run_command".equalsIgnoreCase(action.getAsString())) {
                        obj.remove(key);
                    }
                }
            }
            // Recursing after the removal walks the remaining values, so nested children are
            // stripped too.
            for (var entry : obj.entrySet()) removeRunCommands(entry.getValue());
        }
    }

    public static class_2561 evaluate(TextNode node, class_3222 player) {
        return node.toText(PlaceholderContext.of(player).asParserContext());
    }

    @Environment(EnvType.CLIENT)
    public static class_2561 parseAndEvaluateClient(String raw) {
        return PARSER.parseNode(raw).toText(ParserContext.of());
    }
}
