// Stands in for packet-tweaker's PacketContext.
package xyz.nucleoid.packettweaker;

import java.util.function.Supplier;

import net.minecraft.class_3222;

public record PacketContext(class_3222 getPlayer) {
    private static final ThreadLocal<PacketContext> CURRENT = ThreadLocal.withInitial(() -> new PacketContext(null));

    public static PacketContext get() {return CURRENT.get();}

    public static <T> T supply(class_3222 player, Supplier<T> action) {
        CURRENT.set(new PacketContext(player));
        try {
            return action.get();
        } finally {
            CURRENT.remove();
        }
    }
}
