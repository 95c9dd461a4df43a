/*
 * Routes one click callback to one of eight targets: each constructor stores its target object and
 * a kind code from 0 to 7, and onClick switches on that code, casts the target back and runs the
 * matching action. The actions dismiss dialogs, cancel a module download and then dismiss, start
 * the mixer, open a background picker, navigate from sign-in and submit a username. Codes 0 and 1
 * act on com.my.target objects. Code and target are fixed together at construction, so each cast
 * matches the constructor that was used.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;

import java.util.Objects;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog;
import net.elrilin.relax.sounds.ui.main.MainActivity;
import net.elrilin.relax.sounds.ui.mixes.edit.MixBackgroundPicker;
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog;
import net.elrilin.relax.sounds.ui.signin.SignInFragment;
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment;

public final class ClickHandler3 implements View.OnClickListener {

    public final Object target;
    /**
     * Selects the branch in onClick. Each constructor sets a distinct value, and 7
     * (ManageUsernameFragment) is handled by the default branch rather than by a case of its own.
     */
    public final int kind;

    public ClickHandler3(DismissibleDialog dialog) {
        this.target = dialog;
        this.kind = 2;
    }

    public ClickHandler3(DownloadModuleDialog dialog) {
        this.target = dialog;
        this.kind = 3;
    }

    public ClickHandler3(SignInFragment fragment) {
        this.target = fragment;
        this.kind = 6;
    }

    public ClickHandler3(ManageUsernameFragment fragment) {
        this.target = fragment;
        this.kind = 7;
    }

    public ClickHandler3(com.my.target.gz banner) {
        this.target = banner;
        this.kind = 1;
    }

    public ClickHandler3(com.my.target.an view) {
        this.target = view;
        this.kind = 0;
    }

    public ClickHandler3(SaveMixDialog dialog) {
        this.target = dialog;
        this.kind = 5;
    }

    public ClickHandler3(MainActivity activity) {
        this.target = activity;
        this.kind = 4;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                com.my.target.an banner = (com.my.target.an)this.target;
                Context context;
                com.my.target.ci statData = banner.d.getContent();
                // When d yields non-null content, that content goes to al.a and the result is
                // given c and the clicked view's context. The full-screen path below runs only
                // when the content is null.
                if (statData != null) {
                    com.my.target.al statTracker = com.my.target.al.a(statData);
                    statTracker.a(banner.c);
                    statTracker.b(view.getContext());
                } else {
                    com.my.target.am fullScreenVideoAdEngine = banner.k;
                    // Prefers the context held in m and falls back to the clicked view's context,
                    // so the audio focus request always has a context. A missing AudioManager just
                    // skips the request.
                    context = fullScreenVideoAdEngine.m != null ? (Context)fullScreenVideoAdEngine.m.get() : null;
                    context = context != null ? context : view.getContext();
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        audioManager.requestAudioFocus(fullScreenVideoAdEngine.c, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }
                    // Everything below is skipped while w is set. Otherwise n moves from 1 to 4
                    // (other values stay), p is set, and the dialog built by fn.a is shown.
                    if (!fullScreenVideoAdEngine.w) {
                        if (fullScreenVideoAdEngine.n == 1) {
                            fullScreenVideoAdEngine.n = 4;
                        }

                        fullScreenVideoAdEngine.p = true;

                        Dialog fullscreenDialog = com.my.target.fn.a(fullScreenVideoAdEngine, context);

                        // show() can throw, for instance with a non-Activity context. The error is
                        // printed and logged and r() is called on k, so the click does not crash.
                        try {
                            fullscreenDialog.show();
                        } catch (Throwable th) {
                            th.printStackTrace();
                            com.my.target.ae.b("Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context");
                            fullScreenVideoAdEngine.r();
                        }
                    }
                }
                return;
            case 1:
                com.my.target.gz nativeAppwallView = (com.my.target.gz)this.target;
                // Forwards the click only when A is set; otherwise it is ignored.
                if (nativeAppwallView.A != null) {
                    nativeAppwallView.A.dx();
                }
                return;
            case 2:
                DismissibleDialog playerErrorDialog = (DismissibleDialog)this.target;
                DismissibleDialog.Factory callbackErrorDialog = DismissibleDialog.Companion;
                Intrinsics.checkNotNullParameter(playerErrorDialog, "this$0");
                playerErrorDialog.dismiss();
                return;
            case 3:
                DownloadModuleDialog downloadDialog = (DownloadModuleDialog)this.target;
                OnDemandModulesManager onDemandModulesManager = downloadDialog.onDemandModulesManager;
                // onDemandModulesManager is a late-initialised property, so reading it before it
                // is set throws UninitializedPropertyAccessException instead of yielding null.
                if (onDemandModulesManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDemandModulesManager");
                    throw null;
                }
                // Cancelling comes before dismissal, so closing the dialog this way always stops
                // the download as well.
                onDemandModulesManager.cancelDownload();
                Log2.tree.log("DownloadModuleDialog: the download has been Canceled so, dismiss the dialog");
                downloadDialog.dismiss();
                return;
            case 4:
                MainActivity mainActivity = (MainActivity)this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.playMixer();
                return;
            case 5:
                SaveMixDialog saveMixDialog = (SaveMixDialog)this.target;
                SaveMixDialog.Factory saveMixDialogFactory = SaveMixDialog.Companion;
                Intrinsics.checkNotNullParameter(saveMixDialog, "this$0");
                // Uses the dialog's child fragment manager, so the picker is nested under
                // SaveMixDialog and follows its lifecycle.
                MixBackgroundPicker mixBackgroundPicker = new MixBackgroundPicker();
                FragmentManager activity_fm = saveMixDialog.getChildFragmentManager();
                mixBackgroundPicker.show(activity_fm, "MixBackgroundPicker");
                return;
            case 6:
                SignInFragment signInFragment = (SignInFragment)target;
                final AlarmSetting[] alarmSettings = SignInFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                Objects.requireNonNull(SignInDirections.Companion);
                // Navigates with an action-only direction, which carries no argument bundle, to
                // the login destination.
                AppUtils.navigateToDirections(signInFragment, new ActionOnlyNavDirections(R.id.action_signInFragment_to_loginFragment), null, 2);
                return;
            // Reached for kind 7 and hands the fragment and the clicked view to the static
            // submitUsername.
            default:
                ManageUsernameFragment manageUsernameFragment = (ManageUsernameFragment)target;
                ManageUsernameFragment.submitUsername(manageUsernameFragment, view);
                return;
        }
    }
}
