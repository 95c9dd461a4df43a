/*
 * Runnable that performs one of eight deferred actions on a target object, with the action fixed
 * by the constructor that built it. run switches on kind and casts target to the type that
 * constructor took. Because both fields are final and set only in the constructors, kind and
 * target type stay paired. The actions are: invalidating a menu, a progress bar call, calls on
 * ExoPlayer and DRM session objects, MyTarget SDK auto-initialization, a guarded call sequence on
 * a MyTarget ep, and clearing a CircularImageView highlight.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.common.MyTargetManager;

import java.util.Map;
import java.util.Objects;

import net.elrilin.relax.sounds.utils.CircularImageView;

public final class TaskRunnable implements Runnable {

    /**
     * Holds a value from 0 to 7. run sends 7, and any value with no matching case, to the
     * CircularImageView branch in default.
     */
    public final int kind;

    public final Object        target;


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                break;
            case 1:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) this.target);
                break;
            case 2:
                final com.google.android.exoplayer2.f0 player1 = (com.google.android.exoplayer2.f0) this.target;
                final int value = com.google.android.exoplayer2.f0.c.b;
                player1.d();
                break;
            case 3:
                ((DefaultDrmSession) this.target).b(null);
                break;
            case 4:
                final com.google.android.exoplayer2.source.l hlsMediaPeriod = (com.google.android.exoplayer2.source.l) this.target;
                final Map<String, String> m = com.google.android.exoplayer2.source.l.M;
                hlsMediaPeriod.z();
                break;
            case 5:
                final MyTargetContentProvider myTargetContentProvider = (MyTargetContentProvider) this.target;
                final int value2 = MyTargetContentProvider.b;
                Objects.requireNonNull(myTargetContentProvider);
                try {
                    // Reads the app's own manifest meta-data to decide whether the MyTarget SDK
                    // should start itself.
                    final Context context = myTargetContentProvider.getContext();
                    final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                    final Bundle metaData = applicationInfo.metaData;
                    // metaData is null when the application declares no meta-data. Both that case
                    // and a missing key fall through to initialization, so only an explicit 0
                    // turns it off.
                    final Object value3 = metaData != null ? metaData.get("com.my.target.autoInitMode") : null;
                    if (value3 != null) {
                        // The value is expected to be an Integer. Any other type throws
                        // ClassCastException, which the catch below handles like any other
                        // failure.
                        if (((Integer) value3).intValue() != 0) {
                            com.my.target.ae.c("start autoinitialization");
                            MyTargetManager.initSdk(context);
                        }
                    } else {
                        com.my.target.ae.c("start autoinitialization");
                        MyTargetManager.initSdk(context);
                    }
                } catch (Throwable t) {
                    // Any Throwable, including a missing package entry, is caught, and its message
                    // is passed to ae.c. run returns normally, so nothing propagates to whoever
                    // posted this task.
                    com.my.target.ae.c("autoinitialization failed: " + t.getMessage());
                }
                break;
            case 6:
                final com.my.target.ep instance = (com.my.target.ep) this.target;
                // Acts only while m is true and sets it back to false afterwards. Running this
                // task twice in a row performs the calls once.
                if (instance.m) {
                    instance.b();
                    instance.c.T(false);
                    instance.c.eZ();
                    instance.m = false;
                    break;
                } else {
                    break;
                }
            default:
                CircularImageView.Companion companion = CircularImageView.Companion;
                // Fails fast if the target is null, reporting it under the name this$0.
                Intrinsics.checkNotNullParameter((Object) this.target, "this$0");
                // The highlight is cleared only when highlighting is both enabled and currently
                // on. invalidate then triggers a redraw without it.
                if (((CircularImageView)this.target).highlightEnabled && ((CircularImageView)this.target).highlighted) {
                    ((CircularImageView)this.target).highlighted = false;
                    ((CircularImageView)this.target).invalidate();
                    break;
                } else {
                    break;
                }

        }
    }

    /**
     * Each constructor pairs one target type with one kind. A new action needs a new constructor,
     * an unused kind value and a case in run. Otherwise the new kind falls into default and its
     * target is cast to CircularImageView.
     */
    public TaskRunnable(final DefaultDrmSession defaultDrmSession) {
        this.kind = 3;
        this.target = defaultDrmSession;
    }

    public TaskRunnable(final com.my.target.ep ep2) {
        this.kind = 6;
        this.target = ep2;
    }

    public TaskRunnable(final MyTargetContentProvider myTargetContentProvider) {
        this.kind = 5;
        this.target = myTargetContentProvider;
    }

    public TaskRunnable(final com.google.android.exoplayer2.source.l l) {
        this.kind = 4;
        this.target = l;
    }

    public TaskRunnable(final com.google.android.exoplayer2.f0 f0) {
        this.kind = 2;
        this.target = f0;
    }

    public TaskRunnable(final ContentLoadingProgressBar contentLoadingProgressBar) {
        this.kind = 1;
        this.target = contentLoadingProgressBar;
    }

    public TaskRunnable(final ComponentActivity componentActivity) {
        this.kind = 0;
        this.target = componentActivity;
    }

    public TaskRunnable(final CircularImageView circularImageView) {
        this.kind = 7;
        this.target = circularImageView;
    }

}
