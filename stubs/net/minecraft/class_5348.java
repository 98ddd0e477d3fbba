// Stands in for Minecraft's StringVisitable.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    <T> Optional<T> method_27657(class_5245<T> visitor);
    <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style);

    interface class_5245<T> {
        Optional<T> accept(String text);
    }

    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
