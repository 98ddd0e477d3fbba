// Stands in for Placeholder API's ParserContext.
package eu.pb4.placeholders.api;

import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public record ParserContext(@Nullable class_3222 player) {
    public static ParserContext of() {return new ParserContext(null);}
}
