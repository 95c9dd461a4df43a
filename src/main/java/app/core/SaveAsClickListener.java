package app.core;

import android.content.DialogInterface;

import net.elrilin.relax.sounds.ui.mixer.MixerFragment;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog;

/**
 * "Save as" of the mixer's save prompt: opens the save dialog for a new mix.
 */
public final class SaveAsClickListener implements DialogInterface.OnClickListener {
    public final MixerFragment fragment;

    public SaveAsClickListener(MixerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Id 0 asks the dialog to create a new mix rather than edit one.
        SaveMixDialog.Companion.newInstance(0L).show(fragment.getChildFragmentManager(), "dialog_edit_mix");
    }
}
