/*
 * Holds a connectivity state, starting at IDLE, and a list of pending listeners that each state
 * change takes over. Once SHUTDOWN is reached no later state is accepted, and setting the current
 * state again does nothing.
 */
package app.core;

import com.google.common.base.Preconditions;

import io.grpc.ConnectivityState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ConnectivityStateManager {
    /**
     * Volatile so that reads on other threads see the newest state.
     */
    public volatile ConnectivityState state = ConnectivityState.IDLE;
    public ArrayList<StateListener> listeners = new ArrayList<StateListener>();

    /** Updates {@code state} and clears the pending listeners. */
    public void setState(ConnectivityState newState) {
        Preconditions.checkNotNull(newState, "newState");
        if (state == newState || state == ConnectivityState.SHUTDOWN) {
            return;
        }
        state = newState;
        if (listeners.isEmpty()) {
            return;
        }
        // The list is swapped for a fresh one before the old one is walked, so a listener added
        // during the walk waits for the next change.
        ArrayList<StateListener> listenersCopy = listeners;
        listeners = new ArrayList<StateListener>();

        // A listener carries no callback, so any pending one ends in a NullPointerException.
        Iterator<StateListener> iterator = listenersCopy.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
    }

    public static final class StateListener {
    }
}
