/*
 * Mixin accessor that lets other code call class_338's refresh method through namer$refresh.
 */
package com.garlalix.namer.mixin.access;

import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_338.class)
public interface ChatHudAccessor {
    @Invoker("refresh")
    void namer$refresh();
}
