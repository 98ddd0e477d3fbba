// Stands in for Minecraft's PlayerListS2CPacket.
package net.minecraft;

import java.util.*;
import java.util.stream.Collectors;

public class class_2703 implements class_2596 {
    private final List<class_2561> names = new ArrayList<>();

    /**
     * Ignores actions; Minecraft encodes only the fields they select.
     */
    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players) {
        players.forEach(player -> names.add(class_2561.method_43470(player.method_5820() + " = ").method_10852(player.method_14206())));
    }

    public String describe() {return "tab " + names.stream().map(class_2561::getString).collect(Collectors.joining(", "));}

    public enum class_5893 {
        field_29139
    }
}
