// Stands in for Brigadier's ArgumentBuilder; builders are the tree's nodes too.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;

import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /**
     * Brigadier keys children by name and merges a repeated one; this list keeps both.
     */
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;
    final String name;
    /** null for a literal */
    final ArgumentType<?> type;
    SuggestionProvider<S> provider = (context, builder) -> builder.buildFuture();

    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public boolean accept(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        if (type == null) return reader.readUnquotedString().equals(name);
        var start = reader.cursor;
        context.arguments().put(name, type.parse(reader));
        return reader.cursor > start;
    }

    public List<String> suggest(CommandContext<S> context, String typed) throws CommandSyntaxException {
        // Brigadier matches literal suggestions ignoring case; this does not.
        if (type == null) return name.startsWith(typed) ? List.of(name) : List.of();
        return provider.getSuggestions(context, new SuggestionsBuilder(typed, new ArrayList<>())).join();
    }
}
