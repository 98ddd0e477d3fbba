// Stands in for endec's Endec.
package io.wispforest.endec;

import com.google.gson.JsonElement;

import io.wispforest.endec.impl.StructField;

import java.util.function.Function;

public record Endec<T>(Function<T, JsonElement> encoder, Function<JsonElement, T> decoder) {
    public <S> StructField<S, T> fieldOf(String name, Function<S, T> getter) {return new StructField<>(name, this, getter);}
}
