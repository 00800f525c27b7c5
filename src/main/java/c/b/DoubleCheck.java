package c.b;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * Caches the first value produced by the wrapped provider. The volatile instance plus the locked
 * re-check give one delegate call per success. If get throws, instance stays UNINITIALIZED and the
 * next call tries again.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    // Sentinel marking that no value has been computed yet
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Passing an instance of this class through avoids stacking a second cache layer.
        return provider instanceof DoubleCheck ? provider : new DoubleCheck<T>(provider);
    }

    public DoubleCheck(Provider<T> delegate) {
        this.provider = delegate;
    }

    @Override
    public T get() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    t = this.provider.get();
                    // A recursive get() on this object from inside the delegate may already have
                    // stored instance; a differing second result is rejected.
                    t = reentrantCheck(this.instance, t);
                    this.instance = t;
                    // The delegate is only read while instance is still UNINITIALIZED, so it can
                    // be dropped once the value is stored.
                    this.provider = null;
                }
            }
        }
        return (T) t;
    }

    // Detects a recursive call that produced a different value than the one already stored
    public static Object reentrantCheck(Object result1, Object result2) {
        if (result1 != UNINITIALIZED && result1 != result2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + result1 + " & " + result2 + ". This is likely due to a circular dependency.");
        }
        return result2;
    }
}
