package app.core

import com.facebook.AccessToken
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in account: its key, its provider, sign-in with a social token, re-authentication,
 * deletion and sign-out. Implemented by `utils/auth/AuthManagerImpl`.
 */
interface AccountAuth {
    fun getUserKey(): String?

    fun getProviderId(): String?

    fun signOut()

    suspend fun signInWithFacebook(accessToken: AccessToken)

    suspend fun signInWithGoogle(idToken: String)

    suspend fun setFacebookToken(token: AccessToken)

    suspend fun setGoogleToken(idToken: String)

    suspend fun reauthenticate(password: String)

    suspend fun deleteAccount()

    fun getAuthState(): Flow<AuthState>
}
