// Stands in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

import java.util.*;

import net.minecraft.server.MinecraftServer;

import xyz.nucleoid.packettweaker.PacketContext;

public class class_3244 {
    public class_3222 player;
    public class_310 client;
    public final List<String> seen = new ArrayList<>();

    public class_3244(class_3222 player) {this.player = player;}

    /** sendPacket: the modded client renders packets itself, a vanilla one as they were written for it. */
    public void method_14364(class_2596 packet) {
        if (client != null) client.receive(packet);
        else MinecraftServer.show(seen, player.method_5820(), PacketContext.supply(player, packet::describe));
    }
}
