/*
 * Signs a user up by email. Both fields are checked before any provider call. Then, in order, the
 * account is created, a sign-up analytics event is logged and the sync use case runs. handleError
 * maps each exception through AuthExceptionMapper before the base handler, so callers see the
 * mapped type.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AnalyticsManager
import app.core.AuthExceptionMapper
import app.core.EmailAuthManager
import app.core.ListState
import app.core.Log2
import app.core.SignInEvent
import app.core.SyncUseCase
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import net.elrilin.relax.sounds.utils.exceptions.UnknownException

/**
 * Sign-up core. The email and password are validated up front, then the
 * account is created, the sign-up is tracked and [SyncUseCase] is run.
 * Provider errors are mapped by [AuthExceptionMapper]; only unmapped ones
 * (UnknownException) are reported.
 */
class CreateUserWithEmailAndPasswordUseCase(
    private val authRepository: EmailAuthManager,
    private val analyticsManager: AnalyticsManager,
    private val resultRelay: SyncUseCase,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Pair<String?, String?>, Unit>(dispatcher) {

    override suspend fun execute(parameters: Pair<String?, String?>) {
        val (email, password) = parameters
        // check throws IllegalStateException for null, empty or whitespace-only values.
        check(!email.isNullOrBlank()) { "email must not be empty" }
        check(!password.isNullOrBlank()) { "password must not be empty" }
        // The length rule is enforced locally: a 5-character password fails here with
        // AuthWeakPasswordException, while one of 6 characters goes on to the provider.
        if (password.length < 6) {
            throw AuthWeakPasswordException(null, "password must be at least 6 characters")
        }

        Log2.instance.log("[COM]" + " create Community user with email: $email")
        // If account creation throws, the analytics event and the sync below are skipped.
        authRepository.createUserWithEmail(email!!, password)
        analyticsManager.logEvent(SignInEvent("email_sign_up"))
        resultRelay(Unit)
    }

    override fun handleError(
        e: Exception,
        parameters: Pair<String?, String?>,
        reportToCrashlytics: Boolean,
    ): ListState<Unit> {
        // Whether the error is reported depends only on the mapped type; the incoming
        // reportToCrashlytics flag is ignored.
        val mapped = AuthExceptionMapper.map(e)
        return super.handleError(
            mapped,
            parameters,
            reportToCrashlytics = mapped is UnknownException,
        )
    }
}
