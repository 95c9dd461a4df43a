/*
 * Wraps a PurchasesItemBinding and uses its root view as the row's item view, so the adapter
 * reaches the card's views through binding.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one purchase card of PurchasesAdapter.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final PurchasesItemBinding binding;

    public ItemViewHolder(PurchasesItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
