// Stands in for Minecraft's RegistryByteBuf.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteBuffer out = ByteBuffer.allocate(1 << 21), in = out.duplicate();

    /** writeString */
    public void method_10814(String string) {
        var bytes = string.getBytes(StandardCharsets.UTF_8);
        // Fixed int length, unlike Minecraft's capped VarInt prefix.
        out.putInt(bytes.length).put(bytes);
    }

    /** readString */
    public String method_19772() {
        var bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
