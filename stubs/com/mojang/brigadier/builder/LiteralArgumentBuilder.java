// Stands in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {this.literal = literal;}
    public static <S> LiteralArgumentBuilder<S> literal(String name) {return new LiteralArgumentBuilder<>(name);}
    public boolean accept(StringReader reader, CommandContext<S> context) {return reader.readUnquotedString().equals(literal);}
    public List<String> suggest(CommandContext<S> context, String typed) {return literal.startsWith(typed) ? List.of(literal) : List.of();}
}
