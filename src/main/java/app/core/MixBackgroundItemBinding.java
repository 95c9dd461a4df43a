/*
 * Binds one wallpaper choice: the image comes from the drawable name in item, resolved through
 * MixWallpapers, and a frame shows when selected is true. Both setters set the same dirty bit and
 * request a rebind, and executeBindings redraws both views on every pass. Only item can be set
 * through setVariable; selected is set by calling setSelected directly.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrilin.relax.sounds.R;

/**
 * Binding of mix_background_item: variable 2 (item) is the wallpaper's drawable name.
 */
public class MixBackgroundItemBinding extends ViewDataBinding {
    public final ImageView wallpaperImage;
    public final View selectedFrame;
    @Nullable
    public String mItem;
    public boolean mSelected;
    private long mDirtyFlags = -1L;

    public MixBackgroundItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.wallpaperImage = root.findViewById(R.id.wallpaperImage);
        this.selectedFrame = root.findViewById(R.id.selectedFrame);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static MixBackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mix_background_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MixBackgroundItemBinding(null, root);
    }

    public void setItem(@Nullable String item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Unlike setItem, this announces no property change, and setVariable has no id for it.
     */
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a bind as pending; executeBindings does not check which bit
            // is set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setItem((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        Context context = getRoot().getContext();
        wallpaperImage.setImageResource(MixWallpapers.drawableOf(context, mItem));
        selectedFrame.setVisibility(mSelected ? View.VISIBLE : View.GONE);
    }
}
