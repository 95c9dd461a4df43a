/*
 * Touch listener that logs an event binding when a touch is released, then passes the touch on to
 * the listener the root view had before. Both views are held weakly, so once either is collected
 * logging stops while delegation goes on.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.appevents.codeless.internal.EventBinding;

import java.lang.ref.WeakReference;

public final class CodelessEvents {

  public static final class ViewTouchListener implements View.OnTouchListener {
    public ViewTouchListener(
        EventBinding mapping,
        View hostView,
        View rootView) {
      this.binding = mapping;
      this.targetRef = new WeakReference<>(rootView);
      this.sourceRef = new WeakReference<>(hostView);
      // The earlier listener is read once, here; a listener set on the root view later is not
      // seen.
      this.delegate = ViewTouchHelper.getExistingOnTouchListener(rootView);
      this.enabled = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
      View ref = this.sourceRef.get();
      View rootView = this.targetRef.get();
      // Action 1 is MotionEvent.ACTION_UP, so only a release logs, and only while both views are
      // still reachable.
      if (ref != null && rootView != null && motionEvent.getAction() == 1) {
        EventLogger.logEvent(this.binding, ref, rootView);
      }

      boolean handled;
      // The result is true only when a delegate exists and consumes the event; with no delegate
      // the touch is reported as not handled.
      if (this.delegate != null && this.delegate.onTouch(view, motionEvent)) {
        handled = true;
      } else {
        handled = false;
      }

      return handled;
    }

    public final View.OnTouchListener delegate;
    public boolean enabled;
    public final EventBinding binding;
    public final WeakReference<View> targetRef;
    public final WeakReference<View> sourceRef;
  }

}
