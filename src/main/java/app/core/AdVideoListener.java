/*
 * When zzg fires, calls zzj on the object that the wrapped ad web view returns from u(), and does
 * nothing if u() returns null.
 */
package app.core;

import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzdbw;

public final class AdVideoListener implements zzdbw {
    public final zzcml adWebView;

    @Override
    public final void zzg() {
        zzcml webView = this.adWebView;
        if (webView.u() != null) {
            webView.u().zzj();
        }
    }

    public AdVideoListener(zzcml webView) {
        this.adWebView = webView;
    }
}
