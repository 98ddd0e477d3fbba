// Stands in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {root.then(command);}

    public int execute(String input, S source) throws CommandSyntaxException {
        var parse = parse(input, source, true);
        if (parse.start < input.length() || parse.node.command == null) throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        return parse.node.command.run(parse.context);
    }

    /**
     * Brigadier completes parse results into a future of Suggestions; this takes raw input and
     * returns plain strings.
     */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        var parse = parse(input, source, false);
        var result = new ArrayList<String>();
        for (var child : parse.node.children) if (child.requirement.test(source)) result.addAll(child.suggest(parse.context, input.substring(parse.start)));
        return result;
    }

    /** Down the tree while each word read ends at a space, or with toEnd at the end. */
    private Parse<S> parse(String input, S source, boolean toEnd) throws CommandSyntaxException {
        var parse = new Parse<S>(root, new CommandContext<>(source, new Object2ObjectOpenHashMap<>()), 0);
        descend:
        while (parse.start <= input.length()) {
            for (var child : parse.node.children) {
                var reader = new StringReader(input, parse.start);
                // The first child that fits wins with no backtracking, where Brigadier tries every
                // fitting child.
                if (child.requirement.test(source) && child.accept(reader, parse.context) && (input.startsWith(" ", reader.cursor) || toEnd && reader.cursor == input.length())) {
                    parse = new Parse<>(child, parse.context, reader.cursor + 1);
                    continue descend;
                }
            }
            break;
        }
        return parse;
    }

    private record Parse<S>(ArgumentBuilder<S, ?> node, CommandContext<S> context, int start) {}
}
