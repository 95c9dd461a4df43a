package app.core

/**
 * Google sign-in. [signIn] yields the Google ID token, or null when the flow is cancelled or fails.
 * Implemented by `utils/auth/GoogleAuthManagerImpl`.
 */
interface GoogleAuthManager {
    suspend fun signIn(host: Any): String?

    fun signOut()
}
