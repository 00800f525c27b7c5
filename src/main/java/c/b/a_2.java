package c.b;

/**
 * Caches the first value produced by the wrapped provider. The volatile b plus the locked re-check
 * give one delegate call per success. If get throws, b stays c and the next call tries again.
 */
public final class a_2<T> implements f.a.a_2<T>, c.a_2<T> {
    // Sentinel marking that no value has been computed yet
    public static final Object c = new Object();
    public volatile f.a.a_2<T> a;
    public volatile Object b = c;

    public static <P extends f.a.a_2<T>, T> f.a.a_2<T> a(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Passing an instance of this class through avoids stacking a second cache layer.
        return provider instanceof a_2 ? provider : new a_2<T>(provider);
    }

    public a_2(f.a.a_2<T> delegate) {
        this.a = delegate;
    }

    @Override
    public T get() {
        Object t = this.b;
        if (t == c) {
            synchronized (this) {
                t = this.b;
                if (t == c) {
                    t = this.a.get();
                    // A recursive get() on this object from inside the delegate may already have
                    // stored b; a differing second result is rejected.
                    t = a(this.b, t);
                    this.b = t;
                    // The delegate is only read while b is still c, so it can be dropped once the
                    // value is stored.
                    this.a = null;
                }
            }
        }
        return (T) t;
    }

    // Detects a recursive call that produced a different value than the one already stored
    public static Object a(Object result1, Object result2) {
        if (result1 != c && result1 != result2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + result1 + " & " + result2 + ". This is likely due to a circular dependency.");
        }
        return result2;
    }
}
