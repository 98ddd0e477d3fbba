/*
 * Replaces whatever the server player's player-list-name method returns with a
 * PlayerListNickTextContent that holds this player and that original value, so the list entry is
 * decided only when the text is resolved.
 */
package com.garlalix.namer.mixin;

import com.garlalix.namer.text.PlayerListNickTextContent;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The player-list name becomes a PlayerListNickTextContent, which shows vanilla receivers the nick.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    @Inject(method = "method_14206", at = @At("RETURN"), cancellable = true)
    private void namer$wrapPlayerListName(CallbackInfoReturnable<class_2561> cir) {
        // No flag guards this hook, unlike the display-name one, so every call gets the wrapper.
        cir.setReturnValue(class_5250.method_43477(new PlayerListNickTextContent((class_3222) (Object) this, cir.getReturnValue())));
    }
}
