// Stands in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import xyz.nucleoid.packettweaker.PacketContext;

public class class_3244 {
    public class_3222 player;
    public class_310 client;

    public class_3244(class_3222 player) {this.player = player;}

    /** sendPacket: a vanilla client shows it as written for it, the modded one renders it. */
    public void method_14364(class_2596 packet) {
        if (client != null) client.receive(packet);
        else MinecraftServer.OUT.accept("[" + player.method_5820() + "] " + PacketContext.supply(player, packet::describe));
    }
}
