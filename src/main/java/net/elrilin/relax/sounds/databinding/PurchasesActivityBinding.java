/*
 * Inflates the purchases screen itself and holds its close button, icon, title, two recyclers,
 * EmptyView and footer. Unlike the bind-based bindings, inflate builds the tree and the
 * constructor then looks up each child once.
 */
package net.elrilin.relax.sounds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/** View binding of {@code purchases_activity}. */
public final class PurchasesActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnClose;
    public final ImageView premiumIcon;
    public final TextView purchasesTitle;
    public final RecyclerView descriptionList;
    public final EmptyView stateView;
    public final RecyclerView purchasesList;
    public final TextView purchasesFooter;

    private PurchasesActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnClose = rootView.findViewById(R.id.btnClose);
        this.premiumIcon = rootView.findViewById(R.id.premiumIcon);
        this.purchasesTitle = rootView.findViewById(R.id.purchasesTitle);
        this.descriptionList = rootView.findViewById(R.id.descriptionList);
        this.stateView = rootView.findViewById(R.id.stateView);
        this.purchasesList = rootView.findViewById(R.id.purchasesList);
        this.purchasesFooter = rootView.findViewById(R.id.purchasesFooter);
    }

    /**
     * The return type narrows View to LinearLayout, which Java allows for an override, so callers
     * get the narrower type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchasesActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is built unattached and the root's
        // layout_ attributes are not turned into LayoutParams. The cast throws ClassCastException
        // if the layout's root is not a LinearLayout.
        return new PurchasesActivityBinding((LinearLayout) inflater.inflate(R.layout.purchases_activity, null, false));
    }
}
