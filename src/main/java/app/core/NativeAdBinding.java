/*
 * Concrete data binding for the native ad layout, with no variables and no observed fields.
 * sViewsWithIds maps layout ids to slots 1 to 11 of the 12-element array that mapBindings fills.
 * The private constructor casts slot 0 to the root NativeAdView and casts the other slots to their
 * view types for the superclass. dirtyFlags records a pending rebind: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.core;

import android.util.SparseIntArray;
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

import net.elrilin.relax.sounds.R;

public class NativeAdBinding extends NativeAdLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.native_icon_image, 2);
        sViewsWithIds.put(com.karumi.dexter.R.id.content, 3);
        sViewsWithIds.put(R.id.headline, 4);
        sViewsWithIds.put(R.id.ad_information, 5);
        sViewsWithIds.put(R.id.native_title, 6);
        sViewsWithIds.put(R.id.row_two, 7);
        sViewsWithIds.put(R.id.ad_stars, 8);
        sViewsWithIds.put(R.id.native_text, 9);
        sViewsWithIds.put(R.id.native_sponsored, 10);
        sViewsWithIds.put(R.id.native_cta, 11);
    }
    /**
     * Any nonzero value means bindings are pending. The constructor's invalidateAll call sets it
     * to 1.
     */
    public long dirtyFlags = -1;

    public NativeAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array has 12 slots: index 0 for the root and indices 1 to 11 for the ids in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[5],
                (RatingBar) bindings[8],
                (NativeAdView) bindings[0],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[3],
                (LinearLayout) bindings[4],
                (Button) bindings[11],
                (ImageView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (LinearLayout) bindings[7]);
        // The root's tag is cleared, and then setRootTag attaches this binding to the view.
        this.adView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
