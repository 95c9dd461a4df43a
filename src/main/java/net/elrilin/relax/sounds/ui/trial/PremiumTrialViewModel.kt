package net.elrilin.relax.sounds.ui.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.EnableTrialPeriodUseCase
import app.core.HasAvailableTrialsUseCase
import app.core.RemoteConfig
import app.core.ListState
import app.core.TrialStyleDefaults
import app.core.UserSessionDelegate
import app.core.getOrDefault
import app.core.getOrNull
import kotlinx.coroutines.launch
import net.elrilin.relax.sounds.domain.trial.LoadPreviewLayoutDataUseCase
import net.elrilin.relax.sounds.domain.trial.PremiumTrialModeFlow
import net.elrilin.relax.sounds.domain.trial.PremiumTrialScreenStyles

class PremiumTrialViewModel(
    remoteConfig: RemoteConfig,
    UserSessionDelegate: UserSessionDelegate,
    hasAvailableTrialsUseCase: HasAvailableTrialsUseCase,
    val trialAccess: EnableTrialPeriodUseCase,
    loadTrialLayoutDataUseCase: LoadPreviewLayoutDataUseCase
) : ViewModel(), UserSessionDelegate by UserSessionDelegate {

    /**
     * Loads when first observed; a failed styles result falls back to TrialStyleDefaults, so
     * observers always receive a style.
     */
    val screenLayoutStyle: LiveData<PremiumTrialScreenStyles> = liveData {
        val styles: ListState<PremiumTrialScreenStyles?> = loadTrialLayoutDataUseCase(Unit)
        val default = TrialStyleDefaults.defaultStyles()
        emit(styles.getOrNull() ?: default)
    }

    val hasAvailableTrials = liveData {
        // A failed lookup is reported as 0 available trials.
        emit(hasAvailableTrialsUseCase(Unit).getOrDefault(0))
    }

    /**
     * Read once at construction; later remote config changes are not picked up by this instance.
     */
    val trialDays: Int = remoteConfig.getTrialPeriodHours()

    /** The trial mode, on while a trial runs. */
    fun trialFlow() = PremiumTrialModeFlow(premiumFlow)

    /** Starts the trial that watching the rewarded ad earned. */
    fun enableTrialPeriod() {
        viewModelScope.launch { EnableTrialPeriodAction(this@PremiumTrialViewModel)() }
    }
}
