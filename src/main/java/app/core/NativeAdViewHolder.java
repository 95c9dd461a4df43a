/*
 * Holds, for one ad row, the loader that supplies ad views, the row's root view, and a weak
 * reference to the adContainer group inside it, found once when the holder is made.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import net.elrilin.relax.sounds.R;

/**
 * A native-ad row of the mix list (item_native_ad): the ad goes into adContainer.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeLoader adProvider;
    /**
     * The reference is weak, so the holder does not keep the container alive by itself. get() can
     * return null, and does from the start when the row has no adContainer.
     */
    public final WeakReference<ViewGroup> adContainer;
    public final View contentView;

    public NativeAdViewHolder(View view, NativeLoader adProvider) {
        super(view);
        this.adProvider = adProvider;
        this.adContainer = new WeakReference<>((ViewGroup) view.findViewById(R.id.adContainer));
        this.contentView = view;
    }
}
