// Stands in for owo-lib's MinecraftEndecs.
package io.wispforest.owo.serialization.endec;

import io.wispforest.endec.Endec;

import net.minecraft.*;

public final class MinecraftEndecs {
    public static final Endec<class_2561> TEXT = new Endec<>(class_8824.field_46597::write, class_8824.field_46597::read);
}
