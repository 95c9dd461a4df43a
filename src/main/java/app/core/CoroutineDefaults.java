/*
 * Holds two shared coroutine dispatchers: the library's Default dispatcher and its IO dispatcher.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDefaults {

    public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    public final static CoroutineDispatcher fallbackDispatcher = Dispatchers.getIO();
}
