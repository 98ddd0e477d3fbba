// Stands in for Minecraft's RegistryByteBuf.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_9129 {
    private final ByteBuffer out = ByteBuffer.allocate(1 << 21), in = out.duplicate();

    public void writeInt(int value) {out.putInt(value);}
    public int readInt() {return in.getInt();}
    public void method_10797(UUID uuid) {out.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());}
    public UUID method_10790() {return new UUID(in.getLong(), in.getLong());}

    public void method_10814(String string) {
        var bytes = string.getBytes(StandardCharsets.UTF_8);
        out.putInt(bytes.length).put(bytes);
    }

    public String method_19772() {
        var bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
