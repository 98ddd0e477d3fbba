// Stands in for owo-lib's CustomTextRegistry.
package io.wispforest.owo.text;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.Map;

import net.minecraft.class_7417;

public final class CustomTextRegistry {
    public static final Map<String, MapCodec<? extends class_7417>> TYPES = new Object2ObjectLinkedOpenHashMap<>();

    public static void register(String triggerField, MapCodec<? extends class_7417> codec) {TYPES.put(triggerField, codec);}
}
