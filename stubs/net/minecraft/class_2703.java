// Stands in for Minecraft's PlayerListS2CPacket.
package net.minecraft;

import java.util.*;
import java.util.stream.Collectors;

public class class_2703 implements class_2596 {
    private final Collection<class_3222> players;
    private final Collection<class_2561> names;

    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players) {
        this.players = players;
        this.names = players.stream().map(class_3222::method_14206).toList();
    }

    public String describe() {
        var names = this.names.iterator();
        return "tab " + players.stream().map(player -> player.method_5820() + " = " + names.next().getString()).collect(Collectors.joining(", "));
    }

    public enum class_5893 {
        field_29139
    }
}
