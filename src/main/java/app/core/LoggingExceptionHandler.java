/*
 * A coroutine exception handler, registered under CoroutineExceptionHandler.Key in a context, that
 * passes each uncaught exception to Log2.error and does not rethrow it.
 */
package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  public LoggingExceptionHandler() {
    super(CoroutineExceptionHandler.Key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    Log2.error(exception);
  }
}
