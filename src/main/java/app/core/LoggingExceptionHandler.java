package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends ContextElementBase implements CoroutineExceptionHandler {
  public LoggingExceptionHandler(CoroutineExceptionHandler.a key) {
    super(key);
  }

  /**
   * Logs uncaught coroutine exceptions and does not rethrow them.
   */
  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    AppLog.tree.error(exception);
  }
}
