// Stands in for endec's BuiltInEndecs.
package io.wispforest.endec.impl;

import com.google.gson.JsonPrimitive;

import io.wispforest.endec.Endec;

public final class BuiltInEndecs {
    public static final Endec<java.util.UUID> UUID = new Endec<>(uuid -> new JsonPrimitive(uuid.toString()), json -> java.util.UUID.fromString(json.getAsString()));
}
