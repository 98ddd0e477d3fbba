/*
 * Registers the server commands nick and nickname, which both end in setNick to set or clear a
 * player's nickname. nick acts on the executing player and is allowed with the nick permission at
 * level 2, or for anyone when the config's nickRequiresOp is false. nickname acts on a chosen
 * target and needs the nick.other permission at level 2. setNick clears on null, blank or
 * blank-after-evaluation input, rejects evaluated text longer than the configured limit by
 * throwing, and otherwise stores the raw input. Feedback keys gain a ".other" suffix when the
 * target is not the source's player.
 */
package com.garlalix.namer.command;

import com.garlalix.namer.Namer;
import com.garlalix.namer.pond.PlayerEntityDuck;
import com.garlalix.namer.util.NickParser;
import com.garlalix.namer.util.PermissionHandler;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NamerCommands {

    /**
     * SET_FAIL carries only the reason, for a player naming themselves; SET_FAIL_OTHER also
     * carries the target's actual display name.
     */
    private static final DynamicCommandExceptionType SET_FAIL = new DynamicCommandExceptionType((nick) -> class_2561.method_43469("commands.namer.nick.set.fail", nick));
    private static final Dynamic2CommandExceptionType SET_FAIL_OTHER = new Dynamic2CommandExceptionType((name, nick) -> class_2561.method_43469("commands.namer.nick.set.fail.other", name, nick));

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Running nick with no argument passes null, so it clears the executing player's own
            // nick.
            dispatcher.register(class_2170.method_9247("nick")
                    .requires(PermissionHandler.require(Namer.id("nick"), 2).or(source -> !Namer.CONFIG.nickRequiresOp()))
                    .executes(ctx -> setNick(ctx.getSource(), ctx.getSource().method_9207(), null))
                    .then(class_2170.method_9244("nickname", StringArgumentType.greedyString())
                            .suggests(suggestOldNicks(ctx -> ctx.getSource().method_9207()))
                            .executes(ctx -> setNick(
                                    ctx.getSource(),
                                    ctx.getSource().method_9207(),
                                    StringArgumentType.getString(ctx, "nickname")
                            ))
                    )
            );
            // A bare target, "clear" and "reset" all pass null to setNick, so the three forms
            // behave the same.
            dispatcher.register(class_2170.method_9247("nickname")
                    .requires(PermissionHandler.require(Namer.id("nick.other"), 2))
                    .then(class_2170.method_9244("target", class_2186.method_9305())
                            .executes(ctx -> setNick(ctx.getSource(), class_2186.method_9315(ctx, "target"), null))
                            .then(class_2170.method_9247("set")
                                    .then(class_2170.method_9244("nickname", StringArgumentType.greedyString())
                                            .suggests(suggestOldNicks(ctx -> class_2186.method_9315(ctx, "target")))
                                            .executes(ctx -> setNick(
                                                    ctx.getSource(),
                                                    class_2186.method_9315(ctx, "target"),
                                                    StringArgumentType.getString(ctx, "nickname")
                                            ))
                                    )
                            )
                            .then(class_2170.method_9247("clear")
                                    .executes(ctx -> setNick(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "target"),
                                            null
                                    ))
                            )
                            .then(class_2170.method_9247("reset")
                                    .executes(ctx -> setNick(
                                            ctx.getSource(),
                                            class_2186.method_9315(ctx, "target"),
                                            null
                                    ))
                            )
                    )
            );

        });
    }

    @NotNull
    private static SuggestionProvider<class_2168> suggestOldNicks(PlayerProvider targetProvider) {
        // Suggests the target's name, then its HISTORY entries, then its current nick if one is set.
        return (context, builder) -> {
            // The provider may throw CommandSyntaxException, for example when the target argument
            // cannot be resolved, and that exception leaves the suggestion provider without any
            // suggestions.
            var target = targetProvider.apply(context);
            builder.suggest(target.method_5820());
            // HISTORY is keyed by the target's UUID. A null result means no recorded names, so
            // only the name and the current nick can be suggested.
            var oldNames = Namer.HISTORY.get(target.method_5667());
            if (oldNames != null) oldNames.forEach(builder::suggest);
            var currentNick = target.getAttached(Namer.NICK_STATE);
            if (currentNick != null) builder.suggest(currentNick);
            return builder.buildFuture();
        };
    }

    /**
     * Returns SINGLE_SUCCESS after setting or clearing. A too-long nick throws instead, so nothing
     * is stored and no success message is sent.
     */
    public static int setNick(class_2168 source, class_3222 target, @Nullable String nickName) throws CommandSyntaxException {
        // Reference comparison of the source's player with the target picks the message variant.
        // Any mismatch selects the ".other" keys.
        boolean isTargetSourcePlayer = source.method_44023() == target;
        if (nickName == null || nickName.isBlank()) {
            Namer.setNick(target, null);
            source.method_9226(
                    () -> class_2561.method_43469(
                            "commands.namer.nick.clear.success" + (isTargetSourcePlayer ? "" : ".other"),
                            target.method_5476(),
                            ((PlayerEntityDuck) target).namer$getActualDisplayName()
                    ),
                    true
            );

            return Command.SINGLE_SUCCESS;
        }

        // The raw text is parsed and then evaluated for this target, and the length and blank
        // checks below use the evaluated text, not the raw input.
        var parsed = NickParser.parse(nickName, target);
        var nick = NickParser.evaluate(parsed, target);

        // Input that is not blank can still evaluate to blank text. That case is handled as a
        // clear, not stored as an empty nick.
        if (nick.getString().isBlank()) {
            Namer.setNick(target, null);
            source.method_9226(
                    () -> class_2561.method_43469(
                            "commands.namer.nick.clear.success" + (isTargetSourcePlayer ? "" : ".other"),
                            target.method_5476(),
                            ((PlayerEntityDuck) target).namer$getActualDisplayName()
                    ),
                    true
            );
            return Command.SINGLE_SUCCESS;
        }

        var maxNickLength = Namer.CONFIG.maxNickLength();

        // A limit of 0 or less disables the check. With a limit of 16, an evaluated nick of 17
        // characters is rejected even if the raw input was shorter.
        if (maxNickLength > 0 && nick.getString().length() > maxNickLength) {
            var text = class_2561.method_43469("commands.namer.nick.set.fail.length", nick, maxNickLength);
            throw isTargetSourcePlayer ? SET_FAIL.create(text) : SET_FAIL_OTHER.create(((PlayerEntityDuck)target).namer$getActualDisplayName(), text);
        }

        // The raw input, not the evaluated text, is passed to Namer.setNick.
        Namer.setNick(target, nickName);
        source.method_9226(
                () -> class_2561.method_43469(
                        "commands.namer.nick.set.success" + (isTargetSourcePlayer ? "" : ".other"),
                        target.method_5476(),
                        ((PlayerEntityDuck) target).namer$getActualDisplayName(),
                        nick
                ),
                true
        );
        return Command.SINGLE_SUCCESS;
    }

    /**
     * Needed because the target lookups throw the checked CommandSyntaxException, which
     * java.util.function.Function cannot declare.
     */
    @FunctionalInterface
    private interface PlayerProvider {
        class_3222 apply(CommandContext<class_2168> ctx) throws CommandSyntaxException;
    }
}
