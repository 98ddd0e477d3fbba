// Stands in for the game's launcher.
package net.minecraft.server;

import com.google.gson.Gson;

import io.wispforest.owo.config.*;

import java.util.*;

import net.minecraft.*;

public class Main {
    /**
     * Unlike the game's launcher, reads commands such as join, leave, die, tick, config and client
     * from standard input until stop.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        MinecraftServer.OUT = System.out::println;
        var server = new MinecraftServer();
        var config = (ConfigWrapper<?>) Class.forName("com.garlalix.namer.Namer").getField("CONFIG").get(null);
        var client = class_310.method_1551();
        var in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().stripLeading()).equals("stop"); ) {
            var words = List.of(line.split(" "));
            var command = line.substring(words.get(0).length()).replaceFirst("^ *\\??/?", "");
            var suggest = line.contains(" ?/");
            try {
                switch (words.get(0)) {
                    case "" -> {}
                    case "join" -> server.join(words.get(1), words.contains("op") ? 4 : 0, words.contains("client"));
                    case "leave" -> server.leave(player(server, words.get(1)));
                    case "die" -> server.respawn(player(server, words.get(1)));
                    case "tick" -> {
                        for (int i = words.size() > 1 ? Integer.parseInt(words.get(1)) : 1; i > 0; i--) server.tick();
                    }
                    case "config" -> {
                        var option = config.<Object>optionForKey(new Option.Key(words.get(1)));
                        option.set(new Gson().fromJson(line.split(" ", 3)[2], option.type));
                    }
                    case "client" -> {
                        if (suggest) System.out.println("suggestions: " + client.commands.suggest(command, client));
                        else client.runCommand(command);
                    }
                    default -> {
                        var source = words.get(0).equals("console") ? server.method_3739() : player(server, words.get(0)).method_64396();
                        if (suggest) System.out.println("suggestions: " + server.method_3734().dispatcher.suggest(command, source));
                        else server.method_3734().method_44252(source, command);
                    }
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    private static class_3222 player(MinecraftServer server, String name) {
        return Objects.requireNonNull(server.method_3760().method_14566(name), "no player named " + name);
    }
}
