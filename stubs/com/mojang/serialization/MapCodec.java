// Stands in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.*;

public interface MapCodec<A> {
    /**
     * Returns the value itself, where DataFixerUpper's decode takes DynamicOps and returns a
     * DataResult.
     */
    A decode(JsonObject input);
    void encode(A value, JsonObject output);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            public A decode(JsonObject input) {return decoder.apply(input);}
            public void encode(A value, JsonObject output) {encoder.accept(value, output);}
        };
    }
}
