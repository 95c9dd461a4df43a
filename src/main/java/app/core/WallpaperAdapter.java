/*
 * Lists background names and keeps one of them in selected. Each tap replaces selected and redraws
 * every row so that only the matching row shows as marked. Nothing reaches the view model until
 * confirm is called. selected starts from the view model's imageUrl and may be null.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import net.elrilin.relax.sounds.ui.mixes.edit.MixBackgroundPicker;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixViewModel;

/**
 * The backgrounds of R.array.mixWallpapers (drawable names). A tap marks one; the picker's confirm
 * button hands the marked one to the mix being saved. It starts on the mix's current background.
 */
public final class WallpaperAdapter extends ListAdapter<String, WallpaperAdapter.WallpaperViewHolder> {
    public final MixBackgroundPicker picker;
    public final SaveMixViewModel viewModel;
    /**
     * Can be null, which leaves every row unmarked and makes confirm do nothing.
     */
    public String selected;

    public WallpaperAdapter(MixBackgroundPicker picker, SaveMixViewModel viewModel) {
        super(WallpaperDiffCallback.INSTANCE);
        this.picker = picker;
        this.viewModel = viewModel;
        this.selected = viewModel.getImageUrl().getValue();
    }

    /** Sets the marked background on the mix being saved. */
    public void confirm() {
        // Skips a null or empty selection, so confirming with nothing marked keeps the mix's
        // current background.
        if (selected != null && !selected.isEmpty()) {
            viewModel.getImageUrl().setValue(selected);
        }
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MixBackgroundItemBinding binding = MixBackgroundItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        WallpaperViewHolder holder = new WallpaperViewHolder(binding);
        binding.getRoot().setOnClickListener(view -> {
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and such
            // a tap is ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                selected = getItem(position);
                // Rebinds every row, so the row marked before and the newly tapped row both
                // redraw.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        String name = getItem(position);
        holder.binding.setItem(name);
        // Objects.equals accepts a null selected and returns false, so no row is marked.
        holder.binding.setSelected(Objects.equals(name, selected));
        // Applies the bound values right away, so a reused row does not show the previous item's
        // mark for a frame.
        holder.binding.executePendingBindings();
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final MixBackgroundItemBinding binding;

        public WallpaperViewHolder(MixBackgroundItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A background is identified only by its name, so identity and content are one and the same
     * test. A renamed entry counts as one removal plus one insertion.
     */
    public static final class WallpaperDiffCallback extends DiffUtil.ItemCallback<String> {
        public static final WallpaperDiffCallback INSTANCE = new WallpaperDiffCallback();

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    }
}
