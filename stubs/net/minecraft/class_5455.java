// Stands in for Minecraft's DynamicRegistryManager.
package net.minecraft;

import com.mojang.serialization.JsonOps;

public class class_5455 {
    public static final class_5455 INSTANCE = new class_5455();

    public JsonOps method_57093(JsonOps ops) {return ops;}
}
