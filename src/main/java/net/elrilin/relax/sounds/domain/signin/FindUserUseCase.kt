/*
 * Looks up a backend user by the key passed in and returns true when found, or false when the
 * server answers 404. The first element of the JSON array reply supplies user_id and user_name;
 * both are written to Preferences and read back for the log line. Any other error goes to the base
 * handler.
 */
package net.elrilin.relax.sounds.domain.signin

import app.core.ListState
import app.core.Log2
import app.core.Preferences
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.UseCase
import org.json.JSONArray
import retrofit2.HttpException
import retrofit2.await

/**
 * Looks up an existing Community user by user key and, on success,
 * persists it to [Preferences].
 */
class FindUserUseCase(
    private val webService: WebService,
    private val preferenceStorage: Preferences,
    dispatcher: CoroutineDispatcher,
) : UseCase<String, Boolean>(dispatcher) {

    override suspend fun execute(parameters: String): Boolean {
        Log2.instance.log("[COM]" + "[req] find User Id:$parameters")

        // The check value comes from the parameter rather than from AccountAuth: 27 plus the codes
        // of up to six leading characters, so "k1" gives 27+107+49 = 183.
        var vId = 27
        for (i in 0..5) {
            if (i < parameters.length) vId += parameters[i].code
        }

        val call = webService.findUser(parameters, vId)
        val res = call.await()
        // userId is stored before user_name is read, so a reply without user_name leaves the new
        // id paired with the previous name.
        preferenceStorage.userId = JSONArray(res).getJSONObject(0).getLong("user_id")
        preferenceStorage.userName = JSONArray(res).getJSONObject(0).getString("user_name")

        val username = preferenceStorage.userName
        val userId = preferenceStorage.userId
        Log2.instance.log(
            "[COM]" + "[req] user found username:$username userId:$userId" + ", Key:$parameters",
        )
        return true
    }

    override fun handleError(
        e: Exception,
        parameters: String,
        reportToCrashlytics: Boolean,
    ): ListState<Boolean> {
        return if (e is HttpException && e.code() == 404) {
            Log2.instance.log("[COM] user id $parameters not found")
            ListState.Loaded(false)
        } else {
            Log2.instance.log("[COM]" + " [req] FindUserUseCase error:$e")
            super.handleError(e, parameters, reportToCrashlytics)
        }
    }
}
