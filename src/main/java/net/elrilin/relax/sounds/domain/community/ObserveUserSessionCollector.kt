package net.elrilin.relax.sounds.domain.community

import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector
import app.core.AuthState

class ObserveUserSessionCollector<T>(
    private val collector: FlowCollector<ListState.Loaded<AuthState>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a AuthState fails here.
        collector.emit(ListState.Loaded(value as AuthState))
    }
}
