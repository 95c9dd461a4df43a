/*
 * Shows subscription offers as clickable cards in a RecyclerView, styled from
 * SubscriptionScreenStyles. onCreateViewHolder inflates the card layout, finds its child views for
 * a PurchasesItemBinding and attaches a click listener built from the holder and this adapter.
 * onBindViewHolder then sets each card's colors, badge, title and price from a PurchaseDetails
 * item. Items are submitted through ListAdapter, which diffs them with PurchaseDiffCallback and
 * matches offers by SKU.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.text.DecimalFormat;
import java.util.Locale;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles;

public final class PurchasesAdapter extends ListAdapter {
    public final ItemClickListener listener;
    public final SubscriptionScreenStyles styles;

    public PurchasesAdapter(ItemClickListener listener, SubscriptionScreenStyles styles) {
        // ListAdapter uses this callback to compute list changes when a list is submitted; items
        // must be PurchaseDetails, because every cast in this class assumes so.
        super(new PurchaseDiffCallback());
        this.listener = listener;
        this.styles = styles;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemHolder, "holder");
        PurchaseDetails item = (PurchaseDetails) getItem(i);
        // The offer whose sku equals the focus SKU gets the focus colors. Every other card gets
        // the plain button colors, which are set on each bind so that a recycled holder does not
        // keep colors from an earlier item.
        if (Intrinsics.areEqual(item.sku, this.styles.getFocusSku())) {
            itemHolder.binding.card.setCardBackgroundColor(this.styles.focusButtonBgColorValue());
            int focusButtonTextColor_2 = this.styles.focusButtonTextColorValue();
            itemHolder.binding.purchaseTitle.setTextColor(focusButtonTextColor_2);
            itemHolder.binding.subscriptionTotal.setTextColor(focusButtonTextColor_2);
        } else {
            itemHolder.binding.card.setCardBackgroundColor(this.styles.buttonBgColorValue());
            int buttonTextColor_2 = this.styles.buttonTextColorValue();
            itemHolder.binding.purchaseTitle.setTextColor(buttonTextColor_2);
            itemHolder.binding.subscriptionTotal.setTextColor(buttonTextColor_2);
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the icon shows only on the best-seller
        // offer and still takes up its space on every other card.
        itemHolder.binding.premiumSaveIcon.setVisibility(Intrinsics.areEqual(item.sku, this.styles.getBestSellerSku()) ? 0 : 4);
        // The pattern always keeps two decimals and drops a leading zero below one, so 4.5 becomes
        // "4.50" and 0.99 becomes ".99".
        String format = new DecimalFormat("#.00").format(item.totalPrice);
        Intrinsics.checkNotNullExpressionValue(format, "DecimalFormat(\"#.00\").format(details.totalPrice)");
        // currencyAtBeginning decides where the symbol goes: with "$" and 4.50 the text is "$4.50"
        // when true and "4.50$" when false.
        String str = item.currencyAtBeginning ? item.currencySymbol + format : format + item.currencySymbol;
        PurchasesItemBinding purchasesItemBinding = itemHolder.binding;
        Context context = purchasesItemBinding.root.getContext();
        // The month count is turned into a string by concatenation and passed as the format
        // argument of the string resource.
        purchasesItemBinding.purchaseTitle.setText(purchasesItemBinding.root.getContext().getString(R.string.subs_period_more_months, item.subscriptionMonths + ""));
        String str2 = item.subscriptionPeriod;
        String lowerCase = str2.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // The period is lower-cased in Locale.ROOT so "P1Y" and "p1y" both match whatever the
        // device locale is. Any other period falls back to the per-month wording.
        if (Intrinsics.areEqual(lowerCase, "p1y")) {
            purchasesItemBinding.subscriptionTotal.setText(context.getString(R.string.subs_price_per_year_after_free_trial, str));
        } else {
            purchasesItemBinding.subscriptionTotal.setText(context.getString(R.string.subs_price_per_month_after_free_trial, str));
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchases_item_layout, viewGroup, false);
        // i2 holds the ID being looked up, so if a lookup returns null, the error names the first
        // view that is missing.
        int i2 = R.id.premium_save_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.premium_save_icon);
        if (imageView != null) {
            i2 = R.id.purchaseTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.purchaseTitle);
            if (textView != null) {
                // The inflated root is itself the card, so it fills both the root and the card
                // fields of the binding.
                CardView cardView = (CardView) inflate;
                i2 = R.id.subscriptionTotal;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.subscriptionTotal);
                if (textView2 != null) {
                    PurchasesItemBinding purchasesItemBinding = new PurchasesItemBinding(cardView, imageView, textView, cardView, textView2);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(purchasesItemBinding);
                    // The listener is attached once for each created holder, not in
                    // onBindViewHolder, so rebinding a recycled holder keeps the same listener.
                    cardView.setOnClickListener(new PurchaseItemClickListener(itemViewHolder, this));
                    return itemViewHolder;
                }
            }
        }
        // This point is reached only when a required child view is absent from the layout; the
        // message gives the resource name of that ID.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class PurchaseDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            PurchaseDetails oldItem = (PurchaseDetails) obj;
            PurchaseDetails newItem = (PurchaseDetails) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality uses PurchaseDetails equality, so a change in any compared field
            // causes that row to be rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            PurchaseDetails oldItem = (PurchaseDetails) obj;
            PurchaseDetails newItem = (PurchaseDetails) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Two items count as the same offer when their sku values match, even if the price or
            // other fields differ; areContentsTheSame then checks for those differences.
            return Intrinsics.areEqual(oldItem.sku, newItem.sku);
        }
    }
}
