package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorPolicy {
    /**
     * Null when the lookup failed, so check it before invoking.
     */
    public static final Method removeOnCancelMethod;

    // Looked up reflectively; stays null when the method is unavailable.
    static {
        Method method = null;
        try {
            // Catching Throwable also covers linkage errors, not only NoSuchMethodException.
            method = ScheduledThreadPoolExecutor.class.getMethod(
                    "setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable ignored) {
        }
        removeOnCancelMethod = method;
    }
}
