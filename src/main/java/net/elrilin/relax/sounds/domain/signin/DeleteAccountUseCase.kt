/*
 * Deletes the account in two stages. First it sends a backend delete keyed by the stored userId,
 * the auth user key and a check value derived from that key. Then, on a success response, it runs
 * the local cleanup. A failed response becomes an Exception carrying the status code, and
 * handleError logs every error before the base handler.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AccountAuth
import app.core.FacebookAuthManager
import app.core.GoogleAuthManager
import app.core.ListState
import app.core.Log2
import app.core.Preferences
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.UseCase
import retrofit2.awaitResponse

/**
 * Deletes the Community user on the backend. Only after that succeeds does it delete the local
 * account, clear the stored user, take the user's mixes private and sign out of the social logins.
 */
class DeleteAccountUseCase(
    private val accountAuth: AccountAuth,
    private val facebookAuthManager: FacebookAuthManager,
    private val googleAuthManager: GoogleAuthManager,
    private val webService: WebService,
    private val preferenceStorage: Preferences,
    private val repository: MixRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        // With no signed-in user this returns quietly and nothing is deleted.
        val authUserId = accountAuth.getUserKey() ?: return

        // The check value is 27 plus the codes of the key's first six characters, so key "ab12cd9"
        // gives 27+97+98+49+50+99+100 = 520.
        var vId = 27
        for (i in 0..5) {
            if (i < authUserId.length) vId += authUserId[i].code
        }

        Log2.instance.log("[COM]" + "[req] delete Community user with AuthUserId:$authUserId userId:${preferenceStorage.userId} v_id=$vId")

        val call = webService.deleteUser(preferenceStorage.userId, authUserId, vId)
        val res = call.awaitResponse()
        // isSuccessful covers codes 200 to 299. The cleanup steps run in order, and if one throws,
        // the steps after it do not run.
        if (res.isSuccessful) {
            accountAuth.deleteAccount()
            // Zero and null are the values written for the signed-out state.
            preferenceStorage.userId = 0
            preferenceStorage.userName = null
            repository.mixDao.unpublishMyMixes()
            facebookAuthManager.signOut()
            googleAuthManager.signOut()
        } else {
            throw Exception("[COM]" + " [req] deleteAccount error code:" + "${res.code()}")
        }
    }

    override fun handleError(
        e: Exception,
        parameters: Unit,
        reportToCrashlytics: Boolean,
    ): ListState<Unit> {
        Log2.instance.log("[COM] [req] deleteAccount error:$e")
        return super.handleError(e, parameters, reportToCrashlytics)
    }
}
