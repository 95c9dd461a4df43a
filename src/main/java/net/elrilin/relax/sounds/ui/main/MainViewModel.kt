/*
 * Main screen ViewModel that turns use-case results into LiveData and flows for the rating prompt,
 * the consent state and the lock icon. Each result is unwrapped with getOrNull, and a failed or
 * missing result becomes false or null. Consent is read once at init and read again after
 * setConsentCompleted stores it. Purchase state comes from the delegated UserSessionDelegate.
 */
package net.elrilin.relax.sounds.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.CombinedLiveData
import app.core.FlowSource
import app.core.PreferenceUseCase
import app.core.RatingPromptUseCase
import app.core.RatingUseCase
import app.core.RemoteConfig
import app.core.SaveConsentUseCase
import app.core.PurchaseState
import app.core.UserSessionDelegate
import app.core.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class MainViewModel(
    val remoteConfig: RemoteConfig,
    flowSource: FlowSource,
    private val consentUseCase: PreferenceUseCase,
    private val saveConsentUseCase: SaveConsentUseCase,
    loadRatingModeUseCase: RatingPromptUseCase,
    UserSessionDelegate: UserSessionDelegate,
    private val ratingUseCase: RatingUseCase
) : ViewModel(), UserSessionDelegate by UserSessionDelegate {

    /**
     * Runs the use case once when first observed and wraps the result in an Event, which holds
     * null if the result failed.
     */
    val showRating = liveData {
        emit(loadRatingModeUseCase(Unit))
    }.map {
        app.core.Event(it.getOrNull())
    }

    /** The unlocked state as a flow, read by the mixer's save. */
    val flowSource: Flow<Boolean> = flowSource(Unit).map { it.getOrNull() ?: false }

    private val _consentState = MutableLiveData<Boolean>()
    val consentState: LiveData<Boolean> = _consentState
    /** The name the sounds, mixer and mixes screens read it under. */
    val consentLiveData: LiveData<Boolean> get() = consentState

    /**
     * Emits a single Event only when the stored consent is false or cannot be read; otherwise
     * observers get nothing.
     */
    val consentCompleted = liveData {
        if (!(consentUseCase(Unit).getOrNull() ?: false)) {
            emit(app.core.Event(Unit))
        }
    }

    /**
     * True for any purchase state other than PurchaseState.Default.
     */
    val lockVisibility = purchaseStateFlow
        .asLiveData()
        .map { it != PurchaseState.Default }

    private val _userUnlocked = MutableLiveData<Boolean>()

    /**
     * Compares with false, so a source not yet loaded (null) never turns the icon on. For example,
     * consent true and lockVisibility false gives true.
     */
    val showLockIcon: LiveData<Boolean> = CombinedLiveData(consentState, lockVisibility) { adShown, isUnlocked ->
        adShown == false || isUnlocked == false
    }

    init {
        viewModelScope.safeLaunch {
            flowSource(Unit).collect {
                _userUnlocked.value = it.getOrNull() ?: false
            }
        }

        viewModelScope.safeLaunch {
            // The flow emits a single value, so this sets the consent state once and then ends.
            isConsentGiven().collect(_consentState::setValue)
        }
    }

    private fun isConsentGiven(): Flow<Boolean> = flow {
        emit(consentUseCase(Unit).getOrNull() ?: false)
    }

    /**
     * Reads the remote config on every call, so nothing is cached here.
     */
    fun getRatingThreshold() = remoteConfig.getRatingOpenTimes()

    fun isRemoteFlagEnabled() = remoteConfig.isPremiumTrialEnabled()

    /**
     * Storing true before reading it back lets consentState pick up the new value.
     */
    fun setConsentCompleted() {
        viewModelScope.safeLaunch {
            saveConsentUseCase(true)
            // the screens' pro gate reads the stored consent
            isConsentGiven().collect(_consentState::setValue)
        }

        viewModelScope.safeLaunch {
            saveConsentUseCase(true)
        }
    }

    fun setRatingCompleted() {
        viewModelScope.safeLaunch {
            ratingUseCase(true)
        }
    }
}
