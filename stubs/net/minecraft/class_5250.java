// Stands in for Minecraft's MutableText.
package net.minecraft;

import com.mojang.serialization.JsonOps;

import java.util.*;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(class_7417 content) {this.content = content;}
    public static class_5250 method_43477(class_7417 content) {return new class_5250(content);}

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_7417 method_10851() {return content;}
    public class_2583 method_10866() {return style;}
    public List<class_2561> method_10855() {return siblings;}

    public boolean equals(Object o) {
        return o instanceof class_5250 text && content.equals(text.content) && style.equals(text.style) && siblings.equals(text.siblings);
    }

    public int hashCode() {return Objects.hash(content, style, siblings);}
    /**
     * Gives the JSON form; Minecraft prints content, siblings and style instead.
     */
    public String toString() {
        var json = class_8824.field_46597.encodeStart(JsonOps.INSTANCE, this).value();
        return json == null ? getString() : json.toString();
    }
}
