// Stands in for Minecraft's Text.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.*;

public interface class_2561 extends Message, class_5348 {
    class_7417 method_10851();
    class_2583 method_10866();
    List<class_2561> method_10855();

    static class_5250 method_43470(String string) {return class_5250.method_43477(new class_8828(string));}
    static class_5250 method_43469(String key, Object... args) {return class_5250.method_43477(new class_2588(key, Arrays.asList(args)));}

    default <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style) {
        var combined = method_10866().method_27702(style);
        var result = method_10851().method_27660(visitor, combined);
        for (var sibling : method_10855()) if (result.isEmpty()) result = sibling.method_27658(visitor, combined);
        return result;
    }

    default <T> Optional<T> method_27657(class_5348.class_5245<T> visitor) {
        return method_27658((style, text) -> visitor.accept(text), class_2583.field_24360);
    }

    default String getString() {
        var builder = new StringBuilder();
        method_27657(text -> {
            builder.append(text);
            return Optional.empty();
        });
        return builder.toString();
    }
}
