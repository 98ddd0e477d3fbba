// Stands in for Minecraft's PlainTextContent.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

public record class_8828(String string) implements class_7417 {
    public static final MapCodec<class_8828> CODEC = MapCodec.of((content, json) -> json.addProperty("text", content.string), json -> new class_8828(json.get("text").getAsString()));

    public <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) {return visitor.accept(style, string);}
    public MapCodec<class_8828> method_74063() {return CODEC;}
}
