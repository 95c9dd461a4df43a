/*
 * Starts the onboarding mix as soon as the view model is created. On completeOnboarding it runs
 * the completion use case and only then posts a one-shot event, which the activity turns into
 * navigation.
 */
package net.elrilin.relax.sounds.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import net.elrilin.relax.sounds.domain.onboarding.CompleteOnboardingUseCase
import net.elrilin.relax.sounds.domain.onboarding.PlayOnboardingMixUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class OnboardingViewModel(
    private val completeOnboardingUseCase: CompleteOnboardingUseCase,
    playOnboardingMixUseCase: PlayOnboardingMixUseCase
) : ViewModel() {

    private val _navigateToMain = MutableLiveData<Event<Unit>>()
    val navigateToMain: LiveData<Event<Unit>> = _navigateToMain

    init {
        // Mix 1 plays while the onboarding shows.
        viewModelScope.safeLaunch {
            // This runs once per view model, so a configuration change that keeps the view model
            // does not restart the mix.
            playOnboardingMixUseCase(Unit)
        }
    }

    fun completeOnboarding() {
        viewModelScope.safeLaunch {
            completeOnboardingUseCase(Unit)
            // The event is posted only after the use case returns, so the main screen cannot open
            // before completion has run.
            _navigateToMain.value = Event(Unit)
        }
    }
}
