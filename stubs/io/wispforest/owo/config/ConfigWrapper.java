// Stands in for owo-lib's ConfigWrapper.
package io.wispforest.owo.config;

import com.google.gson.*;

import io.wispforest.owo.config.annotation.Config;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

public abstract class ConfigWrapper<C> {
    private final Map<Option.Key, Option<Object>> options = new Object2ObjectLinkedOpenHashMap<>();
    private final Path path;
    private final Gson gson;

    protected ConfigWrapper(Class<C> modelClass) {this(modelClass, builder -> {});}

    protected ConfigWrapper(Class<C> modelClass, BuilderConsumer consumer) {
        // Writes plain JSON with Gson under the .json5 name, where owo-lib writes JSON5 through
        // Jankson.
        var builder = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping();
        consumer.accept(builder);
        gson = builder.create();
        path = FabricLoader.getInstance().getConfigDir().resolve(modelClass.getAnnotation(Config.class).name() + ".json5");
        try {
            var model = modelClass.getConstructor().newInstance();
            // Only top-level public fields become options here, and annotations such as
            // @RangeConstraint or @Sync are never checked.
            for (var field : modelClass.getFields()) options.put(new Option.Key(field.getName()), new Option<>(field.getGenericType(), field.get(model)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Option<T> optionForKey(Option.Key key) {return (Option<T>) options.get(key);}

    /** Observers are not told; the file is then written, defaults included. */
    public void load() {
        try {
            if (Files.exists(path)) {
                var json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                options.forEach((key, option) -> {
                    if (json.has(key.name())) option.value = gson.fromJson(json.get(key.name()), option.type);
                });
            }
            save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        var json = new JsonObject();
        options.forEach((key, option) -> json.add(key.name(), gson.toJsonTree(option.value, option.type)));
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface BuilderConsumer extends Consumer<GsonBuilder> {}
}
