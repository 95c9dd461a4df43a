package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of {@code ad_admob_native_view_list}: like {@link AdNativeBannerBinding}, only its root ad view. */
public class AdNativeViewListBinding extends AdNativeBannerBinding {

    public AdNativeViewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
