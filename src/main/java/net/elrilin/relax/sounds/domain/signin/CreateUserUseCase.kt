/*
 * Creates the backend user for the signed-in auth account under the given username. It derives a
 * check value from the auth user key, sends the request, and stores user_id from the first object
 * of the JSON array reply together with the username. handleError turns an HTTP 404 into
 * UsernameExistsException and passes every other error on unchanged.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.AccountAuth
import app.core.ListState
import app.core.Log2
import app.core.Preferences
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import net.elrilin.relax.sounds.utils.exceptions.UsernameExistsException
import org.json.JSONArray
import retrofit2.HttpException
import retrofit2.await

/**
 * Registers the signed-in user with the community backend under the given
 * username and records the user in [Preferences].
 */
class CreateUserUseCase(
    private val preferenceStorage: Preferences,
    private val accountAuth: AccountAuth,
    private val webService: WebService,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, Unit>(dispatcher) {

    override suspend fun execute(parameters: String) {
        // No request is made and nothing is stored when there is no user key.
        val authUserId = accountAuth.getUserKey() ?: throw Exception("the user is not logged in")

        Log2.instance.log("[COM]" + "[req] Create Community user with username:" + parameters)

        // vId is 27 plus the character codes of at most the first six key characters, so key "abc"
        // gives 27+97+98+99 = 321.
        var vId = 27
        for (i in 0..5) {
            if (i < authUserId.length) vId += authUserId[i].code
        }

        val call = webService.createUser(parameters, authUserId, vId)
        val res = call.await()
        val obj = JSONArray(res).getJSONObject(0)
        // userId is written before userName, so a JSONException while reading user_id leaves both
        // stored values unchanged.
        preferenceStorage.userId = obj.getLong("user_id")
        preferenceStorage.userName = parameters
    }

    override fun handleError(
        e: Exception,
        parameters: String,
        reportToCrashlytics: Boolean,
    ): ListState<Unit> {
        Log2.instance.log("[COM] [req] createUser error:$e")
        return when {
            // A 404 reaches the base handler as UsernameExistsException with crash reporting
            // turned off, whatever flag was passed in.
            e is HttpException && e.code() == 404 -> super.handleError(
                UsernameExistsException(),
                parameters,
                reportToCrashlytics = false,
            )
            else -> super.handleError(e, parameters, reportToCrashlytics)
        }
    }
}
