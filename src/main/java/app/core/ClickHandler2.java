/*
 * One View.OnClickListener serves several screens. Each constructor records a kind together with
 * the screen object that owns the click. onClick switches on kind, casts target back to the
 * matching type and runs that screen's action. Because kind and target are only ever set together
 * in the constructors, each cast in onClick matches the object that was stored.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.alarm.AlarmDeleteClickListener;
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog;
import net.elrilin.relax.sounds.ui.mixes.player.MixPlayerFragment;
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity;
import net.elrilin.relax.sounds.ui.rating.RatingDialog;
import net.elrilin.relax.sounds.ui.signin.SignInFragment;
import net.elrilin.relax.sounds.ui.signin.register.RegisterFragment;
import net.elrilin.relax.sounds.ui.trial.PremiumTrialDialog;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 gx, 1 CloseAppFragment, 2 AlarmDialog, 3 SaveMixDialog, 4
     * MixPlayerFragment, 5 PurchasesActivity, 6 RatingDialog, 7 SignInFragment, 8
     * RegisterFragment, 9 PremiumTrialDialog.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry any of the ten screen types; onClick recovers the type
     * from kind.
     */
    public final Object target;

    /**
     * Sets kind 0; each of the remaining constructors pairs one screen type with a kind from 1 to
     * 9.
     */
    public ClickHandler2(com.my.target.gx owner) {
        this.kind = 0;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                com.my.target.gx source = (com.my.target.gx) this.target;
                com.my.target.eh.a listener = source.s;
                // Calls dx only when the target's s field is set; a null s makes the click do
                // nothing.
                if (listener != null) {
                    listener.dx();
                    break;
                }
                break;
            case 1:
                CloseAppFragment fragment = (CloseAppFragment) this.target;
                CloseAppFragment.Companion companion = CloseAppFragment.Companion;
                Activity activityRequireActivity = fragment.requireActivity();
                // Sets result code 0, which is Activity.RESULT_CANCELED, before finishAffinity
                // closes this activity and those below it in the task that share its affinity.
                activityRequireActivity.setResult(0);
                ActivityCompat.finishAffinity(fragment.requireActivity());
                break;
            case 2:
                AlarmDialog alarmDialog = (AlarmDialog) this.target;
                PropertyRef[] properties = AlarmDialog.bindingProperties;
                // Asks for confirmation instead of deleting at once: cancel uses the shared
                // DialogListeners.cancelListener, and only the delete button runs
                // AlarmDeleteClickListener for this dialog.
                new MaterialAlertDialogBuilder(alarmDialog.requireContext()).setTitle(R.string.alarm_delete_dialog_title).setMessage(R.string.alarm_delete_dialog_message).setNegativeButton(R.string.cancel, DialogListeners.cancelListener).setPositiveButton(R.string.delete, new AlarmDeleteClickListener(alarmDialog)).show();
                break;
            case 3:
                SaveMixDialog saveMixDialog = (SaveMixDialog) this.target;
                SaveMixDialog.Factory factory = SaveMixDialog.Companion;
                saveMixDialog.dismiss();
                break;
            case 4:
                MixPlayerFragment mixPlayerFragment = (MixPlayerFragment) this.target;
                PropertyRef[] properties2 = MixPlayerFragment.delegatedProperties;
                mixPlayerFragment.showExitDialog();
                break;
            case 5:
                PurchasesActivity purchasesActivity = (PurchasesActivity) this.target;
                int i = PurchasesActivity.initialValue;
                purchasesActivity.finish();
                break;
            case 6:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                RatingDialog.Companion ratingCompanion = RatingDialog.Companion;
                ratingDialog.dismiss();
                break;
            case 7:
                // Sign-in and register clicks are forwarded to static helpers that also receive
                // the clicked view.
                SignInFragment.onFacebookLoginClick((SignInFragment) this.target, view);
                break;
            case 8:
                RegisterFragment.onRegisterClicked((RegisterFragment) this.target, view);
                break;
            // Reached only for kind 9, the one value outside 0 to 8 that a constructor sets.
            default:
                PremiumTrialDialog premiumTrialDialog = (PremiumTrialDialog) this.target;
                PropertyRef[] properties3 = PremiumTrialDialog.delegatedProperties;
                NavController navControllerFindNavControllerOrNull = AppUtils.findNavControllerOrNull(premiumTrialDialog);
                // navigateUp runs only when a NavController is found for the dialog; otherwise the
                // click is ignored.
                if (navControllerFindNavControllerOrNull != null) {
                    navControllerFindNavControllerOrNull.navigateUp();
                    break;
                }
                break;
        }
    }

    public ClickHandler2(AlarmDialog alarmDialog) {
        this.kind = 2;
        this.target = alarmDialog;
    }

    public ClickHandler2(SaveMixDialog saveMixDialog) {
        this.kind = 3;
        this.target = saveMixDialog;
    }

    public ClickHandler2(MixPlayerFragment mixPlayerFragment) {
        this.kind = 4;
        this.target = mixPlayerFragment;
    }

    public ClickHandler2(PurchasesActivity purchasesActivity) {
        this.kind = 5;
        this.target = purchasesActivity;
    }

    public ClickHandler2(RatingDialog ratingDialog) {
        this.kind = 6;
        this.target = ratingDialog;
    }

    public ClickHandler2(SignInFragment signInFragment) {
        this.kind = 7;
        this.target = signInFragment;
    }

    public ClickHandler2(RegisterFragment registerFragment) {
        this.kind = 8;
        this.target = registerFragment;
    }

    public ClickHandler2(PremiumTrialDialog premiumTrialDialog) {
        this.kind = 9;
        this.target = premiumTrialDialog;
    }

    public ClickHandler2(CloseAppFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }
}
