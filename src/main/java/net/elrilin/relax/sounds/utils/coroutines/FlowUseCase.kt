package net.elrilin.relax.sounds.utils.coroutines

import app.core.ListState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * [invoke] runs the flow of [execute] on the given dispatcher; an exception in it becomes a
 * last [ListState.Error].
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    operator fun invoke(parameters: P): Flow<ListState<R>> =
        execute(parameters)
            .catch { e -> emit(ListState.Error(e)) }
            .flowOn(coroutineDispatcher)

    abstract fun execute(parameters: P): Flow<ListState<R>>
}
