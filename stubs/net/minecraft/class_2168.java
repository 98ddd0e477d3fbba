// Stands in for Minecraft's ServerCommandSource.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023, int level) {
    public class_3222 method_9207() throws CommandSyntaxException {
        if (method_44023 == null) throw new CommandSyntaxException(class_2561.method_43470("A player is required to run this command here"));
        return method_44023;
    }

    /**
     * broadcastToOps is ignored here, where Minecraft also relays such feedback to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (method_44023 != null) method_44023.field_13987.method_14364(new class_7439(feedback.get()));
        else MinecraftServer.OUT.accept("[console] " + feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 error) {method_9226(() -> error, false);}
    public boolean method_9259(int level) {return this.level >= level;}
}
