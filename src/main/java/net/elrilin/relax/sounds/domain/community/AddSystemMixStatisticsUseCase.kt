/*
 * Logs community statistics for the current mix when it has a system id above 1. It logs one
 * mix-play entry, then one sound entry for each playing sound that the mix does not contain. The
 * mix id comes from preferences, the mix's sounds from the sound repository and the playing sounds
 * from the mixer's player table.
 */
package net.elrilin.relax.sounds.domain.community

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.CommunityRepository
import app.core.Preferences
import app.core.SoundRepository

class AddSystemMixStatisticsUseCase(
    private val sharedPreferenceStorage: Preferences,
    private val mixRepository: MixRepository,
    private val soundRepository: SoundRepository,
    private val communityRepository: CommunityRepository,
    private val mixerRepository: MixerRepository,
    coroutineContext: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineContext) {
    override suspend fun execute(input: Unit) {
        val id = sharedPreferenceStorage.currentMixId
        // If no mix is stored for the saved id, nothing is logged.
        val mix = mixRepository.getMix(id) ?: return

        // A null system id or one of 1 or below ends the call, so the later !! calls follow this
        // check.
        if (mix.systemId == null || mix.systemId!! <= 1) return

        // Sounds are matched by id: with mix sounds [2, 5] and playing [2, 5, 7], only sound 7 is
        // logged.
        val mixSounds = soundRepository.getMixSounds(mix.id).map { it.soundId }
        val playingSounds =
            mixerRepository.playerDao.getPlayersWithSounds().map { it.sound.id }
        // One play of the mix is counted, then one for each extra sound.
        communityRepository.addSystemMixLog(mix.systemId!!)
        // Report every playing sound that is not part of the mix
        playingSounds.filter { !mixSounds.contains(it) }
            .forEach { soundId -> communityRepository.addSoundLog(mix.systemId!!, soundId) }
    }
}
