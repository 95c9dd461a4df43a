/*
 * Names the listener type for SessionState changes without adding methods.
 */
package app.core;

public interface DataSubscriber extends StateListener<SessionState> {
}
