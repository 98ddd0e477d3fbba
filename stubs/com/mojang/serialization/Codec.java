// Stands in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

public interface Codec<A> {
    A read(JsonElement input);
    JsonElement write(A value);

    /**
     * Handles JSON only and ignores ops, unlike DataFixerUpper's Codec over any DynamicOps.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement input) {return DataResult.of(() -> read(input));}
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {return DataResult.of(() -> write(value));}

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public A read(JsonElement input) {return decoder.apply(input);}
            public JsonElement write(A value) {return encoder.apply(value);}
        };
    }
}
