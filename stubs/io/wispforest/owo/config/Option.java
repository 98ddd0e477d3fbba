// Stands in for owo-lib's config Option.
package io.wispforest.owo.config;

import java.lang.reflect.Type;
import java.util.*;
import java.util.function.Consumer;

public class Option<T> {
    public final Type type;
    T value;
    private final List<Consumer<T>> observers = new ArrayList<>();

    Option(Type type, T value) {
        this.type = type;
        this.value = value;
    }

    public T value() {return value;}

    public void set(T value) {
        this.value = value;
        observers.forEach(observer -> observer.accept(value));
    }

    public void observe(Consumer<T> observer) {observers.add(observer);}
    public record Key(String name) {}

    public enum SyncMode {
        OVERRIDE_CLIENT
    }
}
