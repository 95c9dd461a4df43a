/*
 * Single click listener shared by nine kinds of click target. Each constructor overload records a
 * kind code from 0 to 8 together with its target. onClick switches on that code and casts the
 * target back to the type that code stands for. kind and target are both final and are set only as
 * a pair by the constructors, so each cast in onClick matches the object that was stored.
 */
package app.core;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.timepicker.MaterialTimePicker;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog;
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog;
import net.elrilin.relax.sounds.ui.mixes.player.MixPlayerFragment;
import net.elrilin.relax.sounds.ui.rating.RatingDialog;
import net.elrilin.relax.sounds.ui.signin.SignInActivity;
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordFragment;
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment;

public final class ClickRouter implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    
    /**
     * The overload is picked by the static type of the argument, and that fixes the kind code. For
     * example, passing an AlarmDialog stores 2, so onClick later takes the case 2 branch and casts
     * back to AlarmDialog.
     */
    public ClickRouter(final com.my.target.eg target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickRouter(final com.my.target.he target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickRouter(final AlarmDialog target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickRouter(final AlarmMixesDialog target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickRouter(final MixPlayerFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickRouter(final RatingDialog target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickRouter(final SignInActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickRouter(final ForgotPasswordFragment target) {
        this.kind = 7;
        this.target = target;
    }

    public ClickRouter(final ManageUsernameFragment target) {
        this.kind = 8;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 8: {
                final ManageUsernameFragment manageUsernameFragment = (ManageUsernameFragment) target;
                manageUsernameFragment.fetchUniqueUsername();
                break;
            }
            // Hands both the fragment and the clicked view to the fragment's static handler.
            case 7: {
                ForgotPasswordFragment.onSendClick((ForgotPasswordFragment) target, view);
                break;
            }
            // This click is routed to the activity's normal back handling.
            case 6: {
                final SignInActivity signInActivity = (SignInActivity) target;
                signInActivity.onBackPressed();
                break;
            }
            // Switches the rating dialog to its opinion step. It shows the title (0 is
            // View.VISIBLE), swaps the image, relabels both buttons and shows the message text. It
            // then rebinds both button listeners, so the next clicks reach the opinion handlers
            // instead of this one.
            case 5: {
                final RatingDialog ratingDialog = (RatingDialog) target;
                final RatingDialogBinding binding = ratingDialog.getBinding();
                binding.titleTxt.setVisibility(0);
                binding.titleTxt.setText(R.string.rating_give_opinion_title);
                binding.infographicImageView.setImageResource(R.drawable.ic_man);
                binding.positiveBtn.setText(R.string.rating_give_opinion_btn_positive);
                binding.negativeBtn.setText(R.string.rating_give_opinion_btn_negative);
                final TextView messageTxt = binding.messageTxt;
                messageTxt.setText(R.string.rating_give_opinion_message);
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the value as is
                // rather than scaling it a second time.
                messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTxt.getContext().getResources().getDimension(R.dimen._4ssp));
                messageTxt.setTextColor(ContextCompat.getColor(messageTxt.getContext(), R.color.gnt_gray));
                messageTxt.setVisibility(0);
                binding.positiveBtn.setOnClickListener(SharedClickListeners.OPINION_POSITIVE);
                binding.negativeBtn.setOnClickListener(new OpinionNegativeListener(ratingDialog));
                break;
            }
            case 4: {
                final MixPlayerFragment mixPlayerFragment = (MixPlayerFragment) target;
                // A bar at its maximum is taken as a finished mix. For example, with max 100 and
                // progress 100, both progress values are reset to 0 and the mix from the arguments
                // is played again. With progress 40, playback is only toggled.
                if (mixPlayerFragment.getBinding().progressBar.getMax() == mixPlayerFragment.getBinding().progressBar.getProgress()) {
                    mixPlayerFragment.getBinding().progressBar.setSecondaryProgress(0);
                    mixPlayerFragment.getBinding().progressBar.setProgress(0);
                    mixPlayerFragment.getMixViewModel().playMix(mixPlayerFragment.getArgs().mix);
                    break;
                }
                mixPlayerFragment.getMixerViewModel().togglePlayback();
                break;
            }
            case 3: {
                final AlarmMixesDialog alarmMixesDialog = (AlarmMixesDialog) target;
                alarmMixesDialog.dismiss();
                break;
            }
            // The time array is read as hour at index 0 and minute at index 1, so it must hold at
            // least two entries. The time is logged, then a time picker is preset to it.
            case 2: {
                final AlarmDialog alarmDialog = (AlarmDialog) target;
                final Integer[] time = alarmDialog.getViewModel().getAlarmTime();
                final Logger.Root logger = Logger.ROOT;
                final StringBuilder sb = new StringBuilder();
                sb.append("[alrm] setting dialog time is ");
                sb.append(time[0]);
                sb.append(':');
                sb.append(time[1]);
                logger.log(sb.toString());
                // In MaterialTimePicker, format 1 is the 24-hour clock and 0 the 12-hour clock,
                // chosen by the view model's is24Hour flag.
                final MaterialTimePicker build = new MaterialTimePicker.Builder().setHour((int)time[0]).setMinute((int)time[1]).setTimeFormat(alarmDialog.getViewModel().is24Hour ? 1 : 0).build();
                // The positive-button listener receives both the picker and the dialog, so it can
                // read the chosen time back into the dialog.
                build.addOnPositiveButtonClickListener(new TimePickedListener(build, alarmDialog));
                // The picker is shown in the dialog's child fragment manager, which ties its
                // lifetime to the dialog.
                build.show(alarmDialog.getChildFragmentManager(), "TimePickerdialog");
                break;
            }
            case 1: {
                final com.my.target.gv.a listener = ((com.my.target.he) target).p;
                // When the p field is null, this click does nothing.
                if (listener != null) {
                    listener.dQ();
                }
                break;
            }
            case 0: {
                final com.my.target.eg adView = (com.my.target.eg) target;
                adView.a.onCloseClick();
                break;
            }
        }
    }
}
