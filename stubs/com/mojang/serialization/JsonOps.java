// Stands in for DataFixerUpper's JsonOps, the one format here.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
