package app.core;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Every method returns null instead of throwing. Once CrashShield has recorded a crash for this
 * class, every call returns null at once.
 */
public final class ReflectionHelper {

    /**
     * Get class object for the class name if it's available and loaded
     *
     * @param className Name of the class including full package
     * @return Class object if the class is loaded in app, otherwise returns null
     */
    public static final Class<?> findClass(String className) {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper.class)) {
            return null;
        }
        try {
            // A missing class is expected and is not recorded. Any other throwable is recorded and
            // disables this class.
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException unused) {
                return null;
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ReflectionHelper.class);
            return null;
        }
    }

    /**
     * Get method object on provided Class<?> which match with methodName and arguments
     * type
     *
     * @param clazz Class where method should be called
     * @param methodName Name of the method
     * @param args Array of Class types of the argument required by method
     * @return Method object which match with given arguments, otherwise returns null
     */
    public static final Method findMethod(Class<?> clazz, String methodName, Class<?>... args) {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            try {
                // If args is null, the resulting NullPointerException is recorded like any other
                // crash.
                return clazz.getMethod(methodName, Arrays.copyOf(args, args.length));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ReflectionHelper.class);
            return null;
        }
    }

    /**
     * Invoke method on given Class<?> with the array of given arguments
     *
     * @param clazz Class where method should be called
     * @param method Method object with expected Argument types and return type
     * @param obj Instance on which method should be called
     * @param args Array of Arguments to be passed on invoking method
     * @return the value returned by the method, or null if it could not be invoked
     */
    public static final Object invokeMethod(Class<?> clazz, Method method, Object obj, Object... args) {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(method, "method");
            // A null obj is passed through, as for static methods. An obj that is not a clazz
            // instance fails the cast, and that failure is recorded.
            Object objCast = obj != null ? clazz.cast(obj) : obj;
            try {
                return method.invoke(objCast, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException | InvocationTargetException unused) {
                return null;
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ReflectionHelper.class);
            return null;
        }
    }
}
