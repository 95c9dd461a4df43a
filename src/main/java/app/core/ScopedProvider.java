/*
 * Caches the first object a wrapped Provider produces, returns it from every later get, and then
 * drops the factory. A volatile read skips the lock once a value is stored, and the check is
 * repeated under the lock so racing first calls share one result.
 */
package app.core;


import javax.inject.Provider;
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * No factory can return this sentinel, so a null result is still cached as a real value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> factoryProvider) {
        this.factory = factoryProvider;
    }

    /**
     * Returns current when nothing was stored yet or when the stored object is the same reference.
     * Any other stored object means a recursive get already cached a different result, so this
     * throws.
     */
    public static Object checkRecursiveResult(Object previous, Object current) {
        if ((previous != UNINITIALIZED) && previous != current) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + previous + " & " + current + ". This is likely due "
                    + "to a circular dependency.");
        }

        return current;
    }

    @Override
    public T get() {
        Object local = this.instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == UNINITIALIZED) {
                    local = factory.get();
                    // The factory may have invoked this provider recursively; both calls must
                    // yield the same instance.
                    Object provided = checkRecursiveResult(this.instance, local);
                    this.instance = provided;

                    // The factory is no longer needed once the instance is stored.
                    factory = null;
                }
            }
        }
        return (T) local;
    }
}
