/*
 * Adds an accessor for a player's actual display name; the default throws unless mixed in.
 */
package com.garlalix.namer.pond;

import net.minecraft.class_2561;

public interface PlayerEntityDuck {

    default class_2561 namer$getActualDisplayName(){
        throw new UnsupportedOperationException("Implemented by Mixin");
    }
}
