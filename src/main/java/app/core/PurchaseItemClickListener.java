/*
 * Passes a tap on a purchase row to the adapter's listener, along with the row's position, its
 * PurchaseDetails item and the tapped view. Taps that arrive while the holder has no adapter
 * position are dropped.
 */
package app.core;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 4 of ViewClickListener (ItemListAdapter there is PurchasesAdapter): hands a click on a
 * purchase card to the adapter's listener.
 */
public final class PurchaseItemClickListener implements View.OnClickListener {
    public final ItemViewHolder itemViewHolder;
    public final PurchasesAdapter adapter;

    public PurchaseItemClickListener(ItemViewHolder itemViewHolder, PurchasesAdapter adapter) {
        this.itemViewHolder = itemViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION, which means the holder is unbound or its row is being
        // removed, so there is no item to report.
        if (itemViewHolder.getAbsoluteAdapterPosition() != -1) {
            PurchaseDetails purchaseDetails = (PurchaseDetails) adapter.getItem(itemViewHolder.getAbsoluteAdapterPosition());
            int absoluteAdapterPosition = itemViewHolder.getAbsoluteAdapterPosition();
            Intrinsics.checkNotNullExpressionValue(purchaseDetails, "item");
            adapter.listener.onItemClick(absoluteAdapterPosition, purchaseDetails, view);
        }
    }
}
