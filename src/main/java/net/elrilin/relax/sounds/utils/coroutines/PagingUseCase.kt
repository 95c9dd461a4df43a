/*
 * Runs execute's paging flow on the given dispatcher through flowOn. Unlike FlowUseCase there is
 * no catch, so exceptions reach the collector.
 */
package net.elrilin.relax.sounds.utils.coroutines

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class PagingUseCase<in P, R : Any>(private val coroutineDispatcher: CoroutineDispatcher) {

    operator fun invoke(parameters: P): Flow<PagingData<R>> =
        execute(parameters).flowOn(coroutineDispatcher)

    abstract fun execute(parameters: P): Flow<PagingData<R>>
}
