// Stands in for Minecraft's ClickEvent.
package net.minecraft;

import com.google.gson.annotations.SerializedName;

public record class_2558(String action, @SerializedName(value = "command", alternate = "value") String value) {
}
