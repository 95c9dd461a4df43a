/*
 * Shows a mixed list of category headers and mix rows built from AlarmWithState items.
 * getItemViewType picks the row type by class, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the item to the holder's binding. Mix rows share the adapter's
 * lifecycle owner and view model, so their radio buttons follow the view model's selected mix. A
 * tap on a mix row calls playPreview on the view model.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel;

/**
 * The alarm's mix picker: category titles and the mixes under them; a tap on a mix chooses it and
 * plays its preview.
 */
public final class AlarmMixesAdapter extends ListAdapter<AlarmWithState, BindingViewHolder> {
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_MIX = 1;

    public final LifecycleOwner lifecycleOwner;
    public final AlarmMixesViewModel viewModel;

    public static final DiffUtil.ItemCallback<AlarmWithState> DIFF = new DiffUtil.ItemCallback<AlarmWithState>() {
        @Override
        public boolean areItemsTheSame(@NonNull AlarmWithState oldItem, @NonNull AlarmWithState newItem) {
            // Comparing the class as well as the id keeps a category and a mix that share an id
            // from being treated as the same row.
            return oldItem.getClass() == newItem.getClass() && oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AlarmWithState oldItem, @NonNull AlarmWithState newItem) {
            return oldItem.equals(newItem);
        }
    };

    public AlarmMixesAdapter(LifecycleOwner lifecycleOwner, AlarmMixesViewModel viewModel) {
        super(DIFF);
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a MixItem is drawn as a category header.
        return getItem(position) instanceof AlarmWithState.MixItem ? TYPE_MIX : TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MIX) {
            AlarmMixItemBinding binding = new AlarmMixItemBinding(null, inflater.inflate(R.layout.alarm_mix_item, parent, false));
            // Set once per holder rather than on each bind, because the owner and view model are
            // the same for every row. The owner lets selectedMix changes reach the radio button
            // without a rebind from the adapter.
            binding.setLifecycle(lifecycleOwner);
            binding.setViewModel(viewModel);
            return new BindingViewHolder.MixViewHolder(binding);
        }
        return new BindingViewHolder.SoundViewHolder(
                new StatusTextBinding(null, inflater.inflate(R.layout.alarm_mix_category_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        AlarmWithState item = getItem(position);
        if (holder instanceof BindingViewHolder.MixViewHolder) {
            AlarmMixesBinding binding = ((BindingViewHolder.MixViewHolder) holder).binding;
            binding.setItem(item);
            // The lambda captures this bind's item, so a recycled row previews the mix it now
            // shows.
            binding.getRoot().setOnClickListener(v -> viewModel.playPreview((AlarmWithState.MixItem) item));
            binding.executePendingBindings();
        } else {
            BaseBinding binding = ((BindingViewHolder.SoundViewHolder) holder).binding;
            // Every item that is not a MixItem must be an ItemData, or this cast throws a
            // ClassCastException.
            binding.setItem((AlarmWithState.ItemData) item);
            // Executed immediately so a recycled header does not show its previous title for a
            // frame.
            binding.executePendingBindings();
        }
    }
}
