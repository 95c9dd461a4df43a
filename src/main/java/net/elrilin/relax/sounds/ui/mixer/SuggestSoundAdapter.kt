/*
 * Shows suggested sounds in a RecyclerView and diffs lists with
 * SoundListAdapter.SoundDiffCallback. Each row is a data-bound SoundMixerItemBinding that gets the
 * sound and both view models.
 */
package net.elrilin.relax.sounds.ui.mixer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemClickListener
import app.core.SoundListAdapter
import app.core.SoundMixerItemBinding
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.ui.main.MainViewModel

/**
 * Popular sounds of the current mix (suggest_item_sound). A tap on one goes to the listener.
 */
class SuggestSoundAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: MainViewModel,
    private val mixerViewModel: MixerViewModel,
    private val listener: ItemClickListener
) : ListAdapter<Sound, SuggestSoundAdapter.ViewHolder>(SoundListAdapter.SoundDiffCallback()) {

    class ViewHolder(val binding: SoundMixerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(SoundMixerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * The listener is attached once per holder and reads the position at tap time, so it stays
         * correct after the holder is recycled or items move.
         */
        holder.binding.root.setOnClickListener { view ->
            val position = holder.absoluteAdapterPosition
            // NO_POSITION means the row no longer maps to an item, and getItem would then fail, so
            // the tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, getItem(position), view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            lifecycleOwner = this@SuggestSoundAdapter.lifecycleOwner
            setSound(getItem(position))
            setViewModel(mainViewModel)
            setMixerViewModel(mixerViewModel)
            // The bindings are applied now rather than on the next frame, so a recycled row never
            // shows its previous sound.
            executePendingBindings()
        }
    }
}
