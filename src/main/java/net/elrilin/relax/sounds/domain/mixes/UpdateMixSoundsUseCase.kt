/*
 * Maps a mix's sounds to rows of mix id, sound id and volume and sends them to the repository in
 * one update call, together with a summary of which special sound types appear.
 */
package net.elrilin.relax.sounds.domain.mixes

import app.core.UpdateMixSoundsParams
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class UpdateMixSoundsUseCase(
    @JvmField val repository: MixRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<UpdateMixSoundsParams, Unit>(dispatcher) {

    override suspend fun execute(parameters: UpdateMixSoundsParams) {
        val mixId = parameters.mixId
        val sounds = parameters.sounds

        repository.updateMixSounds(
            mixId,
            sounds.map { SoundMixEntity(mixId, it.id, it.volume) },
            // Comma-separated names of the special sound types present in the mix
            ArrayList<String>().apply {
                // soundType holds an enum ordinal, so each check compares against ordinal. Names
                // are added in this fixed order, so a mix with STREAM and BINAURAL sounds yields
                // "BINAURAL,STREAM".
                if (sounds.any { it.soundType == SoundType.BINAURAL.ordinal }) add(SoundType.BINAURAL.name)
                if (sounds.any { it.soundType == SoundType.ISOCHONIC.ordinal }) add(SoundType.ISOCHONIC.name)
                if (sounds.any { it.soundType == SoundType.STREAM.ordinal }) add(SoundType.STREAM.name)
            }.joinToString(",")
        )
    }
}
