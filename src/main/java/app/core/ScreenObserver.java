/*
 * One Observer class serves three screens, chosen by the constructor used: kind decides whether
 * onChanged updates the module download dialog, the main activity's now-playing bar or the mixer
 * title. The observed value is cast to the type that screen expects, so an instance must be
 * registered only on LiveData of that type, or onChanged throws ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import net.elrilin.musicplayer.utils.PlayerState;
import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Mix;
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog;
import net.elrilin.relax.sounds.ui.main.MainActivity;
import net.elrilin.relax.sounds.ui.mixer.MixerFragment;

public final class ScreenObserver implements Observer {
    /**
     * 0 for the download dialog, 1 for the main activity, and any other value (the constructor
     * uses 2) for the mixer fragment.
     */
    public final int kind;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = null;
        switch (this.kind) {
            case 0:
                DownloadModuleDialog this$0 = (DownloadModuleDialog) this.target;
                DownloadState downloadstate = (DownloadState) obj;
                Objects.requireNonNull(this$0);
                // While downloading, the button becomes Cancel and the status shows the progress;
                // for example, progress 42 gives the formatted string built with 42, followed by a
                // trailing %.
                if (downloadstate instanceof DownloadProgress) {
                    this$0.getBinding().actionButton.setText(R.string.cancel);
                    Log2.Logger logger = Log2.logger;
                    DownloadProgress downloadProgress = (DownloadProgress) downloadstate;
                    logger.debug("downloading " + downloadProgress.progress);
                    this$0.getBinding().statusText.setText(this$0.getString(R.string.ondeman_module_downloading, String.valueOf(downloadProgress.progress)) + "%");
                    this$0.getBinding().actionButton.setOnClickListener(new ClickHandler3(this$0));
                    return;
                } else if (!(downloadstate instanceof DownloadCanceled)) {
                    if (downloadstate instanceof DownloadFinished) {
                        // A finished download closes the dialog, and the log line is written after
                        // dismiss.
                        this$0.dismiss();
                        Log2.logger.debug("DownloadModuleDialog dismiss because the state is: " + downloadstate + " ");
                        return;
                    } else if (downloadstate instanceof DownloadFailed) {
                        Log2.Logger logger2 = Log2.logger;
                        DownloadFailed downloadFailed = (DownloadFailed) downloadstate;
                        logger2.debug("Failed " + downloadFailed.errorCode);
                        this$0.getBinding().statusText.setText(this$0.getString(R.string.ondeman_module_error, String.valueOf(downloadFailed.errorCode)));
                        // On failure the error code is shown, the progress bar is hidden (8 =
                        // GONE) and the button becomes Close with RetryClickHandler; states of any
                        // other type are ignored.
                        this$0.getBinding().progressBar.setVisibility(8);
                        this$0.getBinding().actionButton.setText(R.string.close);
                        this$0.getBinding().actionButton.setOnClickListener(new RetryClickHandler(this$0));
                        return;
                    } else {
                        return;
                    }
                } else {
                    // A canceled download closes the dialog at once.
                    Log2.logger.debug("DownloadModuleDialog: the download has been Canceled so, dismiss the dialog");
                    this$0.dismiss();
                    return;
                }
            case 1:
                MainActivity this$02 = (MainActivity) this.target;
                PlayerState playerState = (PlayerState) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Any state other than PLAYING hides the now-playing view; PLAYING leaves the view
                // as it is and does not show it again.
                if (playerState != PlayerState.PLAYING) {
                    MainBinding mainBinding = this$02.binding;
                    if (mainBinding != null) {
                        mainBinding.nowPlayingView.setVisibility(8);
                        return;
                    } else {
                        // An unset binding throws UninitializedPropertyAccessException instead of
                        // hiding anything.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                MixerFragment this$03 = (MixerFragment) this.target;
                Mix mix = (Mix) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Context context = this$03.getContext();
                // Without a context, as when the fragment is not attached, the title is left
                // unchanged; a null mix clears the title.
                if (context != null) {
                    MaterialTextView materialTextView = this$03.getBinding().txtMixTitle;
                    if (mix != null) {
                        str = MixDisplayNameKt.displayName(mix, context);
                    }
                    materialTextView.setText(str);
                    return;
                }
                return;
        }
    }

    /**
     * Each of the three constructors sets kind to match the target type that onChanged casts to.
     */
    public ScreenObserver(MixerFragment mixerFragment) {
        this.kind = 2;
        this.target = mixerFragment;
    }

    public ScreenObserver(MainActivity mainActivity) {
        this.kind = 1;
        this.target = mainActivity;
    }

    public ScreenObserver(DownloadModuleDialog downloadModuleDialog) {
        this.kind = 0;
        this.target = downloadModuleDialog;
    }
}
