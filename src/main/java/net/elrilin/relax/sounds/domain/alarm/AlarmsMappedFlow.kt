/*
 * Wraps an upstream Flow of Alarm lists. Each collect call runs it through a new
 * AlarmsMappedCollector, which converts the items and reports counts through the shared
 * statsTracker.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm
import app.core.Alarm2
import app.core.ListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlarmsMappedFlow(
    private val upstream: Flow<List<Alarm>>,
    private val statsTracker: ObserveAllAlarmsUseCase
) : Flow<ListState.Loaded<List<Alarm2>>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<List<Alarm2>>>) {
        upstream.collect(AlarmsMappedCollector(collector, statsTracker))
    }
}
