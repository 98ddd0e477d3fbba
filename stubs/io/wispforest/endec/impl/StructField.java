// Stands in for endec's StructField.
package io.wispforest.endec.impl;

import com.google.gson.JsonObject;

import io.wispforest.endec.Endec;

import java.util.function.Function;

public record StructField<S, F>(String name, Endec<F> endec, Function<S, F> getter) {
    public void encode(S struct, JsonObject output) {output.add(name, endec.encoder().apply(getter.apply(struct)));}

    public F decode(JsonObject input) {
        if (!input.has(name)) throw new IllegalArgumentException("Missing field " + name);
        return endec.decoder().apply(input.get(name));
    }
}
