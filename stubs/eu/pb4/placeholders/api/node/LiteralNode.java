// Stands in for Placeholder API's LiteralNode.
package eu.pb4.placeholders.api.node;

import eu.pb4.placeholders.api.ParserContext;

import net.minecraft.class_2561;

public record LiteralNode(String value) implements TextNode {
    public class_2561 toText(ParserContext context) {return class_2561.method_43470(value);}
}
