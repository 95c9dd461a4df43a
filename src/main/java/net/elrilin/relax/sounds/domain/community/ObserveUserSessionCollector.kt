package net.elrilin.relax.sounds.domain.community

import app.core.ListState
import app.core.Marker
import app.core.UserSession

class ObserveUserSessionCollector<T>(
    private val collector: Marker<ListState.Loaded<UserSession>>
) : Marker<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a UserSession fails here.
        collector.emit(ListState.Loaded(value as UserSession))
    }
}
