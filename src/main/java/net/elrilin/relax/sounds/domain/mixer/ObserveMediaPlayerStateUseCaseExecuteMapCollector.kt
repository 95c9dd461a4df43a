/*
 * For each PlayerState, calls useCase.sendAnalytic first and only then emits the same state as
 * ListState.Loaded, so if sendAnalytic throws, that state is never emitted.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

import net.elrilin.musicplayer.utils.PlayerState

class ObserveMediaPlayerStateUseCaseExecuteMapCollector<T>(
    val downstream: FlowCollector<ListState.Loaded<out PlayerState>>,
    val useCase: ObserveMediaPlayerStateUseCase,
) : FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) { val p = value;useCase.sendAnalytic(p);downstream.emit(ListState.Loaded(p)) }
}
