/*
 * Routes every log call to each planted LogTree, with the priority fixed by the method called: d,
 * debug and log use debug, and info, warn and error use their own levels. A tag set through tag
 * applies only to the next call on the same thread, because dispatch reads it and then clears it.
 * The nested Tree and its static aliases forward to the same static methods for callers that need
 * an instance.
 */
package app.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log facade: every call goes to the planted trees; {@link #tag(String)} names the
 * tag of the next call on the same thread.
 */
public final class Log2 {

    /**
     * Copy-on-write lets trees be planted or uprooted while another thread is looping in dispatch,
     * at the cost of copying the list on each change.
     */
    private static final List<LogTree> FOREST = new CopyOnWriteArrayList<>();
    private static final ThreadLocal<String> NEXT_TAG = new ThreadLocal<>();

    /**
     * Every alias below refers to this same Tree.
     */
    public static final Tree INSTANCE = new Tree();
    public static final Tree Companion = INSTANCE;
    public static final Tree LOG = INSTANCE;
    public static final Tree LOGGER = INSTANCE;
    public static final Tree Logger = INSTANCE;
    public static final Tree instance = INSTANCE;
    public static final Tree logger = INSTANCE;
    public static final Tree tree = INSTANCE;
    public static final Tree forest = INSTANCE;

    private Log2() {
    }

    public static void plant(LogTree logTree) {
        FOREST.add(logTree);
    }

    public static void uprootAll() {
        FOREST.clear();
    }

    public static void tag(String tag) {
        NEXT_TAG.set(tag);
    }

    public static void d(String message) {
        dispatch(Log.DEBUG, message, null);
    }

    public static void debug(String message) {
        dispatch(Log.DEBUG, message, null);
    }

    public static void log(String message) {
        dispatch(Log.DEBUG, message, null);
    }

    public static void info(String message) {
        dispatch(Log.INFO, message, null);
    }

    public static void warn(String message) {
        dispatch(Log.WARN, message, null);
    }

    public static void error(String message) {
        dispatch(Log.ERROR, message, null);
    }

    public static void error(Throwable throwable) {
        // A throwable without a message is logged with the text "null" and its stack trace.
        dispatch(Log.ERROR, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }

    private static void dispatch(int priority, String message, Throwable throwable) {
        // The tag is cleared before the loop, so it is used up even when no tree is planted.
        String tag = NEXT_TAG.get();
        NEXT_TAG.remove();
        for (LogTree logTree : FOREST) {
            logTree.log(priority, tag, message, throwable);
        }
    }

    /** The instance form of the facade, for callers that reach it through a field. */
    public static final class Tree {

        public void tag(String tag) {
            Log2.tag(tag);
        }

        public void d(String message) {
            Log2.d(message);
        }

        public void debug(String message) {
            Log2.debug(message);
        }

        public void log(String message) {
            Log2.log(message);
        }

        public void info(String message) {
            Log2.info(message);
        }

        public void error(String message) {
            Log2.error(message);
        }

        public void error(Throwable throwable) {
            Log2.error(throwable);
        }
    }
}
