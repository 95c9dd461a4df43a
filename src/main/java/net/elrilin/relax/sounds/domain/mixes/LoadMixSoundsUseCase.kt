package net.elrilin.relax.sounds.domain.mixes

import app.core.SoundWithPlayers
import app.core.toSound
import net.elrilin.relax.sounds.domain.models.Sound

class LoadMixSoundsUseCase {

    suspend fun execute(): List<Sound> {
        // no sound source is set here, so this always fails with a NullPointerException
        return mapSounds(
            null
        )
    }

    /**
     * Maps each stored sound to a domain Sound, keeping the input order.
     */
    private fun mapSounds(sounds: Iterable<SoundWithPlayers>?): List<Sound> {
        return sounds!!.map { it.toSound() }
    }
}
