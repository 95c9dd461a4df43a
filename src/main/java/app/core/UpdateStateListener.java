package app.core;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible update; once it is downloaded the prompt asks for the restart that installs
 * it.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final AppUpdatePrompt prompt;

    public UpdateStateListener(AppUpdatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            prompt.appUpdateManager.unregisterListener(this);
            prompt.showRestartDialog();
        }
    }
}
