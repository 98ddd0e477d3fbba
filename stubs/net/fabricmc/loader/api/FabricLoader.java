// Stands in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final List<JsonObject> mods = new ArrayList<>();
    private boolean started;

    private FabricLoader() {
        try {
            for (var file : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) mods.add(JsonParser.parseReader(new InputStreamReader(file.openStream())).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {return INSTANCE;}
    /**
     * Only mods with a fabric.mod.json on the class path count, so ids Fabric Loader provides
     * itself, such as minecraft or java, give false here.
     */
    public boolean isModLoaded(String id) {return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));}

    /** The stand-in game runs a client beside its server, as in single player. */
    public EnvType getEnvironmentType() {return EnvType.CLIENT;}
    public Path getConfigDir() {return Path.of(System.getProperty("fabric.configDir", "config"));}

    public synchronized void runEntrypoints() {
        if (started) return;
        started = true;
        try {
            for (var kind : List.of("main", "client")) {
                for (var mod : mods) {
                    for (var name : mod.getAsJsonObject("entrypoints").asMap().getOrDefault(kind, new JsonArray()).getAsJsonArray()) {
                        var entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                        if (entrypoint instanceof ModInitializer main) main.onInitialize();
                        else ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
