package net.elrilin.relax.sounds.domain.trial

import app.core.ListState
import app.core.Marker

class PremiumTrialModeFlowCollector(private val collector: Marker) : Marker {

    override suspend fun emit(value: Any?) {
        // The unchecked cast throws if origin emits null or a non-Boolean.
        collector.emit(ListState.Loaded(value as Boolean))
    }
}
