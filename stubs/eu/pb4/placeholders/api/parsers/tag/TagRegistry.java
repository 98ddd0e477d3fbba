// Stands in for Placeholder API's TagRegistry.
package eu.pb4.placeholders.api.parsers.tag;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.*;

public record TagRegistry(Map<String, Function<String, class_2583>> tags) {
    /**
     * Only sixteen colours, bold and run_command are defined; Placeholder API's default registry
     * has many more tags.
     */
    public static final TagRegistry DEFAULT = new TagRegistry(new Object2ObjectOpenHashMap<>());

    static {
        for (var color : "black dark_blue dark_green dark_aqua dark_red dark_purple gold gray dark_gray blue green aqua red light_purple yellow white".split(" ")) {
            DEFAULT.tags.put(color, arg -> new class_2583(color, null, null));
        }
        DEFAULT.tags.put("bold", arg -> new class_2583(null, true, null));
        DEFAULT.tags.put("run_command", arg -> new class_2583(null, null, new class_2558("run_command", arg)));
    }

    public TagRegistry copy() {return new TagRegistry(new Object2ObjectOpenHashMap<>(tags));}
    public Function<String, class_2583> getTag(String name) {return tags.get(name);}
    public void remove(Function<String, class_2583> tag) {tags.values().remove(tag);}
}
