package com.garlalix.namer.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class NickArgument implements ArgumentType<String> {

    /**
     * Returns the rest of the input as-is and moves the cursor to its end.
     */
    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        var parsed = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        return parsed;
    }
}
