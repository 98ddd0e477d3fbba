// Stands in for Placeholder API's NodeParser.
package eu.pb4.placeholders.api.parsers;

import eu.pb4.placeholders.api.ParserContext;
import eu.pb4.placeholders.api.node.*;
import eu.pb4.placeholders.api.parsers.tag.TagRegistry;

import java.util.*;
import java.util.regex.Pattern;

import net.minecraft.*;

public interface NodeParser {
    /**
     * Knows only two placeholders, where Placeholder API's global placeholders cover many.
     */
    Pattern TOKEN = Pattern.compile("<(/?)([a-z_]+)(?::([^>]*))?>|%(player:name|world:time)%");
    TextNode parseNode(String input);

    static Builder builder() {return new Builder(TagRegistry.DEFAULT);}

    /** Unknown tags, and closing ones of tags not open, stay literal. */
    private static TextNode parse(String input, TagRegistry registry) {
        var stack = new ArrayDeque<Parent>(List.of(new Parent("", class_2583.field_24360, new ArrayList<>())));
        var matcher = TOKEN.matcher(input);
        var end = 0;
        while (matcher.find()) {
            var children = stack.peek().children;
            if (matcher.start() > end) children.add(new LiteralNode(input.substring(end, matcher.start())));
            end = matcher.end();
            var name = matcher.group(2);
            var tag = name != null ? registry.getTag(name) : null;
            if (matcher.group(4) != null) children.add(new Placeholder(matcher.group(4)));
            else if (tag != null && matcher.group(1).isEmpty()) stack.push(new Parent(name, tag.apply(matcher.group(3)), new ArrayList<>()));
            else if (tag != null && stack.stream().anyMatch(open -> open.name.equals(name))) {
                while (!stack.peek().name.equals(name)) close(stack);
                close(stack);
            } else children.add(new LiteralNode(matcher.group()));
        }
        if (end < input.length()) stack.peek().children.add(new LiteralNode(input.substring(end)));
        while (stack.size() > 1) close(stack);
        return stack.pop();
    }

    private static void close(ArrayDeque<Parent> stack) {
        var closed = stack.pop();
        stack.peek().children.add(closed);
    }

    record Parent(String name, class_2583 style, List<TextNode> children) implements TextNode {
        public class_2561 toText(ParserContext context) {
            var text = class_2561.method_43470("").method_10862(style);
            children.forEach(child -> text.method_10852(child.toText(context)));
            return text;
        }

        public boolean isDynamic() {return children.stream().anyMatch(TextNode::isDynamic);}
    }

    record Placeholder(String id) implements TextNode {
        public class_2561 toText(ParserContext context) {
            var player = context.player();
            if (player == null) return class_2561.method_43470("%" + id + "%");
            return class_2561.method_43470(id.equals("player:name") ? player.method_5820() : "" + player.method_51469().method_8503().method_3780());
        }

        public boolean isDynamic() {return true;}
    }

    record Builder(TagRegistry registry) {
        /**
         * These three return the builder unchanged, so parsing is the same either way; in
         * Placeholder API each one adds its own format to the parser.
         */
        public Builder simplifiedTextFormat() {return this;}
        public Builder quickText() {return this;}
        public Builder globalPlaceholders() {return this;}
        public Builder customTagRegistry(TagRegistry registry) {return new Builder(registry);}
        public NodeParser build() {return input -> parse(input, registry);}
    }
}
