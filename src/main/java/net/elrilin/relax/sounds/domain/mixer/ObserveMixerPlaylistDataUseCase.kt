/*
 * Wraps the mixer repository's stream in ObserveMixerPlaylistDataUseCaseExecuteMap, which yields
 * ListState-wrapped lists of Sound.
 */
package net.elrilin.relax.sounds.domain.mixer

import app.core.ListState
import app.core.SoundWithPlayers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/**
 * The sounds selected in the mixer, with their mixer volumes, each time the selection changes.
 */
class ObserveMixerPlaylistDataUseCase(
    private val repository: MixerRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Sound>>(dispatcher) {

    /**
     * Because of erasure the cast is unchecked: a list of another element type passes here and
     * fails only where its elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(parameters: Unit): Flow<ListState<List<Sound>>> =
        ObserveMixerPlaylistDataUseCaseExecuteMap(repository.observeMixes() as Flow<List<SoundWithPlayers>>)
}
