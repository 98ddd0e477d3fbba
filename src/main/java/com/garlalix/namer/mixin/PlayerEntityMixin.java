/*
 * Lets the mod read a player's display name in two forms: wrapped, for each receiver to resolve,
 * or unwrapped. The return hook replaces the result unless the flag is set.
 * namer$getActualDisplayName sets the flag only around its own call and clears it in finally, so a
 * throw cannot leave later calls unwrapped.
 */
package com.garlalix.namer.mixin;

import com.garlalix.namer.pond.PlayerEntityDuck;
import com.garlalix.namer.text.NickTextContent;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The display name becomes a NickTextContent over the original, which each receiver resolves to the nick it
 * should see.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements PlayerEntityDuck {
    /**
     * True only while namer$getActualDisplayName runs.
     */
    @Unique
    private boolean namer$actual;

    @Inject(method = "method_5476", at = @At("RETURN"), cancellable = true)
    private void namer$wrapDisplayName(CallbackInfoReturnable<class_2561> cir) {
        // Keys the wrapper by this player's UUID and keeps the vanilla result as its base.
        if (!namer$actual) cir.setReturnValue(class_5250.method_43477(new NickTextContent(((class_1657) (Object) this).method_5667(), cir.getReturnValue())));
    }

    @Override
    public class_2561 namer$getActualDisplayName() {
        namer$actual = true;
        try {
            return ((class_1657) (Object) this).method_5476();
        } finally {
            namer$actual = false;
        }
    }
}
