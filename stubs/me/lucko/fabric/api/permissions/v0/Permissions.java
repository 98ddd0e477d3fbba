// Stands in for fabric-permissions-api.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {
    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        // Ignores the permission node, where the real API consults a permissions provider first.
        return source.method_9259(defaultRequiredLevel);
    }
}
