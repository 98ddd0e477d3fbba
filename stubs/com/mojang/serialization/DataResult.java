// Stands in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.function.Supplier;

public record DataResult<R>(R value, String error) {
    public static <R> DataResult<R> of(Supplier<R> value) {
        try {
            return new DataResult<>(value.get(), null);
        } catch (RuntimeException e) {
            return new DataResult<>(null, e.toString());
        }
    }


    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }
}
