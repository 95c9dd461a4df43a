/*
 * Saves a mix and logs an analytics event for it. An id of zero or below takes the create path,
 * and any positive id updates the stored details. Both paths fall back to an empty string for
 * missing text and to category 2L when no category is set. Only the create path writes the new id
 * to preferences as the current mix.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.models.SoundType
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.AnalyticsManager
import app.core.CreatedMixEvent
import app.core.MixEvent
import app.core.Preferences

class SaveMixUseCase(
    private val repository: MixRepository,
    private val preferenceStorage: Preferences,
    private val analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<net.elrilin.relax.sounds.domain.models.Mix, Unit>(dispatcher) {

    override suspend fun execute(parameters: net.elrilin.relax.sounds.domain.models.Mix) {
        // For example, id 0 calls createMix and logs CreatedMixEvent, while id 5 updates that mix
        // and logs MixEvent.
        if (parameters.id <= 0) {
            createMix(parameters)
            analyticsManager.logEvent(CreatedMixEvent())
        } else {
            // The update stores customName, while creation uses titleKey as the title, so renaming
            // happens only through this path.
            repository.updateMixDetails(
                parameters.id,
                parameters.customName ?: "",
                parameters.categoryId ?: 2L,
                parameters.durationMilliseconds,
                parameters.isPro,
                parameters.order,
                parameters.imageUrl ?: "",
                parameters.isPublic
            )
            analyticsManager.logEvent(MixEvent())
        }
    }

    suspend fun createMix(mix: net.elrilin.relax.sounds.domain.models.Mix) {
        val newMix = repository.createMix(
            mixTitle = mix.titleKey ?: "",
            categoryId = mix.categoryId ?: 2L,
            maxDuration = mix.durationMilliseconds,
            sounds = mix.sounds.map { SoundMixEntity(0L, it.id, it.volume) },
            isPro = mix.isPro,
            sequenceNumber = mix.order,
            imageUrl = mix.imageUrl ?: "",
            mixTypes = mutableListOf<String>().apply {
                // mixTypes lists BINAURAL, ISOCHONIC and STREAM at most once each, in that fixed
                // order. A mix with stream and binaural sounds gives "BINAURAL,STREAM", and a mix
                // of only default or one-shot sounds gives "".
                if (mix.sounds.any { it.soundType == SoundType.BINAURAL.ordinal }) {
                    add(SoundType.BINAURAL.name)
                }
                if (mix.sounds.any { it.soundType == SoundType.ISOCHONIC.ordinal }) {
                    add(SoundType.ISOCHONIC.name)
                }
                if (mix.sounds.any { it.soundType == SoundType.STREAM.ordinal }) {
                    add(SoundType.STREAM.name)
                }
            }.joinToString(","),
            isPublic = mix.isPublic
        )
        // The id comes from the entity returned by the repository, not from the passed mix.
        preferenceStorage.currentMixId = newMix.id
    }
}
