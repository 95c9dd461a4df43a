/*
 * Re-emits each Boolean from the origin flow wrapped in ListState.Loaded. Each collection starts a
 * new collection of origin.
 */
package net.elrilin.relax.sounds.domain.trial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.ListState

class PremiumTrialModeFlow(private val origin: Flow<Boolean>) :
    Flow<ListState.Loaded<Boolean>> {

    override suspend fun collect(collector: FlowCollector<ListState.Loaded<Boolean>>) {
        origin.collect(PremiumTrialModeFlowCollector(collector))
    }
}
