/*
 * Holds login input, runs email and password sign-in and then checks whether the signed-in user
 * exists, publishing each outcome on its own flow. The private state flows start at null and are
 * exposed through filterNotNull, so collectors get nothing until the first result.
 */
package net.elrilin.relax.sounds.ui.signin.login

import androidx.lifecycle.ViewModel
import app.core.AccountAuth
import app.core.ListState
import app.core.SyncUseCase
import app.core.UserSessionDelegate
import app.core.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.elrilin.relax.sounds.domain.community.MakeAllMyMixesPublicUseCase
import net.elrilin.relax.sounds.domain.signin.FindUserUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithEmailAndPasswordUseCase

class LoginViewModel(
    userSessionDelegate: UserSessionDelegate,
    private val signInUseCase: SignInWithEmailAndPasswordUseCase,
    private val makeMixesPublicUseCase: MakeAllMyMixesPublicUseCase,
    private val postSignInUseCase: SyncUseCase,
    private val findUserUseCase: FindUserUseCase,
    accountAuth: AccountAuth,
) :
    ViewModel(),
    UserSessionDelegate by userSessionDelegate {

    val authState = accountAuth.getAuthState()

    /**
     * Null until the screen sets it; nulls are passed unchanged to the sign-in use case.
     */
    val email = MutableStateFlow<String?>(null)
    val password = MutableStateFlow<String?>(null)

    val signInStateFlow = MutableStateFlow<ListState<Unit>?>(null)
    val signInState = signInStateFlow.filterNotNull()

    private val userExistStateFlow = MutableStateFlow<ListState<Boolean>?>(null)
    val userExistState = userExistStateFlow.filterNotNull()

    /**
     * Collectors see Loading first, then the use case's result once it returns.
     */
    suspend fun signIn() {
        signInStateFlow.emit(ListState.Loading)
        val regState = signInUseCase(Pair(email.value, password.value))
        signInStateFlow.emit(regState)
    }

    suspend fun checkUserExist(userId: String) {
        val userExistState = findUserUseCase(userId)
        // Not-found, false, or any state without a value is published without side effects.
        if (userExistState.getOrNull() != true) {
            userExistStateFlow.value = userExistState
        } else {
            // User exists: publish their mixes and finish sign in
            makeMixesPublicUseCase(true)
            postSignInUseCase(Unit)
            // Set only after both use cases finish.
            userExistStateFlow.value = userExistState
        }
    }
}
