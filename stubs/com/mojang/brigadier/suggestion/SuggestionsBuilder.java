// Stands in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public record SuggestionsBuilder(String remaining, List<String> result) {
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining) && !result.contains(text)) result.add(text);
        return this;
    }

    /**
     * Brigadier's Suggestions sort texts ignoring case; this keeps insertion order.
     */
    public CompletableFuture<List<String>> buildFuture() {return CompletableFuture.completedFuture(result);}
}
