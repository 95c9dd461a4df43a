/*
 * Single-method callback that receives each result as an Event.
 */
package app.core;

public interface ResultListener {
    void onResult(Event event);
}
