// Stands in for Minecraft's TextContent.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

public interface class_7417 {
    <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style);

    /**
     * Forwards to the styled visit, where Minecraft's default returns empty unless overridden.
     */
    default <T> Optional<T> method_27659(class_5348.class_5245<T> visitor) {
        return method_27660((style, text) -> visitor.accept(text), class_2583.field_24360);
    }

    MapCodec<? extends class_7417> method_74063();
}
