/*
 * Translates sign-in exceptions into the app's own exception types, so callers can handle failures
 * without depending on the provider's classes. Each mapped exception receives the original as its
 * first argument and copies its message. Anything that is not a provider exception is returned as
 * the same object.
 */
package app.core

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import net.elrilin.relax.sounds.utils.exceptions.AuthInvalidCredentialsException
import net.elrilin.relax.sounds.utils.exceptions.AuthUserIsExistsException
import net.elrilin.relax.sounds.utils.exceptions.AuthUserNotFoundException
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import net.elrilin.relax.sounds.utils.exceptions.NetworkException
import net.elrilin.relax.sounds.utils.exceptions.TooManyRequestsException
import net.elrilin.relax.sounds.utils.exceptions.UnknownException

/**
 * Maps the sign-in provider's exceptions to the app's own; a provider exception without a
 * counterpart becomes [UnknownException]. Exceptions from elsewhere pass unchanged.
 */
object AuthExceptionMapper {
    /**
     * Branch order matters, because the when takes the first matching type.
     * FirebaseAuthWeakPasswordException is itself a FirebaseAuthInvalidCredentialsException, so it
     * is checked first to get its own mapping. Every specific case is a FirebaseException, so that
     * catch-all must stay last. For example, a FirebaseNetworkException becomes NetworkException
     * rather than UnknownException.
     */
    fun map(e: Exception): Exception = when (e) {
        is FirebaseAuthWeakPasswordException -> AuthWeakPasswordException(e, e.message)
        is FirebaseAuthInvalidCredentialsException -> AuthInvalidCredentialsException(e, e.message)
        is FirebaseAuthUserCollisionException -> AuthUserIsExistsException(e, e.message)
        is FirebaseAuthInvalidUserException -> AuthUserNotFoundException(e, e.message)
        is FirebaseNetworkException -> NetworkException(e, e.message)
        is FirebaseTooManyRequestsException -> TooManyRequestsException(e, e.message)
        is FirebaseException -> UnknownException(e, e.message)
        else -> e
    }
}
