/*
 * Adapts an Android Handler to zzalg, and most methods forward straight to the Handler. q, t and
 * zzb wrap a Handler Message in a PooledMessage taken from a static pool. r sends that Message to
 * the front of the queue and then recycles the wrapper. The pool is shared by every instance and
 * is locked on itself for each access here.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzalf;
import com.google.android.gms.internal.ads.zzalg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HandlerWrapper implements zzalg {
    public final Handler handler;
    // Guarded by messagePool.
    @GuardedBy("messagePool")
    public static final List<PooledMessage> messagePool = new ArrayList<>(50);

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /**
     * This takes the last element, so removal shifts nothing. When the pool is empty, a new
     * PooledMessage is made with a null argument.
     */
    public static PooledMessage obtain() {
        synchronized (messagePool) {
            return messagePool.isEmpty() ? new PooledMessage(null) : messagePool.remove(messagePool.size() - 1);
        }
    }

    @Override
    public final boolean c(int what) {
        return handler.sendEmptyMessage(what);
    }

    @Override
    public final boolean d(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public final void o(int what) {
        handler.removeMessages(what);
    }

    @Override
    public final void p(@Nullable Object token) {
        // null is passed instead of token, so every pending callback and message on the handler is
        // removed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final zzalf q(int what, @Nullable Object obj) {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    @Override
    public final boolean r(zzalf message) {
        Handler handler = this.handler;
        PooledMessage pooled = (PooledMessage) message;
        Message inner = pooled.message;
        // This throws NullPointerException if the wrapper holds no Message.
        Objects.requireNonNull(inner);
        boolean sent = handler.sendMessageAtFrontOfQueue(inner);
        // The wrapper is recycled whether or not the send succeeded, so callers must not use it
        // again.
        pooled.recycle();
        return sent;
    }

    @Override
    public final boolean s(int what, long uptimeMs) {
        return handler.sendEmptyMessageAtTime(what, uptimeMs);
    }

    @Override
    public final zzalf t(int what, int arg1, int arg2) {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    @Override
    public final boolean u(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public final zzalf zzb(int what) {
        PooledMessage message = obtain();
        message.message = handler.obtainMessage(what);
        return message;
    }
}
