/*
 * Drives social sign-in. The Google and Facebook calls publish an error or Loading into a state
 * flow that the UI reads through result. checkUserExist then publishes the user lookup. When the
 * user is found, it first makes all the user's mixes public and runs the post-sign-in sync.
 * Session members are delegated to the injected UserSessionDelegate.
 */
package net.elrilin.relax.sounds.ui.signin

import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.core.AccountAuth
import app.core.ListState
import app.core.SyncUseCase
import app.core.UserSessionDelegate
import app.core.getOrNull
import net.elrilin.relax.sounds.domain.community.MakeAllMyMixesPublicUseCase
import net.elrilin.relax.sounds.domain.signin.FindUserUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithFacebookUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithGoogleUseCase

class SignInViewModel(
    private val userSessionDelegate: UserSessionDelegate,
    private val signInWithFacebookUseCase: SignInWithFacebookUseCase,
    private val signInWithGoogleUseCase: SignInWithGoogleUseCase,
    private val findUserUseCase: FindUserUseCase,
    private val makeAllMyMixesPublicUseCase: MakeAllMyMixesPublicUseCase,
    private val postSignInUseCase: SyncUseCase,
    accountAuth: AccountAuth,
) : ViewModel(), UserSessionDelegate by userSessionDelegate {

    val authState = accountAuth.getAuthState()

    private val mutableResult = MutableStateFlow<ListState<Boolean>?>(null)
    /**
     * filterNotNull hides the initial null, so collectors receive nothing until a sign-in call or
     * checkUserExist sets a value.
     */
    val result = mutableResult.filterNotNull()


    /**
     * The use case result is returned unchanged; after the call returns, an error is published,
     * and otherwise Loading, while the user is looked up.
     */
    suspend fun signInWithGoogle(idToken: String) = signInWithGoogleUseCase(idToken)
        .also { mutableResult.value = it as? ListState.Error ?: ListState.Loading }

    suspend fun signInWithFacebook(token: AccessToken) = signInWithFacebookUseCase(token)
        .also { mutableResult.value = it as? ListState.Error ?: ListState.Loading }


    suspend fun checkUserExist(userId: String) {
        findUserUseCase(userId).also {
            // Only a lookup whose value is exactly true runs the public-mixes and sync steps. Any
            // other outcome skips them but is still published below.
            if (it.getOrNull() == true) {
                makeAllMyMixesPublicUseCase(true)
                postSignInUseCase(Unit)
            }
            this.mutableResult.value = it
        }

    }
}
