/*
 * Decides whether to offer a rating prompt. It returns null if the prompt was already shown.
 * Otherwise it returns the remote rating mode once enough days have passed since the first launch
 * and the launch count has reached the configured minimum, and it marks the prompt as shown. A
 * call that does not qualify counts one more launch and stamps the first launch time if that is
 * still zero.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Calendar;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import net.elrilin.relax.sounds.utils.coroutines.UseCase;

public class RatingPromptUseCase extends UseCase {

    public static final UseCaseCompanion Companion = new UseCaseCompanion(null);

    public final Preferences preferenceStorage;
    public final RemoteConfig remoteConfig;

    public RatingPromptUseCase(Preferences preferences, RemoteConfig remoteConfig, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkNotNullParameter(preferences, "preferenceStorage");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");

        this.preferenceStorage = preferences;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Object execute(Object params, Continuation continuation) {
        boolean alreadyShown = this.preferenceStorage.isRatingPromptShown();

        if (alreadyShown) {
            return null;
        } else {
            String prompt = remoteConfig.getRatingMode();
            int minDays = remoteConfig.getRatingDaysShow();
            int launchTimes = remoteConfig.getRatingOpenTimes();
            String install = null;
            long firstAppLaunch = this.preferenceStorage.getFirstLaunchTime();
            Calendar expDay = Calendar.getInstance();

            // Moving now back by minDays gives the cutoff. For example, with minDays 3 and a first
            // launch four days ago, the cutoff is later than the first launch, so the day
            // condition passes.
            expDay.add(Calendar.DATE, -minDays);
            if (expDay.getTimeInMillis() >= firstAppLaunch && this.preferenceStorage.getLaunchCount() >= launchTimes) {
                // Set before returning so the prompt is offered at most once; later calls take the
                // early null return.
                this.preferenceStorage.setRatingPromptShown(true);
                install = prompt;
            } else {
                Preferences preferences = this.preferenceStorage;
                preferences.setLaunchCount(preferences.getLaunchCount() + 1L);
                // A stored zero means no first launch was recorded, so only the first
                // non-qualifying call stamps the current time.
                if (firstAppLaunch == 0)
                    this.preferenceStorage.setFirstLaunchTime(Calendar.getInstance().getTimeInMillis());
            }

            return install;
        }
    }

    public static final class UseCaseCompanion {
        public UseCaseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
