package app.core;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
  public static final ThreadFactory INSTANCE = new BackgroundThreadFactory();

  /**
   * Creates a thread named AssetPackBackgroundExecutor for the given runnable.
   */
  @Override
  public final Thread newThread(Runnable runnable) {
    // Every thread gets this fixed name. Per the Thread constructor, it inherits daemon status and
    // priority from the creating thread.
    return new Thread(runnable, "AssetPackBackgroundExecutor");
  }
}
