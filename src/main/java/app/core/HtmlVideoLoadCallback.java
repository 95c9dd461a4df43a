/*
 * Handles the end of loading an HTML video web view by settling a future. In mode 0, a false flag
 * fails the future with an error of code 1. On success in mode 0, and in any other mode whatever
 * the flag, it passes owner.a.a to X4 on the web view's zzh() object when both are non-null. It
 * then completes the future with its own b field.
 */
package app.core;

import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcnx;
import com.google.android.gms.internal.ads.zzdqd;
import com.google.android.gms.internal.ads.zzehs;

import java.util.Objects;

public final class HtmlVideoLoadCallback implements zzcnx {
    public final int mode;
    public final zzdqd owner;
    public final zzcml webView;
    public final zzchk future;

    public HtmlVideoLoadCallback(zzdqd owner, zzcml webView, zzchk future, int i) {
        this.mode = i;
        this.owner = owner;
        this.webView = webView;
        this.future = future;
    }

    @Override
    public final void zza(boolean z) {
        switch (this.mode) {
            case 0:
                zzdqd owner = this.owner;
                zzcml webView = this.webView;
                zzchk future = this.future;
                Objects.requireNonNull(owner);
                // Returning here means a failed load never reaches the success steps below.
                if (!z) {
                    future.c(new zzehs(1, "Html video Web View failed to load."));
                    return;
                }
                if (!(owner.a.a == null || webView.zzh() == null)) {
                    webView.zzh().X4(owner.a.a);
                }
                future.b(future.b);
                return;
            // Any mode other than 0 ignores z and always takes the success path.
            default:
                zzdqd owner2 = this.owner;
                zzcml webView2 = this.webView;
                zzchk future2 = this.future;
                if (!(owner2.a.a == null || webView2.zzh() == null)) {
                    webView2.zzh().X4(owner2.a.a);
                }
                future2.b(future2.b);
                return;
        }
    }
}
