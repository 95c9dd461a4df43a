/*
 * Adds nothing: subclasses get SuspendUseCase's invoke and error handling unchanged.
 */
package net.elrilin.relax.sounds.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

abstract class UseCase<in P, R>(coroutineDispatcher: CoroutineDispatcher) :
    SuspendUseCase<P, R>(coroutineDispatcher)
