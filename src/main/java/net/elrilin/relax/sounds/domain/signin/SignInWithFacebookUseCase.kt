/*
 * Signs a user in by handing a Facebook AccessToken to the AccountAuth sign-in call, then logs a
 * Facebook sign-in analytics event. The event is logged only when the sign-in call returns without
 * throwing.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AccountAuth
import app.core.AnalyticsManager
import app.core.FacebookSignInEvent
import app.core.ListState
import app.core.Log2
import com.facebook.AccessToken
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

class SignInWithFacebookUseCase(
    private val authRepository: AccountAuth,
    private val analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<AccessToken, Unit>(dispatcher) {

    /**
     * Only adds a log line; the exception and flag reach the base handler unchanged, with no
     * mapping step.
     */
    override fun handleError(
        e: Exception,
        paramsType: AccessToken,
        summery: Boolean
    ): ListState<Unit> {
        Log2.log("[COM] [req] updateUser error:$e")

        return super.handleError(e, paramsType, summery)
    }

    override suspend fun execute(parameters: AccessToken) {
        Log2.log("[COM] sign in Community user with facebook")
        authRepository.signInWithFacebook(
            accessToken = parameters
        )

        analyticsManager.logEvent(FacebookSignInEvent())
    }
}
