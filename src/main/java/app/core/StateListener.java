/*
 * Callback contract for start, stop, and progress given as an integer percentage.
 */
package app.core;

public interface StateListener {
    void onProgress(int percent);
    void onStart();
    void onStop();
}
