// Stands in for Placeholder API's PlaceholderContext.
package eu.pb4.placeholders.api;

import net.minecraft.class_3222;

public record PlaceholderContext(class_3222 player) {
    public static PlaceholderContext of(class_3222 player) {return new PlaceholderContext(player);}
    public ParserContext asParserContext() {return new ParserContext(player);}
}
