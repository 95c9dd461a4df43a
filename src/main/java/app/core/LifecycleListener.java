/*
 * Callback contract for start, stop and destroy events, each delivered as a separate no-argument
 * call.
 */
package app.core;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
