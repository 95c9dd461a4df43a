/*
 * Adapts a PlayerState flow so that collecting it collects upstream through
 * ObserveMediaPlayerStateUseCaseExecuteMapCollector, which passes each state to
 * useCase.sendAnalytic and then emits it wrapped in ListState.Loaded.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.elrilin.musicplayer.utils.PlayerState

class ObserveMediaPlayerStateUseCaseExecuteMap(
    val upstream: Flow<PlayerState>,
    val useCase: ObserveMediaPlayerStateUseCase,
) : Flow<ListState.Loaded<out PlayerState>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<out PlayerState>>) = upstream.collect(ObserveMediaPlayerStateUseCaseExecuteMapCollector<PlayerState>(collector, useCase))
}
