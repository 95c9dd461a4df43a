/*
 * Wraps a string flow so that each emitted name reaches the collector as ListState.Loaded, through
 * ObserveUserNameCollector.
 */
package net.elrilin.relax.sounds.domain.community

import kotlinx.coroutines.flow.Flow
import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

class ObserveUserNameFlow(private val flow: Flow<String>) : Flow<ListState.Loaded<String>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<String>>) {
        flow.collect(ObserveUserNameCollector(collector))
    }
}
