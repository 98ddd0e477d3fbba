/*
 * Exposes nick suggestion data on a command source; the default throws unless a Mixin supplies it.
 */
package com.garlalix.namer.pond;

import com.garlalix.namer.command.suggestion.NickSuggestionData;

import java.util.List;

public interface CommandSourceDuck {
    default List<NickSuggestionData> namer$getNickSuggestionData(){
        throw new UnsupportedOperationException("Implemented by Mixin");
    }
}
