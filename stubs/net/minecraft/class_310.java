// Stands in for Minecraft's client.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 implements FabricClientCommandSource {
    private static final class_310 INSTANCE = new class_310();
    public final class_329 field_1705 = new class_329(new class_338(this));
    public CommandDispatcher<FabricClientCommandSource> commands;
    private class_634 handler;

    public static class_310 method_1551() {return INSTANCE;}
    public class_634 method_1562() {return handler;}

    public void connect(MinecraftServer server, class_3222 player) {
        commands = new CommandDispatcher<>();
        // Passes null registry access, where Fabric supplies a real one.
        ClientCommandRegistrationCallback.EVENT.invoker().register(commands, null);
        handler = new class_634(server);
        player.field_13987.client = this;
        // Passes a null packet sender, where Fabric supplies a real one.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, null, this);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        field_1705.method_1743().method_1808(true);
        handler = null;
    }

    public void receive(class_2596 packet) {
        if (packet instanceof class_7439 message) sendFeedback(message.content());
        else show(packet.describe());
    }

    public void runCommand(String command) {
        try {
            commands.execute(command, this);
        } catch (CommandSyntaxException e) {
            sendError(class_2561.method_43470(e.getMessage()));
        }
    }

    public void sendFeedback(class_2561 message) {field_1705.method_1743().method_1812(message);}
    public void sendError(class_2561 message) {sendFeedback(message);}
    public void show(String line) {MinecraftServer.OUT.accept("[client] " + line);}
}
