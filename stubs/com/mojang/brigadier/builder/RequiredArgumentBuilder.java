// Stands in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;

import java.util.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> provider = (context, builder) -> builder.buildFuture();

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {return new RequiredArgumentBuilder<>(name, type);}

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.provider = provider;
        return this;
    }

    public boolean accept(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        var start = reader.cursor;
        context.arguments().put(name, type.parse(reader));
        return reader.cursor > start;
    }

    public List<String> suggest(CommandContext<S> context, String typed) throws CommandSyntaxException {
        return provider.getSuggestions(context, new SuggestionsBuilder(typed, new ArrayList<>())).join();
    }
}
