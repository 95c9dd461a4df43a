/*
 * Signs a user in by passing a Google ID token string to the AccountAuth sign-in call, then logs a
 * Google sign-in analytics event. If the sign-in call throws, no event is logged.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AccountAuth
import app.core.AnalyticsManager
import app.core.GoogleSignInEvent
import app.core.ListState
import app.core.Log2
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class SignInWithGoogleUseCase(
    private val  authRepository: AccountAuth,
    private val  analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Unit>(dispatcher) {

    /**
     * Logs the exception and passes the exception, token and flag to the base handler unchanged.
     */
    override fun handleError(
        e: Exception,
        paramsType: String,
        summery: Boolean
    ): ListState<Unit> {
        Log2.log("[COM] [req] updateUser error:$e")

        return super.handleError(e, paramsType, summery)
    }

    override suspend fun execute(parameters: String) {
        Log2.log("[COM] sign in Community user with google")
        authRepository.signInWithGoogle(
            idToken = parameters
        )

        analyticsManager.logEvent(GoogleSignInEvent())
    }
}
