/*
 * Lets a collector of loaded string states accept any value by casting each value to String.
 */
package net.elrilin.relax.sounds.domain.community

import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

class ObserveUserNameCollector<T>(
    private val collector: FlowCollector<ListState.Loaded<String>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ListState.Loaded(value as String))
    }
}
