/*
 * Builds an object through reflection by chaining four Method handles: a create method on one
 * class, then add-argument, set-list and build methods on another. The static accessors and
 * invokeChain are each wrapped in CrashShieldHandler: when the class or instance is flagged as
 * crashing they return null at once, and any throwable is passed to handleThrowable and turned
 * into null. Shared static state is an initialized flag that starts false and an instance slot.
 */
package app.core;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import androidx.annotation.RestrictTo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ReflectionBridge
{
    public static final AtomicBoolean initialized;
    public static ReflectionBridge instance;
    public static final ReflectionBridge EMPTY = null;
    public final Method addArgMethod;
    public final Method buildMethod;
    public final Class<?> innerClass;
    public final Method setListMethod;
    public final Method createMethod;
    public final Class<?> targetClass;
    
    
    static {
        initialized = new AtomicBoolean(false);
    }
    
    /**
     * Keeps the handles as passed, without checks; invokeChain pairs createMethod with targetClass
     * and the other three with innerClass.
     */
    public ReflectionBridge(final Class<?> targetClass, final Class<?> innerClass, final Method createMethod, final Method addArgMethod, final Method setListMethod, final Method buildMethod) {
        this.targetClass = targetClass;
        this.innerClass = innerClass;
        this.createMethod = createMethod;
        this.addArgMethod = addArgMethod;
        this.setListMethod = setListMethod;
        this.buildMethod = buildMethod;
    }
    
    public static final AtomicBoolean getInitialized() {
        // Callers must handle null: it comes back whenever CrashShieldHandler has flagged this
        // class, not only when reading fails.
        if (CrashShieldHandler.isObjectCrashing(ReflectionBridge.class)) {
            return null;
        }
        try {
            return ReflectionBridge.initialized;
        }
        catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ReflectionBridge.class);
            return null;
        }
    }
    
    public static final ReflectionBridge getInstance() {
        if (CrashShieldHandler.isObjectCrashing(ReflectionBridge.class)) {
            return null;
        }
        try {
            return ReflectionBridge.instance;
        }
        catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, ReflectionBridge.class);
            return null;
        }
    }
    
    /**
     * Creates an object, passes it the string and the list in turn and returns the built result,
     * or null when any step yields null.
     */
    public final Object invokeChain(final String s, final List<String> list) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            // The create step gets a null receiver, as for a static method; each following step is
            // invoked on the previous step's result.
            final Object invokeMethod = ReflectionHelper.invokeMethod(this.targetClass, this.createMethod, null);
            if (invokeMethod != null) {
                final Object invokeMethod2 = ReflectionHelper.invokeMethod(this.innerClass, this.addArgMethod, invokeMethod, s);
                // Any null result ends the chain with null, so callers cannot tell which step
                // failed. Example: if addArgMethod yields null, setListMethod and buildMethod are
                // never called.
                if (invokeMethod2 == null) {
                    return null;
                }
                final Object invokeMethod3 = ReflectionHelper.invokeMethod(this.innerClass, this.setListMethod, invokeMethod2, list);
                if (invokeMethod3 != null) {
                    return ReflectionHelper.invokeMethod(this.innerClass, this.buildMethod, invokeMethod3);
                }
            }
            return null;
        }
        catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return null;
        }
    }
}
