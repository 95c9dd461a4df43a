package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

import net.elrilin.relax.sounds.domain.models.Sound;
import net.elrilin.relax.sounds.ui.mixer.MixerFragment;

/**
 * One observer for several screens; the constructor fixes kind, which picks the branch in
 * onChanged and the type target is cast back to. Kind 0: the sounds selected in the mixer.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public LiveDataObserver(MixerFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            default: {
                MixerFragment fragment = (MixerFragment) this.target;
                // The mixer list shows the selected sounds as they are stored.
                ((SoundListAdapter) fragment.getBinding().mixerRecycler.getAdapter()).submitList((List<Sound>) value);
                return;
            }
        }
    }
}
