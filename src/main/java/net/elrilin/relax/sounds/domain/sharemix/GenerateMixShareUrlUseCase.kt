/*
 * Builds a share link for a saved mix by id. The mix's name and sounds are read from the
 * repositories and packed into three ampersand-separated query parts, which PlaySharedMixUseCase
 * splits apart again.
 */
package net.elrilin.relax.sounds.domain.sharemix

import app.core.SoundRepository
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class GenerateMixShareUrlUseCase(
    private val mixRepository: MixRepository,
    private val soundRepository: SoundRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, String>(dispatcher) {

    override suspend fun execute(parameters: Long): String {
        val mix = mixRepository.mixDao.getMixById(parameters) ?: throw Exception("mix not found")
        val sounds = soundRepository.getMixSounds(parameters)

        // Spaces become underscores and ampersands %26, and PlaySharedMixUseCase turns them back.
        // A null custom name is sent as "No title".
        val encodedTitle = mix.customName?.replace(" ", "_")?.replace("&", "%26") ?: "No title"
        // Ids and volumes are joined in the same order, so position pairs them: ids 3,7 with
        // volumes 50,80 end the link with &3,7&50,80.
        val soundIds = sounds.map { it.soundId }.joinToString(",")
        val volumes = sounds.map { it.volume }.joinToString(",")

        return "http://www.mixshare.example/share?$encodedTitle&$soundIds&$volumes"
    }

}
