// Stands in for Placeholder API's TextNode.
package eu.pb4.placeholders.api.node;

import eu.pb4.placeholders.api.ParserContext;

import net.minecraft.class_2561;

public interface TextNode {
    class_2561 toText(ParserContext context);

    default boolean isDynamic() {return false;}
    static TextNode convert(class_2561 text) {return context -> text;}
}
