/*
 * Maps a flow of SoundWithPlayers lists to ListState.Loaded lists of Sound by collecting upstream
 * through ObserveMixerPlaylistDataUseCaseExecuteMapCollector, one downstream emission per upstream
 * list.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.SoundWithPlayers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.elrilin.relax.sounds.domain.models.Sound

class ObserveMixerPlaylistDataUseCaseExecuteMap(
    val upstream: Flow<List<SoundWithPlayers>>,
) : Flow<ListState.Loaded<out List<Sound>>> {
    override suspend fun collect(collector: FlowCollector<ListState.Loaded<out List<Sound>>>) = upstream.collect(ObserveMixerPlaylistDataUseCaseExecuteMapCollector<List<SoundWithPlayers>>(collector))
}
