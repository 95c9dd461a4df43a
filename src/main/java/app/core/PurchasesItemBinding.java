/*
 * Keeps the views of one purchase card in fields, so code that fills the card reaches them
 * directly; getRoot returns the root card, as ViewBinding requires.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of {@code purchases_item_layout}. */
public final class PurchasesItemBinding implements ViewBinding {
    public final CardView root;
    public final ImageView premiumSaveIcon;
    public final TextView purchaseTitle;
    public final CardView card;
    public final TextView subscriptionTotal;

    /**
     * Every view is passed in as the caller found it; this class inflates nothing and looks
     * nothing up.
     */
    public PurchasesItemBinding(CardView root, ImageView premiumSaveIcon, TextView purchaseTitle, CardView card,
                                TextView subscriptionTotal) {
        this.root = root;
        this.premiumSaveIcon = premiumSaveIcon;
        this.purchaseTitle = purchaseTitle;
        this.card = card;
        this.subscriptionTotal = subscriptionTotal;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
