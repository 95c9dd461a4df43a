/*
 * Forwards every Boolean it receives to the wrapped collector as ListState.Loaded, without
 * filtering or buffering.
 */
package net.elrilin.relax.sounds.domain.trial

import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

class PremiumTrialModeFlowCollector(private val collector: FlowCollector<ListState.Loaded<Boolean>>) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collector.emit(ListState.Loaded(value))
    }
}
