package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.elrilin.relax.sounds.R

/** The actions of signInFragment in the sign-in nav graph. */
object SignInFragmentDirections {
    fun actionSignInFragmentToManageUsernameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInFragment_to_manageUsernameFragment)
}
