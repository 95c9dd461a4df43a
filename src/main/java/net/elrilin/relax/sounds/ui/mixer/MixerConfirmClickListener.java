/*
 * Routes a dialog's confirm-button click to one of two mix operations. The constructor that builds
 * the listener picks the operation: the MixerFragment constructor sets mode 0, which saves the
 * current sounds into the mix, and the MoreMixOptionsDialog constructor sets mode 1, which deletes
 * the mix. The owner is stored as Object and cast back in onClick according to mode, so each mode
 * always meets the owner type its constructor stored.
 */
package net.elrilin.relax.sounds.ui.mixer;

import android.content.DialogInterface;

import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsDialog;
public final class MixerConfirmClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    // 0: update the mix sounds in MixerFragment, otherwise: delete the mix from MoreMixOptionsDialog
    public final int mode;
    public final long mixId;

    public MixerConfirmClickListener(final MixerFragment viewModel, final long mixId) {
        this.mode = 0;
        this.owner = viewModel;
        this.mixId = mixId;
    }

    public MixerConfirmClickListener(final MoreMixOptionsDialog viewModel, final long mixId) {
        this.mode = 1;
        this.owner = viewModel;
        this.mixId = mixId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any nonzero mode takes the delete path. Only the values 0 and 1 are ever assigned.
        switch(mode){
            case 0: {
                final MixerFragment mixerFragment = (MixerFragment) this.owner;
                final long mixId = this.mixId;
                mixerFragment.getMixerViewModel().updateMixSounds(mixId);
                dialog.cancel();
                break;
            }
            default: {
                final MoreMixOptionsDialog moreMixOptionsDialog = (MoreMixOptionsDialog) this.owner;
                final long mixId2 = this.mixId;
                moreMixOptionsDialog.getMixViewModel().deleteMix(mixId2);
                dialog.dismiss();
                break;
            }
        }
    }
}
