package net.elrilin.relax.sounds.domain.mixer

import kotlinx.coroutines.c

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
    dispatcher: c
): SuspendUseCase<Unit, Unit>(dispatcher) {

    /**
     * The Unit parameter carries nothing. This only delegates to execute.
     */
    override suspend fun invoke(param: Unit) = execute()

    /**
     * The steps run in order. If one throws, the later steps do not run, and that includes the
     * analytics event.
     */
    suspend fun execute() {
        sharedPreferenceStorage.setLastMixId(-1)
        repository.clearMixer()
        musicPlayer.stop()
        analyticsManager.sendEvent(ClearMixerEvent(0))
    }
}
