/*
 * Mixin accessor for class_5250's content and siblings fields: a setter for content, plus a getter
 * and setter for siblings. @Mutable lets the setters write fields declared final.
 */
package com.garlalix.namer.mixin.access;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_7417;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5250.class)
public interface MutableTextAccessor {
    @Mutable
    @Accessor("content")
    void namer$setContent(class_7417 content);

    @Accessor("siblings")
    List<class_2561> namer$getSiblings();

    @Mutable
    @Accessor("siblings")
    void namer$setSiblings(List<class_2561> siblings);
}
