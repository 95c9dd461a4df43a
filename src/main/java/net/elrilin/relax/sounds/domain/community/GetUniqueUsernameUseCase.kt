/*
 * Asks the web service for a generated username and returns the "username" field of its JSON
 * reply. Errors are logged before the base handling turns them into a ListState.
 */
package net.elrilin.relax.sounds.domain.community

import app.core.ListState
import app.core.Log2
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import org.json.JSONObject
import retrofit2.await

class GetUniqueUsernameUseCase(private val webService: WebService, dispatcher: CoroutineDispatcher) : SuspendUseCase<Unit, String>(dispatcher) {

    override suspend fun execute(parameters: Unit): String {
        return executeGetUsername()
    }

    override fun handleError(e: Exception, parameters: Unit, reportToCrashlytics: Boolean): ListState<String> {
        Log2.debug("[COM] [req] generateUniqueUsername error:$e")
        return super.handleError(e, parameters, reportToCrashlytics)
    }

    suspend fun executeGetUsername(): String {
        Log2.debug("[COM] [req] requesting username")
        val response = webService.generateUniqueUsername().await()
        // An empty reply gives an empty string without parsing, while a reply with no username
        // field makes getString throw.
        return if (response.isNotEmpty()) {
            JSONObject(response).getString("username")
        } else {
            ""
        }
    }
}
