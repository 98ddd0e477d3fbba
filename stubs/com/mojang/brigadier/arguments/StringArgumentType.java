// Stands in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public record StringArgumentType(boolean greedy) implements ArgumentType<String> {
    public static StringArgumentType word() {return new StringArgumentType(false);}
    public static StringArgumentType greedyString() {return new StringArgumentType(true);}
    public static String getString(CommandContext<?> context, String name) {return context.getArgument(name, String.class);}

    public String parse(StringReader reader) {
        if (!greedy) return reader.readUnquotedString();
        var rest = reader.getRemaining();
        reader.cursor = reader.string.length();
        return rest;
    }
}
