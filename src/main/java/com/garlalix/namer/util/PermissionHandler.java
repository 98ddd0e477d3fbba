/*
 * Builds command-source predicates that use the permissions API when that mod is loaded, and a
 * numeric permission-level check otherwise.
 */
package com.garlalix.namer.util;

import java.util.function.Predicate;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2960;

public class PermissionHandler {
    public static final boolean PERMISSION_API = FabricLoader.getInstance().isModLoaded("fabric-permissions-api-v0");

    public static Predicate<class_2168> require(class_2960 permission, int fallback) {
        // Slashes in the identifier string become dots to form the node; fallback is the level
        // used when no node decides.
        return PERMISSION_API
                ? source -> Permissions.check(source, permission.method_43903().replace('/', '.'), fallback)
                : source -> source.method_9259(fallback);
    }
}
