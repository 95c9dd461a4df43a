package net.elrilin.relax.sounds.domain.trial

import kotlinx.coroutines.flow.Flow
import app.core.ListState
import app.core.Marker

/**
 * Every value from origin is re-emitted wrapped in ListState.Loaded.
 */
class PremiumTrialModeFlow(private val origin: Flow<Boolean>) :
    Flow<ListState.Loaded<Boolean>> {

    override suspend fun collect(collector: Marker) {
        origin.collect(PremiumTrialModeFlowCollector(collector))
    }
}
