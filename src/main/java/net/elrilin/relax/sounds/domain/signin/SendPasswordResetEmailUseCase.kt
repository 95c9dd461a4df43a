/*
 * Starts a password reset. The address is checked locally, logged and handed to EmailAuthManager.
 * Any failure is mapped through AuthExceptionMapper before the base handler decides whether to
 * report it.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AuthExceptionMapper
import app.core.EmailAuthManager
import app.core.ListState
import app.core.Log2
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import net.elrilin.relax.sounds.utils.exceptions.UnknownException

/**
 * Sends the password reset email. Provider errors are mapped by
 * [AuthExceptionMapper]; only unmapped ones (UnknownException) are reported.
 */
class SendPasswordResetEmailUseCase(
    private val authRepository: EmailAuthManager,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String?, Unit>(dispatcher) {

    override suspend fun execute(parameters: String?) {
        // Null, empty or blank input throws IllegalStateException before any provider call, which
        // is also what lets the later non-null assertion hold.
        check(!parameters.isNullOrBlank()) { "email must not be empty" }
        Log2.instance.log("[COM]" + " send password reset for Community user $parameters")
        authRepository.sendPasswordResetEmail(parameters!!)
    }

    override fun handleError(
        e: Exception,
        parameters: String?,
        reportToCrashlytics: Boolean,
    ): ListState<Unit> {
        // Reporting follows the mapped type alone; the reportToCrashlytics argument is not used.
        val mapped = AuthExceptionMapper.map(e)
        return super.handleError(
            mapped,
            parameters,
            reportToCrashlytics = mapped is UnknownException,
        )
    }
}
