package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of {@code ad_admob_native_view}: like {@link AdNativeBannerBinding}, only its root ad view. */
public class AdNativeViewBinding extends AdNativeBannerBinding {

    public AdNativeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
    }
}
