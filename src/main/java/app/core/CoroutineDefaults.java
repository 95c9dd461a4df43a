package app.core;

public final class CoroutineDefaults {

    public static final kotlinx.coroutines.c dispatcher = DispatcherSource.DEFAULT;
    /**
     * Both dispatchers are fixed at class initialization and are never reassigned.
     */
    public final static kotlinx.coroutines.c fallbackDispatcher;

    static {
        kotlinx.coroutines.g dispatchers = kotlinx.coroutines.g.a;
        fallbackDispatcher = FallbackDispatcherSource.INSTANCE;
    }
}
