package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Binding of {@code ad_admob_native_view}: no variables, only its root ad view. */
public class AdNativeViewBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdView adView;

    private long dirtyFlags = -1;

    public AdNativeViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.adView = (NativeAdView) view;
        this.adView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
