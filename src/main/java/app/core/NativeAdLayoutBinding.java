/*
 * Holds the views of the native ad layout as final fields: the ad container, its layout groups,
 * the text labels, the rating stars, the icon and the call-to-action button. The class is abstract
 * and looks nothing up itself. A concrete subclass finds each view and passes it to the protected
 * constructor, along with the number of observed fields for ViewDataBinding.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/** The views of {@code ad_admob_native_view_list_constraint_old}; {@link NativeAdBinding} binds them. */
public abstract class NativeAdLayoutBinding extends ViewDataBinding {
    /**
     * Every field is marked non-null for callers, but nothing here checks the views that are
     * passed in.
     */
    @NonNull
    public final TextView adInformation;
    @NonNull
    public final RatingBar adStars;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final LinearLayout headline;
    @NonNull
    public final Button nativeCta;
    @NonNull
    public final ImageView nativeIconImage;
    @NonNull
    public final TextView nativeSponsored;
    @NonNull
    public final TextView nativeText;
    @NonNull
    public final TextView nativeTitle;
    @NonNull
    public final LinearLayout rowTwo;

    /**
     * Parameters map to fields by position. Several share a type (four TextViews, two
     * ConstraintLayouts and two LinearLayouts), so swapped arguments would still compile and fill
     * the wrong fields.
     */
    protected NativeAdLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView adInformation, RatingBar adStars, NativeAdView adView, ConstraintLayout background,
            ConstraintLayout content, LinearLayout headline, Button nativeCta, ImageView nativeIconImage,
            TextView nativeSponsored, TextView nativeText, TextView nativeTitle, LinearLayout rowTwo) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.adInformation = adInformation;
        this.adStars = adStars;
        this.adView = adView;
        this.background = background;
        this.content = content;
        this.headline = headline;
        this.nativeCta = nativeCta;
        this.nativeIconImage = nativeIconImage;
        this.nativeSponsored = nativeSponsored;
        this.nativeText = nativeText;
        this.nativeTitle = nativeTitle;
        this.rowTwo = rowTwo;
    }
}
