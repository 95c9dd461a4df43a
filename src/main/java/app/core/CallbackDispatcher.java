/*
 * Dispatch callback that casts its target to PlayerListener and calls one load-lifecycle method,
 * picked by the kind fixed at construction.
 */
package app.core;

// Forwards one of three listener callbacks, chosen by kind.
public final class CallbackDispatcher implements DispatchCallback {
   public final int kind;

   public CallbackDispatcher(PlayerListener.EventContext player, MediaLoadDetails media, LoadEventInfo dataSpec, int kind) {
      this.kind = kind;
   }

   @Override
   public final void invoke(Object target) {
      // Kind 0 reports load started and 1 reports load completed; any other value, negatives
      // included, reports load canceled.
      switch (this.kind) {
      case 0:
         PlayerListener startedListener = (PlayerListener) target;
         startedListener.onLoadStarted();
         break;
      case 1:
         PlayerListener completedListener = (PlayerListener) target;
         completedListener.onLoadCompleted();
         break;
      default:
         PlayerListener canceledListener = (PlayerListener) target;
         canceledListener.onLoadCanceled();
      }
   }
}
