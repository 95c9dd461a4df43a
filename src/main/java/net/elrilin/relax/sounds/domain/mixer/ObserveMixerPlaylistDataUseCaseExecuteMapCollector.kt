/*
 * Converts each incoming list element by element with toSound, keeping order and size, and emits
 * it as ListState.Loaded; an empty list becomes Loaded of an empty list.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.SoundWithPlayers
import app.core.toSound
import kotlinx.coroutines.flow.FlowCollector

import net.elrilin.relax.sounds.domain.models.Sound

class ObserveMixerPlaylistDataUseCaseExecuteMapCollector<T>(
    val downstream: FlowCollector<ListState.Loaded<out List<Sound>>>,
) : FlowCollector<List<SoundWithPlayers>> {
    override suspend fun emit(value: List<SoundWithPlayers>) { val t = value;downstream.emit(ListState.Loaded(t.map { it.toSound() })) }
}
