/*
 * Registers a client-side cnick command that stores or clears a local nickname for a player chosen
 * from the current connection's player list. With only a player argument it clears the nick by
 * passing null to NamerClient.setNick. With a trailing nick argument it sets that text. Both
 * branches turn the typed name into a UUID through resolveUuid, which scans the same list the
 * suggestions come from. The command exists only after register has added its listener to
 * ClientCommandRegistrationCallback.EVENT.
 */
package com.garlalix.namer.command;

import com.garlalix.namer.NamerClient;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientNickCommand {
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("cnick")
                        .then(
                                ClientCommandManager.argument("player", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // When method_1562 returns null, no names are
                                            // suggested and the builder completes empty instead of
                                            // failing.
                                            var handler = class_310.method_1551().method_1562();
                                            if (handler != null) {
                                                // Suggests each entry's profile name, the same value
                                                // resolveUuid compares against, so a suggested name
                                                // always resolves while the entry is still listed.
                                                handler.method_2880().forEach(entry -> builder.suggest(entry.method_2966().name()));
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(ctx -> {
                                            var name = StringArgumentType.getString(ctx, "player");
                                            var uuid = resolveUuid(name);
                                            if (uuid == null) {
                                                ctx.getSource().sendError(class_2561.method_43469("commands.namer.cnick.fail.unknown_player", name));
                                                // Returning 0 reports the command as failed, and
                                                // nothing is stored for a name that is not in the
                                                // list.
                                                return 0;
                                            }
                                            // A null nick is how NamerClient.setNick is asked to
                                            // clear, so cnick with a player name alone removes
                                            // that player's nick.
                                            NamerClient.setNick(uuid, null);
                                            ctx.getSource().sendFeedback(class_2561.method_43469("commands.namer.cnick.clear.success", name));
                                            return Command.SINGLE_SUCCESS;
                                        })
                                        .then(
                                                ClientCommandManager.argument("nick", StringArgumentType.greedyString())
                                                        .executes(ctx -> {
                                                            var name = StringArgumentType.getString(ctx, "player");
                                                            var nick = StringArgumentType.getString(ctx, "nick");
                                                            var uuid = resolveUuid(name);
                                                            if (uuid == null) {
                                                                ctx.getSource().sendError(class_2561.method_43469("commands.namer.cnick.fail.unknown_player", name));
                                                                return 0;
                                                            }
                                                            NamerClient.setNick(uuid, nick);
                                                            ctx.getSource().sendFeedback(class_2561.method_43469("commands.namer.cnick.set.success", name, nick));
                                                            return Command.SINGLE_SUCCESS;
                                                        })
                                        )
                        )
        ));
    }

    // Looks up a player's UUID by name in the current server's player list.
    private static UUID resolveUuid(String playerName) {
        var handler = class_310.method_1551().method_1562();
        if (handler == null) return null;
        for (var entry : handler.method_2880()) {
            var profile = entry.method_2966();
            // Exact, case-sensitive match: "steve" will not find "Steve". The first matching entry
            // wins, and null is returned when there is no handler or no entry matches.
            if (profile.name().equals(playerName)) return profile.id();
        }
        return null;
    }
}
