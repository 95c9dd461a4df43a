/*
 * Covers the two use-case base classes on Dispatchers.Unconfined. SuspendUseCase wraps the result
 * of execute in ListState.Loaded, or catches its exception into ListState.Error. FlowUseCase
 * passes its flow's states on and adds an Error when the flow throws.
 */
package net.elrilin.relax.sounds.plumbing

import app.core.ListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UseCaseBaseTest {

    private class ParseUseCase : SuspendUseCase<String, Int>(Dispatchers.Unconfined) {
        override suspend fun execute(parameters: String): Int = parameters.toInt()
    }

    @Test
    fun suspendUseCaseTurnsAnExceptionIntoAnErrorState() = runBlocking {
        val useCase = ParseUseCase()
        assertEquals(ListState.Loaded(7), useCase("7"))
        // Parsing x throws NumberFormatException. It comes back as the exception inside Error
        // instead of escaping the call.
        val failed = useCase("x")
        assertTrue((failed as ListState.Error).exception is NumberFormatException)
    }

    @Test
    fun flowUseCaseEndsWithAnErrorStateWhenItsFlowThrows() = runBlocking {
        val useCase = object : FlowUseCase<Unit, Int>(Dispatchers.Unconfined) {
            override fun execute(parameters: Unit) = flow<ListState<Int>> {
                emit(ListState.Loaded(1))
                throw IllegalStateException("gone")
            }
        }
        // toList only returns if the throw was caught. The collected states are Loaded(1) and then
        // the Error.
        val states = useCase(Unit).toList()
        assertEquals(ListState.Loaded(1), states[0])
        assertTrue((states[1] as ListState.Error).exception is IllegalStateException)
    }
}
