// Stands in for Fabric API's AttachmentRegistry.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.class_2960;

public final class AttachmentRegistry {
    public static final List<AttachmentType<?>> TYPES = new ArrayList<>();

    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> consumer) {
        var builder = new Builder<A>();
        consumer.accept(builder);
        var type = new AttachmentType<>(id, builder.codec, builder.copyOnDeath);
        // Adds even a duplicate id, which Fabric API rejects by throwing.
        TYPES.add(type);
        return type;
    }

    public static class Builder<A> {
        private Codec<A> codec;
        private boolean copyOnDeath;

        public Builder<A> persistent(Codec<A> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<A> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }
    }
}
