/*
 * Holds a player's name with an optional nick and client nick; the shorter constructors default
 * the missing parts to null.
 */
package com.garlalix.namer.command.suggestion;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public record NickSuggestionData(class_2561 name, @Nullable class_2561 nick, @Nullable class_2561 clientNick) {
    public NickSuggestionData(class_2561 name, @Nullable class_2561 nick) {
        this(name, nick, null);
    }

    public NickSuggestionData(class_2561 name) {
        this(name, null);
    }
}
