/*
 * Item click listener that sets the selected category in a SaveMixViewModel to the category at the
 * clicked position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixViewModel;

public final class MixItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemClickOwner owner;

    public MixItemClickListener(ItemClickOwner itemClickOwner, int i) {
        owner = itemClickOwner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // owner must be a CategoryPicker or the cast throws; a null view model makes the click a
        // no-op.
        SaveMixViewModel saveMixViewModel = ((CategoryPicker) owner).viewModel;
        if ((saveMixViewModel != null) && true) {
            MutableLiveData<MixCategory> selected = saveMixViewModel.selectedCategory;
            List<MixCategory> categories = saveMixViewModel.categories.getValue();
            // If the category list has no value yet, the selection becomes null; otherwise the
            // position must be within the list.
            selected.setValue(categories == null ? null : categories.get(i));
        }
    }

    public interface ItemClickOwner {
    }
}
