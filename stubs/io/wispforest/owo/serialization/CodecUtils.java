// Stands in for owo-lib's CodecUtils.
package io.wispforest.owo.serialization;

import com.mojang.serialization.MapCodec;

public final class CodecUtils {
    public static <T> MapCodec<T> toMapCodec(MapCodec<T> endec) {return endec;}
}
