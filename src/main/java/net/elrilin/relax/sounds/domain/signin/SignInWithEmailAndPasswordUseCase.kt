/*
 * Signs a user in with an email and password after checking both locally, then calls the email
 * auth manager and logs an email sign-in analytics event. The event is logged only if the sign-in
 * call returns without throwing. Errors given to handleError are first mapped by
 * AuthExceptionMapper before reaching the base SuspendUseCase handler.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AnalyticsManager
import app.core.AuthExceptionMapper
import app.core.EmailAuthManager
import app.core.EmailSignInEvent
import app.core.ListState
import app.core.Log2
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import net.elrilin.relax.sounds.utils.exceptions.UnknownException

class SignInWithEmailAndPasswordUseCase(
    private val  authRepository: EmailAuthManager,
    private val  analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Pair<String?, String?>, Unit>(dispatcher) {

    override fun handleError(
        e: Exception,
        paramsType: Pair<String?, String?>,
        summery: Boolean
    ): ListState<Unit> {
        Log2.log("[COM] [req] updateUser error:$e")
        val mappedException = AuthExceptionMapper.map(e)
        // The flag passed on is true only when the mapper gives UnknownException; the summery
        // value received is not used.
        val isUnknownException = mappedException is UnknownException

        return super.handleError(mappedException, paramsType, isUnknownException)
    }

    override suspend fun execute(parameters: Pair<String?, String?>) {
        val email = parameters.first
        val password = parameters.second

        // A null or blank value throws IllegalStateException; after these checks both values are
        // smart-cast to non-null String.
        check(!email.isNullOrBlank()){ "email must not be empty" }
        check(!password.isNullOrBlank()){ "password must not be empty"}
        // When the length is 5 or less, the message lambda itself throws
        // AuthWeakPasswordException, so that is what propagates: "abcde" fails and "abcdef"
        // passes.
        require(password.length>5){  throw AuthWeakPasswordException(null, "password must be at least 6 characters") }

       Log2.log("[COM] sign in Community user with email: $email")
        authRepository.signInWithEmail(
            email = email,
            password = password
        )

        analyticsManager.logEvent(EmailSignInEvent())
    }
}
