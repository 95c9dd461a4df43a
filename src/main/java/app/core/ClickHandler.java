/*
 * A single click listener that serves seven different screens and views. Each constructor records
 * a type tag from 0 to 6 and keeps its argument as an untyped target. onClick switches on that tag
 * and casts the target back to the matching class. Types 0 and 1 forward the click to an optional
 * listener. Type 2 confirms an alarm mix choice. Type 3 delegates to the mixer, types 4 and 5
 * close their dialog, and type 6 starts sign-in.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog;
import net.elrilin.relax.sounds.ui.mixer.MixerFragment;
import net.elrilin.relax.sounds.ui.mixes.edit.MixBackgroundPicker;
import net.elrilin.relax.sounds.ui.rating.RatingDialog;
import net.elrilin.relax.sounds.ui.signin.login.LoginFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler(com.my.target.fs source) {
        this.type = 0;
        this.target = source;
    }

    public ClickHandler(com.my.target.gx source) {
        this.type = 1;
        this.target = source;
    }

    public ClickHandler(AlarmMixesDialog alarmMixesDialog) {
        this.type = 2;
        this.target = alarmMixesDialog;
    }

    public ClickHandler(MixerFragment mixerFragment) {
        this.type = 3;
        this.target = mixerFragment;
    }

    public ClickHandler(MixBackgroundPicker mixBackgroundPicker) {
        this.type = 4;
        this.target = mixBackgroundPicker;
    }

    public ClickHandler(RatingDialog ratingDialog) {
        this.type = 5;
        this.target = ratingDialog;
    }

    public ClickHandler(LoginFragment loginFragment) {
        this.type = 6;
        this.target = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag is fixed by whichever constructor was used, so each instance always takes the
        // same branch.
        switch (this.type) {
            // The close listener may be unset, in which case the click does nothing.
            case 0: {
                com.my.target.fs.a closeListener = ((com.my.target.fs) this.target).d;
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
                return;
            }
            case 1: {
                com.my.target.gv.a listener = ((com.my.target.gx) this.target).r;
                if (listener != null) {
                    listener.dQ();
                }
                return;
            }
            case 2: {
                AlarmMixesDialog dialog = (AlarmMixesDialog) this.target;
                AlarmWithState.Item value = dialog.getMixesViewModel().selectedMix.getValue();
                // With no mix selected, only a short toast appears and the dialog stays open for
                // another choice.
                if (value == null) {
                    Toast.makeText(view.getContext(), R.string.alarm_no_mix_selected, Toast.LENGTH_SHORT).show();
                } else {
                    AlarmViewModel alarmViewModel = (AlarmViewModel) dialog.alarmViewModelLazy.getValue();
                    // The selection is copied into the alarm view model before dismissing, so the
                    // value is in place when the dialog goes away.
                    alarmViewModel.selectedMix.setValue(value);
                    dialog.dismiss();
                }
                return;
            }
            case 3:
                ((MixerFragment) this.target).onButtonClick();
                return;
            case 4: {
                DialogFragment picker = (MixBackgroundPicker) this.target;
                picker.dismiss();
                return;
            }
            case 5: {
                DialogFragment ratingDialog = (RatingDialog) this.target;
                ratingDialog.dismiss();
                return;
            }
            // Because the constructors only assign 0 through 6, this branch is reached only for
            // type 6, the LoginFragment target.
            default:
                LoginFragment.onSignInClicked((LoginFragment) this.target, view);
                return;
        }
    }
}
