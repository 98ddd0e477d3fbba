// Stands in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    public static final Event<Join> JOIN = new Event<>(Join.class);
    public static final Event<Leave> LEAVE = new Event<>(Leave.class);

    public interface Join {
        void onJoin(class_3222 player);
    }

    public interface Leave {
        void onLeave(class_3222 player);
    }
}
