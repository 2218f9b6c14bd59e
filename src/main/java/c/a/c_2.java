/*
 * Provider that always returns one fixed instance; factory a rejects null with a
 * NullPointerException.
 */
package c.a;

import java.util.Objects;

public final class c_2<T> implements javax.inject.Provider<T> {

    private final T a;

    public static <T> javax.inject.Provider<T> a(T instance) {
        return new c_2<>(Objects.requireNonNull(instance, "instance cannot be null"));
    }

    private c_2(T instance) {
        this.a = instance;
    }

    @Override
    public T get() {
        return a;
    }
}
