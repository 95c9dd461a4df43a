/*
 * Gets a Google ID token by attaching a headless GoogleSignInManager fragment to the host screen
 * and awaiting its result. The client is built once and asks for an ID token for the web client id
 * plus the email. Each signIn reuses or adds the fragment under a fixed tag, gives it a fresh
 * deferred result, waits, then removes it.
 */
package net.elrilin.relax.sounds.utils.auth

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import kotlinx.coroutines.CompletableDeferred

import net.elrilin.relax.sounds.R

import app.core.GoogleAuthManager
import app.core.GoogleSignInManager

class GoogleAuthManagerImpl(context: Context) : GoogleAuthManager {

    private val signInClient = run {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(context, gso)
    }

    override fun signOut() {
        signInClient.signOut()
    }

    /**
     * The host must be an AppCompatActivity or a Fragment; anything else throws
     * ClassCastException.
     */
    override suspend fun signIn(host: Any): String? {
        val fragmentManager =
            if (host is AppCompatActivity) host.supportFragmentManager else (host as Fragment).childFragmentManager
        // Reuse the headless sign-in fragment if it is already attached, otherwise attach a new one
        var signManager: GoogleSignInManager =
            (fragmentManager.findFragmentByTag("GoogleSignInManager") as GoogleSignInManager?)
                ?.also { it.signInResult = CompletableDeferred() }
                ?: GoogleSignInManager(signInClient)
                    .also {
                        // A completed CompletableDeferred stays completed, so each attempt needs a
                        // new one.
                        it.signInResult = CompletableDeferred()
                        // commitNow attaches the fragment before signIn is called on it.
                        fragmentManager.beginTransaction().add(it, "GoogleSignInManager").commitNow()
                    }
        // Any failure, cancellation included, yields null instead of a token.
        return kotlin.runCatching { signManager.signIn().await() }.getOrNull()
            .also {
                // Runs for both token and null, so the fragment is detached after each attempt.
                fragmentManager.beginTransaction().remove(signManager).commitNow()
            }
    }
}
