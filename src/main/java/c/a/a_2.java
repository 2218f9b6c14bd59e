/*
 * Caching wrapper around a javax.inject.Provider. get calls the delegate at most once and keeps
 * the result in volatile c, where marker a means not yet computed. Double-checked locking skips
 * the lock after the first call, and static a returns an existing a_2 rather than nesting it.
 */
package c.a;

public final class a_2<T> implements javax.inject.Provider<T> {
    private static final Object a = new Object();

    private volatile javax.inject.Provider<T> b;
    private volatile Object c = a;

    @SuppressWarnings("unchecked")
    public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> a(P delegate) {
        if (delegate instanceof a_2) {
            return delegate;
        }
        return new a_2<>(delegate);
    }

    private a_2(javax.inject.Provider<T> delegate) {
        this.b = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = c;
        if (result == a) {
            synchronized (this) {
                result = c;
                if (result == a) {
                    result = b.get();
                    // The lock is reentrant, so a recursive get inside the delegate may already
                    // have set c; b then rejects a differing second result.
                    c = result = b(c, result);
                    // Drops the delegate so it can be garbage-collected once the value is cached.
                    b = null;
                }
            }
        }
        return (T) result;
    }

    public static Object b(Object prevResult, Object result) {
        if(prevResult != a && prevResult != result) {
            throw new IllegalStateException(
                    new StringBuilder("Scoped provider was invoked recursively returning different results: ")
                    .append(prevResult).append(" & ").append(result)
                    .append(". This is likely due to a circular dependency.").toString());
        }
        return result;
    }
}
