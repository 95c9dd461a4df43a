/*
 * Data-binding base for a native ad layout. The constructor receives every view of the layout and
 * passes the binding component, root view and local field count to ViewDataBinding. It keeps only
 * the NativeAdView and stores none of the remaining views.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding2 extends ViewDataBinding {
    @NonNull
    public final NativeAdView adView;

    public NativeAdBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout main, TextView adAttribution, RatingBar adRating, NativeAdView adView, LinearLayout buttons, Button adCallToAction, TextView ctaAdText, Button adClose, ImageView adIcon, MediaView adMedia, TextView adTitle, TextView adVersion, TextView adBody) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
