/*
 * Models whether a user is signed in, carrying the user id only when one is.
 */
package app.core

sealed class AuthState

data class SignedIn(val userId: String) : AuthState()

object SignedOut : AuthState()
