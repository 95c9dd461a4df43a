/*
 * Wraps a Boolean flow so that collecting it collects upstream through
 * ObserveReleaseModeUseCaseExecuteMapCollector, and each value arrives wrapped in
 * ListState.Loaded.
 */
package net.elrilin.relax.sounds.domain.debug_releasemode

import app.core.ListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects from Flow<Boolean>
class ObserveReleaseModeUseCaseExecuteMap(
    val upstream: Flow<Boolean>,
) : Flow<ListState.Loaded<out Boolean>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<out Boolean>>) = upstream.collect(ObserveReleaseModeUseCaseExecuteMapCollector<Boolean>(collector))
}
