// Stands in for Minecraft's ClientPlayNetworkHandler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public record class_634(MinecraftServer server) {
    public List<class_640> method_2880() {
        // Reads the server, not received packets.
        return server.method_3760().method_14571().stream().map(player -> new class_640(new GameProfile(player.method_5667(), player.method_5820()))).toList();
    }
}
