package net.elrilin.relax.sounds.ui.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.core.EnableTrialPeriodUseCase
import app.core.HasAvailableTrialsUseCase
import app.core.RemoteConfig
import app.core.TaskResult
import app.core.TrialStyleDefaults
import app.core.UserSessionDelegate
import app.core.getOrDefault
import net.elrilin.relax.sounds.domain.trial.GetPremiumTrialStylesUseCase
import net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles

class PremiumTrialViewModel(
    remoteConfig: RemoteConfig,
    UserSessionDelegate: UserSessionDelegate,
    hasAvailableTrialsUseCase: HasAvailableTrialsUseCase,
    val trialAccess: EnableTrialPeriodUseCase,
    loadTrialLayoutDataUseCase: GetPremiumTrialStylesUseCase
) : ViewModel(), UserSessionDelegate by UserSessionDelegate {

    /**
     * Loads when first observed; a failed styles result falls back to TrialStyleDefaults, so
     * observers always receive a style.
     */
    val screenLayoutStyle: LiveData<PremiumTrialScreenStyles> = liveData {
        val styles: TaskResult<PremiumTrialScreenStyles> = loadTrialLayoutDataUseCase.execute(Unit)
        val default = TrialStyleDefaults.defaultStyles()
        emit(styles.getOrDefault(default))
    }

    val hasAvailableTrials = liveData {
        // A failed lookup is reported as 0 available trials.
        emit(hasAvailableTrialsUseCase.execute(Unit).getOrDefault(0))
    }

    /**
     * Read once at construction; later remote config changes are not picked up by this instance.
     */
    val trialDays: Int = remoteConfig.trialDays()
}
