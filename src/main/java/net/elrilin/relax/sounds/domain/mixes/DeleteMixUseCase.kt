/*
 * Deletes a mix by id and returns the repository's result, logging mix_deleted only when that
 * result is true.
 */
package net.elrilin.relax.sounds.domain.mixes

import kotlinx.coroutines.CoroutineDispatcher

import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

import app.core.AnalyticsManager
import app.core.AnalyticsEvent

open class DeleteMixUseCase(private val repository: MixRepository,
                            private val analyticsManager: AnalyticsManager, dispatcher: CoroutineDispatcher) :
    SuspendUseCase<Long, Boolean>(dispatcher) {

    override suspend fun execute(parameters: Long): Boolean {
        // apply hands back the Boolean unchanged, so false is returned without an event.
        return repository.deleteMix(parameters).apply {
            if (this) {
                analyticsManager.logEvent(AnalyticsEvent("mix_deleted"))
            }
        }
    }
}
