package app.core;

import android.util.Log;

/** A log tree that writes to the system log. */
public class LogTree {

    private static final String DEFAULT_TAG = "RelaxSounds";

    public void log(int priority, String tag, String message, Throwable throwable) {
        String text = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }
}
