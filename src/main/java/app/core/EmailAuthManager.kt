package app.core

/**
 * Email and password accounts. Implemented by `utils/auth/EmailAuthManagerImpl`.
 */
interface EmailAuthManager {
    suspend fun createUserWithEmail(email: String, password: String)

    suspend fun sendPasswordResetEmail(email: String)

    suspend fun signInWithEmail(email: String, password: String)
}
