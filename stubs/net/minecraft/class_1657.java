// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.*;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

@SuppressWarnings("unchecked")
public class class_1657 {
    private final String name;
    public final Map<AttachmentType<?>, Object> attachments = new Object2ObjectOpenHashMap<>();

    public class_1657(String name) {this.name = name;}

    /**
     * Always the offline-mode UUID derived from the name, where real players take theirs from the
     * game profile.
     */
    public UUID method_5667() {return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());}
    public String method_5820() {return name;}
    public class_2561 method_5476() {return class_2561.method_43470(name);}
    public class_5455 method_56673() {return class_5455.INSTANCE;}

    public <A> A getAttached(AttachmentType<A> type) {return (A) attachments.get(type);}
    public <A> A setAttached(AttachmentType<A> type, A value) {return (A) attachments.put(type, value);}
    public <A> A removeAttached(AttachmentType<A> type) {return (A) attachments.remove(type);}
}
