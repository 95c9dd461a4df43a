package app.core;

import dagger.Lazy;

/**
 * Caches a value returned by a delegate. Returns cached value in subsequent calls for the instance
 * lifetime.
 */
public final class MemoizedProvider<T> implements ValueProvider<T>, Lazy<T> {

    // Marker object used to indicate uninitialized value stored in `instance` prior to its computation. The
    // `== UNINITIALIZED` check can only be used when it is guaranteed that no thread can concurrently modify
    // `instance` value.
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> delegate;
    /**
     * A null returned by the delegate is memoized like any other value.
     */
    public volatile Object instance = UNINITIALIZED;

    public MemoizedProvider(ValueProvider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // The first read takes no lock. Because the field is volatile, a published value is seen,
        // so later calls skip synchronization.
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                // Checked again under the lock, because another thread may have computed the value
                // while this one waited.
                if (instance == UNINITIALIZED) {
                    result = delegate.get();
                    // delegate.get() can re-enter get() through a cycle and store a value first.
                    // If that value differs, this throws.
                    instance = assertSameInstance(instance, result);
                    // Null out the reference to the provider. We are never going to need it again, so we can make
                    // it eligible for GC.
                    delegate = null;
                }
            }
        }
        return result;
    }

    /** Checks that a circular dependency did not change the memoized value. */
    public static Object assertSameInstance(Object newInstance, Object result) {
        // Passes the result through when nothing was stored before, or when the same object was
        // stored.
        if (newInstance != UNINITIALIZED && newInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + newInstance
                            + " & "
                            + result
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return result;
    }
}
