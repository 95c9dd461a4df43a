package net.elrilin.relax.sounds.domain.community

import app.core.ListState
import app.core.Marker

class ObserveUserNameCollector<T>(
    private val collector: Marker<ListState.Loaded<String>>
) : Marker<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a String fails here.
        collector.emit(ListState.Loaded(value as String))
    }
}
