/*
 * Performs email and password account operations on FirebaseAuth: creating an account, signing in
 * and sending a reset email. Each call suspends on the Firebase task through awaitResult and then
 * writes a debug log.
 */
package net.elrilin.relax.sounds.utils.auth

import com.google.firebase.auth.FirebaseAuth

import app.core.EmailAuthManager
import app.core.Log2
import app.core.awaitResult

class EmailAuthManagerImpl(private val auth: FirebaseAuth) : EmailAuthManager {
    override suspend fun createUserWithEmail(email: String, password: String) {
        auth.createUserWithEmailAndPassword(email, password).awaitResult()
        // Firebase signs in a newly created user, so currentUser already holds the new account
        // here.
        Log2.d("create new user with email: ${auth.currentUser?.email}")
    }

    override suspend fun sendPasswordResetEmail(email: String) {
        auth.sendPasswordResetEmail(email).awaitResult()
        Log2.d("reset user password of email: $email")
    }

    override suspend fun signInWithEmail(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password).awaitResult()
        Log2.d("signIn user with email: ${auth.currentUser?.email}")
    }
}
