/*
 * Wraps an AuthState flow so that each value reaches the collector as ListState.Loaded, through
 * ObserveUserSessionCollector, once collect is called.
 */
package net.elrilin.relax.sounds.domain.community

import kotlinx.coroutines.flow.Flow
import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector
import app.core.AuthState

class ObserveUserSessionFlow(private val flow: Flow<AuthState>) : Flow<ListState.Loaded<AuthState>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<AuthState>>) {
        flow.collect(ObserveUserSessionCollector(collector))
    }
}
