/*
 * Handles clicks on the mix option buttons and on the save button of the mix edit dialog. Each
 * listener stores its owner dialog, a mix id and an action code. onClick casts the owner back
 * according to the action. Codes 0 to 2 expect a MoreMixOptionsDialog and share, delete or edit
 * the mix. The SaveMixDialog constructor fixes the action at 3, so the default branch hands the
 * click to SaveMixDialog.onSaveClicked.
 */
package net.elrilin.relax.sounds.ui.mixes.more;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog;

import app.core.DialogClickListeners;
import app.core.EventObserver;
public final class MoreMixOptionsClickListener implements View.OnClickListener {

    public final Object owner;
    // 0: share, 1: delete, 2: edit, otherwise: save from SaveMixDialog
    public final int action;
    public final long mixId;


    public MoreMixOptionsClickListener(final SaveMixDialog viewModel, final long mixId) {
        this.action = 3;
        this.owner = viewModel;
        this.mixId = mixId;
    }

    public MoreMixOptionsClickListener(final MoreMixOptionsDialog viewModel, final long mixId, final int action) {
        this.action = action;
        this.owner = viewModel;
        this.mixId = mixId;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                final MoreMixOptionsDialog moreMixOptionsDialog2 = (MoreMixOptionsDialog) this.owner;
                final long mixId2 = this.mixId;
                // The share-URL observer is attached to the dialog's view lifecycle before
                // shareMix is requested, so ShareMixAction receives the resulting event while the
                // view is alive.
                moreMixOptionsDialog2.getMixViewModel().getShareUrlEvent().observe(moreMixOptionsDialog2.getViewLifecycleOwner(), new EventObserver<>(new ShareMixAction(moreMixOptionsDialog2)));
                moreMixOptionsDialog2.getMixViewModel().shareMix(mixId2);
                break;
            }
            case 1: {
                final MoreMixOptionsDialog moreMixOptionsDialog3 = (MoreMixOptionsDialog) this.owner;
                final long mixId3 = this.mixId;
                // The mix is deleted only when this confirmation's positive button is pressed, and
                // the cancel button uses the shared DialogClickListeners.CANCEL. The alert takes
                // the options dialog's context before that dialog is dismissed on the next step.
                new MaterialAlertDialogBuilder(moreMixOptionsDialog3.requireContext()).setTitle(R.string.delete_mix_title).setMessage(R.string.dialog_message_delete_mix).setNegativeButton(R.string.cancel, DialogClickListeners.CANCEL).setPositiveButton(R.string.delete, (dialog, which) -> {
                    moreMixOptionsDialog3.getMixViewModel().deleteMix(mixId3);
                    dialog.dismiss();
                }).create().show();
                moreMixOptionsDialog3.dismiss();
                break;
            }
            case 2: {
                final MoreMixOptionsDialog moreMixOptionsDialog4 = (MoreMixOptionsDialog) this.owner;
                final long mixId4 = this.mixId;
                // Editing reopens the same mix id in a SaveMixDialog. It is shown through the
                // parent fragment manager because the options dialog itself is dismissed right
                // after.
                SaveMixDialog.Companion.newInstance(mixId4).show(moreMixOptionsDialog4.getParentFragmentManager(), "dialog_edit_mix");
                moreMixOptionsDialog4.dismiss();
                break;
            }
            default: {
                SaveMixDialog.onSaveClicked((SaveMixDialog)this.owner, this.mixId, view);
            }
        }
    }
}
