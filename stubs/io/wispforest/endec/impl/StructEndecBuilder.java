// Stands in for endec's StructEndecBuilder.
package io.wispforest.endec.impl;

import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;

public final class StructEndecBuilder {
    /**
     * Returns a MapCodec here, where endec's builder returns a StructEndec.
     */
    public static <S, F1, F2> MapCodec<S> of(StructField<S, F1> first, StructField<S, F2> second, BiFunction<F1, F2, S> constructor) {
        return MapCodec.of((value, json) -> {
            first.encode(value, json);
            second.encode(value, json);
        }, json -> constructor.apply(first.decode(json), second.decode(json)));
    }
}
