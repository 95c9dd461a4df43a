/*
 * Keeps a row's binding so the adapter can fill its views; the item view is that binding's root.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one description line of DescriptionListAdapter.
 */
public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public final TextViewsBinding binding;

    public DescriptionViewHolder(TextViewsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
