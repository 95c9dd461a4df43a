/*
 * Forwards every emitted Boolean to downstream wrapped in ListState.Loaded, suspending until
 * downstream has taken it before the next value.
 */
package net.elrilin.relax.sounds.domain.debug_releasemode

import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

// Collects from Flow<Boolean>
class ObserveReleaseModeUseCaseExecuteMapCollector<T>(
    val downstream: FlowCollector<ListState.Loaded<out Boolean>>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { val it = value;downstream.emit(ListState.Loaded(it)) }
}
