package net.elrilin.relax.sounds.utils.coroutines

import app.core.ListState
import app.core.Log2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs [execute] on the given dispatcher. Callers call the use case itself (`useCase(parameters)`)
 * and get [ListState.Loaded] with the result, or what [handleError] makes of an exception.
 */
abstract class SuspendUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): ListState<R> =
        try {
            withContext(coroutineDispatcher) {
                ListState.Loaded(execute(parameters))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e, parameters, true)
        }

    open fun handleError(e: Exception, parameters: P, reportToCrashlytics: Boolean): ListState<R> {
        if (reportToCrashlytics) {
            Log2.error(e)
        }
        return ListState.Error(e)
    }

    protected abstract suspend fun execute(parameters: P): R
}
