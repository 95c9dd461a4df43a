package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A mix row of the mix list.
 */
public final class MixViewHolder extends RecyclerView.ViewHolder {
    public final ItemMixBinding binding;

    public MixViewHolder(ItemMixBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
