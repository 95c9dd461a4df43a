/*
 * Decides at startup whether ads are removed and where the launcher goes next. Creating the
 * ViewModel runs the trial-period check and connects billing. For each purchase state that
 * arrives, it sets ad removal, disconnects billing and publishes the onboarding status.
 * destination maps that status into a launch event. Session members such as purchaseStateFlow come
 * through delegation to the injected userSession.
 */
package net.elrilin.relax.sounds.ui.launcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AdHelper
import app.core.ListState
import app.core.Log2
import app.core.OnboardingCompletedUseCase
import app.core.PurchaseState
import app.core.UserSessionDelegate
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.domain.trial.CheckTrialPeriodUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class LaunchViewModel(
    onboardingCompletedUseCase: OnboardingCompletedUseCase,
    checkTrialPeriodUseCase: CheckTrialPeriodUseCase,
    adHelper: AdHelper,
    private val userSession: UserSessionDelegate
) : ViewModel(), UserSessionDelegate by userSession {

    val onboardingStatus = MutableLiveData<ListState<Boolean>>()
    /**
     * destination emits nothing until onboardingStatus is first set, which only happens once a
     * purchase state has arrived.
     */
    val destination = Transformations.map(onboardingStatus, DestinationMapper())

    init {
        viewModelScope.safeLaunch {
            checkTrialPeriodUseCase(Unit)

            userSession.connectBilling()
            // collectLatest cancels the handling of an earlier state if a newer one arrives while
            // that handling is suspended.
            purchaseStateFlow.collectLatest { purchases ->
                val isPurchased = purchases == PurchaseState.Purchased
                if (isPurchased) {
                    Log2.log("[iab]  purchase found...,  removing ads")
                    adHelper.removeAds(true)
                } else {
                    Log2.log("[iab] no purchase found..., not removing ads")
                    adHelper.removeAds(false)
                }

                Log2.log("[iab] stop service...")
                userSession.disconnectBilling()

                // Every emission overwrites onboardingStatus, so destination can produce more than
                // one event.
                onboardingCompletedUseCase(Unit).apply {
                    onboardingStatus.value = this
                }
            }
        }
    }
}
