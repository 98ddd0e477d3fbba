// Stands in for Minecraft's ClickEvent.
package net.minecraft;

public record class_2558(String action, String value) {
}
