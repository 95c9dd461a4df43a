package net.elrilin.relax.sounds.utils.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.c;

import app.core.CoroutineDefaults;
import app.core.LaunchBlock;
import app.core.NullChecks;
import app.core.LaunchedJob;
import app.core.DispatcherHolder;
import app.core.LoggingExceptionHandler;
import app.core.CoroutineScopeOwner;

public final class CoroutineExtentionsKt {
    /**
     * Bit 0 of i marks the dispatcher as omitted, and it is then treated as null.
     */
    public static LaunchedJob safeLaunch$default(CoroutineScopeOwner coroutineScopeOwner, c dispatcher, CoroutineExceptionHandler coroutineExceptionHandler, LaunchBlock block, int i) {
        CoroutineContext context = dispatcher;
        if ((i & 1) != 0) {
            dispatcher = null;
            context = null;
        }
        NullChecks.checkParameter(coroutineScopeOwner, "<this>");
        int handlerKeyId = CoroutineExceptionHandler.A1;
        CoroutineExceptionHandler.a handlerKey = CoroutineExceptionHandler.a.a;
        LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(handlerKey);
        // Without a dispatcher, the context is DispatcherHolder.MAIN plus the logging handler. A
        // supplied dispatcher is used on its own, without that handler.
        if (dispatcher == null) {
            c defaultDispatcher = CoroutineDefaults.dispatcher;
            context = DispatcherHolder.MAIN.plus(exceptionHandler);
        }
        // Launches block on the owner in the context chosen above.
        return kotlinx.coroutines.a.e(coroutineScopeOwner, context, null, new CoroutineExtentionsKt$safeLaunch$1(block, null), 2, null);
    }
}
