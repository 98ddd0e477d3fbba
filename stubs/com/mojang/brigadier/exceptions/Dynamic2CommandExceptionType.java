// Stands in for Brigadier's Dynamic2CommandExceptionType.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

import java.util.function.BiFunction;

public record Dynamic2CommandExceptionType(BiFunction<Object, Object, Message> function) {
    public CommandSyntaxException create(Object a, Object b) {return new CommandSyntaxException(function.apply(a, b));}
}
