package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel;

/**
 * The delete button of a mixer row (kind 2 of ViewClickListener, split out for the mixer list):
 * takes the sound out of the mixer and drops its row.
 */
public final class RemoveSoundClickListener implements View.OnClickListener {
    public final SoundListAdapter.SoundViewHolder holder;
    public final SoundListAdapter adapter;

    public RemoveSoundClickListener(SoundListAdapter.SoundViewHolder holder, SoundListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView's NO_POSITION: the holder is no longer bound, for example
        // mid-removal. Such clicks do nothing.
        if (-1 != holder.getAbsoluteAdapterPosition()) {
            // The adapter's current list is read-only, and ListAdapter ignores resubmitting the
            // same instance. A mutable copy is edited and submitted instead.
            List<Sound> list = new ArrayList<>(adapter.getCurrentList());
            Sound sound = adapter.getCurrentList().get(holder.getAbsoluteAdapterPosition());
            MixerViewModel mixerViewModel = adapter.mixerViewModel;
            // The mixer is toggled before the row is removed. remove drops only the first element
            // equal to the sound.
            mixerViewModel.toggleSelectedSound(sound);
            list.remove(sound);
            // The list is resubmitted one item shorter, so the clicked row disappears from this
            // adapter.
            adapter.submitList(list);
        }
    }
}
