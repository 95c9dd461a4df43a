/*
 * Shows a list of sounds as data-bound tiles and routes taps to the item listener. Items are
 * diffed with SoundListAdapter's diff callback. Each bind hands the row its sound, both view
 * models and the lifecycle owner, then runs the binding at once.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.main.MainViewModel;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;

/**
 * Grid of the sounds of one category (item_sound). A tap on a tile goes to the listener.
 */
public final class SoundAdapter extends ListAdapter<Sound, SoundAdapter.SoundViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    public final MainViewModel mainViewModel;
    public final MixerViewModel mixerViewModel;
    public final ItemClickListener listener;

    public SoundAdapter(LifecycleOwner lifecycleOwner, MainViewModel mainViewModel, MixerViewModel mixerViewModel,
            ItemClickListener listener) {
        // Reusing the mixer list's diff callback means both lists judge sounds as the same or
        // changed by one rule.
        super(new SoundListAdapter.SoundDiffCallback());
        this.lifecycleOwner = lifecycleOwner;
        this.mainViewModel = mainViewModel;
        this.mixerViewModel = mixerViewModel;
        this.listener = listener;
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SoundItemBindingBase binding = SoundItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final SoundViewHolder holder = new SoundViewHolder(binding);
        // The click listener is set once per holder, not on every bind, and it reads the position
        // at click time, so it stays correct after items move.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAbsoluteAdapterPosition();
                // NO_POSITION means the holder is no longer bound, for example during removal;
                // such taps are dropped instead of reading an item at a stale position.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position, getItem(position), view);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        SoundItemBindingBase binding = holder.binding;
        // The row's values are set before its lifecycle owner: an owner already started binds at once.
        binding.setSound(getItem(position));
        binding.setViewModel(mainViewModel);
        binding.setMixerViewModel(mixerViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Runs the bindings now rather than on the next frame, so the tile shows the new sound
        // before it is drawn.
        binding.executePendingBindings();
    }

    public static final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final SoundItemBindingBase binding;

        public SoundViewHolder(SoundItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
