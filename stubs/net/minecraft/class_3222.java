// Stands in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    private final class_3218 world;
    public final int permissionLevel;
    public class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world, String name, int permissionLevel) {
        super(name);
        this.world = world;
        this.permissionLevel = permissionLevel;
    }

    public class_3218 method_51469() {return world;}

    /** getPlayerListName: the name, where vanilla leaves it to clients. */
    public class_2561 method_14206() {return class_2561.method_43470(method_5820());}
    public class_2168 method_64396() {return new class_2168(world.method_8503(), this, permissionLevel);}
}
