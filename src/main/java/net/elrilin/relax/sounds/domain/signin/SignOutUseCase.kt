/*
 * Signs the user out of AccountAuth and the Facebook and Google managers, resets the stored sync
 * time and user id to zero, then runs the community maintenance use case. The steps run in order,
 * so an exception from an earlier sign-out skips all later steps.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AccountAuth
import app.core.CommunityMaintenanceUseCase
import app.core.FacebookAuthManager
import app.core.GoogleAuthManager
import app.core.Log2
import app.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.UseCase

class SignOutUseCase(
    private val accountAuth: AccountAuth,
    private val facebookAuthManager: FacebookAuthManager,
    private val googleAuthManager: GoogleAuthManager,
    private val  followUpUseCase: CommunityMaintenanceUseCase,
    private val  preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        Log2.log("[COM] sign out Community user")

        accountAuth.signOut()
        facebookAuthManager.signOut()
        googleAuthManager.signOut()

        // Both stored values are zeroed only after all three sign-out calls return.
        preferenceStorage.lastSyncTime = 0
        preferenceStorage.userId = 0

        // Runs last, after the stored values have been cleared.
        followUpUseCase(Unit)
    }
}
