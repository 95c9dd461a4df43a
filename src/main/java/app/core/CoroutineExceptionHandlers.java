/*
 * Dispatches an uncaught coroutine exception to each CoroutineExceptionHandler found by
 * ServiceLoader, then to the current thread's uncaught exception handler. The handler list is
 * loaded once, when the class is initialized, through the class loader of the
 * CoroutineExceptionHandler interface, and every call to handleUncaught then walks that same list.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlin.ExceptionsKt;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionHandlers {

    public static final List<CoroutineExceptionHandler> handlers;
    static {
        // Draining the iterator into a list here creates the providers once, in the order
        // ServiceLoader finds them.
        handlers = SequencesKt
                .toList(
                        SequencesKt
                                .asSequence(
                                        ServiceLoader
                                                .load(
                                                        CoroutineExceptionHandler.class,
                                                        CoroutineExceptionHandler.class.getClassLoader()
                                                )
                                                .iterator()
                                ));
    }

    public static final void handleUncaught(final CoroutineContext coroutineContext, final Throwable t) {
        final Iterator<CoroutineExceptionHandler> iterator = handlers.iterator();
        while (iterator.hasNext()) {
            final CoroutineExceptionHandler obj = iterator.next();
            // A handler that throws does not stop the loop; its failure is reported at once and
            // the remaining handlers still run.
            try {
                obj.handleException(coroutineContext, t);
            } catch (Throwable t1) {
                final Throwable t2;
                final Thread currentThread = Thread.currentThread();
                final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // If a handler rethrows the very exception it was given, that exception is
                // reported unwrapped; otherwise the new failure is wrapped and the original is
                // attached as suppressed, so both traces reach the thread handler.
                if (t == t1) {
                    t2 = t;
                } else {
                    t2 = new RuntimeException("Exception while trying to handle coroutine exception", t1);
                    ExceptionsKt.addSuppressed(t2, t);
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, t2);
            }
        }
        // Reached after the handlers have run, so the original exception goes to the thread
        // handler once more, even if a failing handler already caused it to be reported.
        final Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, t);
    }
}
