package net.elrilin.relax.sounds.domain.community

import kotlinx.coroutines.flow.Flow
import app.core.ListState
import app.core.Marker
import app.core.UserSession

/**
 * Every upstream session is forwarded as ListState.Loaded. No other state is ever produced.
 */
class ObserveUserSessionFlow(private val flow: Flow<UserSession>) : Flow<ListState.Loaded<UserSession>> {
    override suspend fun collect(collector: Marker<ListState.Loaded<UserSession>>) {
        flow.collect(ObserveUserSessionCollector(collector))
    }
}
