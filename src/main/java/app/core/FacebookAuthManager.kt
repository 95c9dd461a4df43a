package app.core

import androidx.fragment.app.Fragment
import com.facebook.AccessToken

/**
 * Facebook login. Implemented by [FacebookLogin].
 */
interface FacebookAuthManager {
    suspend fun signIn(fragment: Fragment): AccessToken

    fun signOut()
}
