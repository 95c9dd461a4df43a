/*
 * Data binding for the premium banner layout. A static table registers six view ids with binding
 * slots 1 to 6. The constructor has mapBindings collect seven views, with the root in slot 0, and
 * hands them to the base class cast to their widget types. The binding declares no variables, so
 * the dirty flag only marks whether a rebind is pending.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;

public class PremiumBannerBinding extends PremiumBannerBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial value of -1 has every bit set, so the binding reports pending work until the
     * first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.premium_banner, 1);
        sViewsWithIds.put(R.id.imgIcon, 2);
        sViewsWithIds.put(R.id.btnUpgradeAction, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtInfo, 6);
    }

    public PremiumBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as registered in sViewsWithIds.
    private PremiumBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                                 Object[] bindings) {
        // Indices follow the static table. For example, btnUpgradeAction was registered as 3, so
        // bindings[3] is the MaterialButton, and slot 0 is the root card view.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[3], (MaterialCardView) bindings[0], (ImageView) bindings[2],
                (LinearLayout) bindings[4], (ConstraintLayout) bindings[1], (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[5]);
        // Clears any tag the layout left on the card view, then tags the root so this binding can
        // be found from it.
        this.bannerCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks everything dirty, and requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no views depend on variables.
            mDirtyFlags = 0;
        }
    }

}
