/*
 * Turns a mix id into an AlarmWithState.MixItem by looking the mix up in the repository, falling
 * back to id 68.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.AlarmWithState
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class LoadAlarmMixUseCase(
    private val mixRepository: MixRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, AlarmWithState.MixItem>(dispatcher) {

    override suspend fun execute(params: Long) : AlarmWithState.MixItem {
        // Falls back to a fixed mix when the requested one no longer exists
        val mixEntity = mixRepository.getMix(params) ?: mixRepository.getMix(68) ?: throw Exception("Mix not found")
        return AlarmWithState.MixItem(
            id = mixEntity.id,
            label = mixEntity.titleKey?.let { "mix_title_$it" } ?: mixEntity.customName ?: "N/A",
        )
    }

    companion object
}
