/*
 * Wraps FirebaseAuth for the app's account interface: it reads the current user's id and provider,
 * signs in or out, re-authenticates with Facebook, Google or email credentials, deletes the
 * account, and exposes sign-in state as a flow. The suspending methods wait on each Firebase task
 * through awaitResult. Re-authentication and deletion return quietly when nobody is signed in.
 * Auth state comes from one Firebase listener shared among all collectors, which replays the
 * latest state to new ones.
 */
package net.elrilin.relax.sounds.utils.auth

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.facebook.AccessToken
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthProvider
import com.google.firebase.auth.GoogleAuthProvider

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

import app.core.AccountAuth
import app.core.AuthState
import app.core.Log2
import app.core.SignedIn
import app.core.SignedOut
import app.core.awaitResult
import app.core.callbackChannelFlow

class AuthManagerImpl(private val auth: FirebaseAuth) : AccountAuth {

    /**
     * Drops the generic "firebase" entry and takes the last remaining one, so providerData
     * [firebase, google.com] gives "google.com"; null when signed out or no other provider is
     * linked.
     */
    override fun getProviderId(): String? =
        auth.currentUser
            ?.providerData
            ?.filterNot { it.providerId == FirebaseAuthProvider.PROVIDER_ID }
            ?.lastOrNull()
            ?.providerId

    /**
     * Null when signed out.
     */
    override fun getUserKey(): String? = auth.currentUser?.uid

    override fun signOut() = auth.signOut()

    /**
     * Re-authenticates the signed-in user with a Facebook token, as deleting the account asks for
     * a recent sign-in. Does nothing when signed out.
     */
    override suspend fun setFacebookToken(token: AccessToken) {
        val _currentUser = auth.currentUser ?: return
        _currentUser.reauthenticate(FacebookAuthProvider.getCredential(token.token)).awaitResult()
    }

    /**
     * Same as the Facebook path, but uses a Google ID token with no access token.
     */
    override suspend fun setGoogleToken(idToken: String) {
        val _currentUser = auth.currentUser ?: return
        _currentUser.reauthenticate(GoogleAuthProvider.getCredential(idToken, null)).awaitResult()
    }

    override suspend fun reauthenticate(password: String) {
        val user = auth.currentUser ?: return
        // The signed-in user must have an email; otherwise this throws before any Firebase call.
        val email = user.email!!
        val credential = EmailAuthProvider.getCredential(email, password)
        user.reauthenticate(credential).awaitResult()
    }

    override suspend fun signInWithFacebook(accessToken: AccessToken) {
        // Both sign-in paths build a provider credential and leave the resulting user to show up
        // through the auth state flow.
        auth.signInWithCredential(FacebookAuthProvider.getCredential(accessToken.token))
            .awaitResult()
    }

    override suspend fun signInWithGoogle(idToken: String) {
        auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).awaitResult()
    }

    override suspend fun deleteAccount() {
        auth.currentUser?.let {
            it.delete()
                .awaitResult()
        }
    }

    /**
     * Firebase calls the listener once on registration, so the first collector gets the current
     * state at once.
     */
    private val authState = callbackChannelFlow<AuthState> {
        Log2.d("observe to  AuthStateListener")
        val observer = FirebaseAuth.AuthStateListener { firebaseAuth ->
            val userToken: String? = firebaseAuth.currentUser?.uid
            // A null uid means no user is signed in.
            if (userToken == null) {
                Log2.d("[auth] user signed out")
                trySend(SignedOut)
            } else {
                Log2.d("[auth] user signed in")
                trySend(SignedIn(userToken))
            }
        }

        auth.addAuthStateListener(observer)

        // Runs when sharing stops, so the listener is only registered while someone collects.
        awaitClose {
            auth.removeAuthStateListener(observer)
            Log2.d("[auth] remove the observer of AuthStateListener")
        }
    }
        .shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Returns the same shared flow on every call; with replay 1, a late collector gets the last
     * state.
     */
    override fun getAuthState(): Flow<AuthState> = authState
}
