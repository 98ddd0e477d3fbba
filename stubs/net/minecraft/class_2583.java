// Stands in for Minecraft's Style.
package net.minecraft;

import com.google.gson.annotations.SerializedName;

/**
 * Keeps only color, bold and click, where Minecraft's Style has more fields.
 */
public record class_2583(String color, Boolean bold, @SerializedName(value = "click_event", alternate = "clickEvent") class_2558 click) {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    /** withParent */
    public class_2583 method_27702(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold, click != null ? click : parent.click);
    }
}
