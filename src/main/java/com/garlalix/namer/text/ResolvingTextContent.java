/*
 * Text content whose visits are delegated to the component returned by resolve(), so the shown
 * text is computed each time it is walked, whether visited with or without a style.
 */
package com.garlalix.namer.text;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5348;
import net.minecraft.class_7417;

public interface ResolvingTextContent extends class_7417 {
    class_2561 resolve();

    @Override
    default <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) {
        return resolve().method_27658(visitor, style);
    }

    @Override
    default <T> Optional<T> method_27659(class_5348.class_5245<T> visitor) {
        return resolve().method_27657(visitor);
    }
}
