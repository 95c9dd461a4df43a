/*
 * Wraps a Provider so its value is built at most once and then shared by every get call, even
 * across threads.
 */
package app.core;

import javax.inject.Provider;

public class DoubleCheckProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    /**
     * A sentinel that no delegate result can equal, so even a null result counts as cached and the
     * delegate is not called again.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    // Double-checked lazy initialization; the delegate is released once the value is cached.
    @Override
    public T get() {
        T t = (T) this.instance;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == obj) {
                    t = this.delegate.get();
                    this.instance = t;
                    this.delegate = null;
                }
            }
        }
        return t;
    }
}
