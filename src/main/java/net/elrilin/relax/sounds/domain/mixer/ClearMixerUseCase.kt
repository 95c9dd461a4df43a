/*
 * Clears the mixer in a fixed order. It sets the stored current mix id to -1, clears the
 * repository's mixer data, clears the player's sounds and then logs a ClearMixerEvent. It takes no
 * input and returns nothing, and it hands the dispatcher to SuspendUseCase. If a step throws, the
 * steps after it do not run.
 */
package net.elrilin.relax.sounds.domain.mixer

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.AnalyticsManager
import app.core.ClearMixerEvent
import app.core.MusicPlayer
import app.core.Preferences

class ClearMixerUseCase(
    private val repository: MixerRepository,
    private val sharedPreferenceStorage: Preferences,
    private val analyticsManager: AnalyticsManager,
    private val musicPlayer: MusicPlayer,
    dispatcher: CoroutineDispatcher
): SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        sharedPreferenceStorage.currentMixId = -1
        repository.clearMixer()
        musicPlayer.clearSounds()
        analyticsManager.logEvent(ClearMixerEvent())
    }
}
