// Stands in for Minecraft's GameMessageS2CPacket.
package net.minecraft;

public record class_7439(class_2561 content) implements class_2596 {
    public String describe() {return "chat: " + content.getString();}
}
