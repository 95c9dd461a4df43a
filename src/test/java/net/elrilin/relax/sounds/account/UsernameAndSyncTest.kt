/*
 * Walks the username flow on a CommunityServer, then schedules the community sync. Two accounts
 * are created on the same FirebaseAuth: the first takes "taken", and the second is refused that
 * name and then takes the suggested one; CreateUserUseCase writes the server's user id and name
 * into prefs. The server is closed by use before WorkManager is touched, and the RemoteConfig
 * proxy answers every call with 24L.
 */
package net.elrilin.relax.sounds.account

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.ListState
import app.core.RemoteConfig
import app.core.SyncUseCase
import app.core.getOrNull
import community.server.CommunityServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.domain.community.GetUniqueUsernameUseCase
import net.elrilin.relax.sounds.domain.signin.CreateUserUseCase
import net.elrilin.relax.sounds.utils.auth.AuthManagerImpl
import net.elrilin.relax.sounds.utils.auth.EmailAuthManagerImpl
import net.elrilin.relax.sounds.utils.exceptions.UsernameExistsException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import net.elrilin.relax.sounds.start.endAppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UsernameAndSyncTest {

    @After
    fun endProcess() = endAppProcess()


    /**
     * The replacement server suggests a name; a taken name (404) is refused; a free one is
     * stored with the user id the server gives, and the community sync is then scheduled.
     */
    @Test
    fun chooseUsernameThenSyncIsScheduled() = runBlocking {
        val auth = freshFirebaseAuth()
        EmailAuthManagerImpl(auth).createUserWithEmail("new@example.com", "secret1")
        val context = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferenceStorage(context)
        CommunityServer().use { server ->
            val api = webService(server.baseUrl)
            // getOrNull()!! fails the test if no name was suggested.
            val suggested = GetUniqueUsernameUseCase(api, Dispatchers.IO)(Unit).getOrNull()!!
            assertTrue(suggested.isNotEmpty())

            // Another account holds "taken": the server answers 404.
            CreateUserUseCase(prefs, AuthManagerImpl(auth), api, Dispatchers.IO)("taken")
            // Created on the same auth instance; the test relies on this second account being the
            // current user for the next CreateUserUseCase.
            EmailAuthManagerImpl(auth).createUserWithEmail("second@example.com", "secret1")
            val createUser = CreateUserUseCase(prefs, AuthManagerImpl(auth), api, Dispatchers.IO)
            // The same use case object is reused for the suggested name below.
            assertTrue((createUser("taken") as ListState.Error).exception is UsernameExistsException)

            assertEquals(ListState.Loaded(Unit), createUser(suggested))
            // The "taken" user was registered first, so this second user gets id 2.
            assertEquals(2L, prefs.userId)
            assertEquals(suggested, prefs.userName)
            // The server lists names in the order they were created.
            assertEquals(listOf("taken", suggested), server.userNames())
        }

        // Guarded because initializing WorkManager twice throws.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(context)
        // Only the sync period is read.
        val remoteConfig = java.lang.reflect.Proxy.newProxyInstance(
            RemoteConfig::class.java.classLoader, arrayOf(RemoteConfig::class.java)
        ) { _, _, _ -> 24L } as RemoteConfig
        // The proxy returns 24L for every method, so whatever SyncUseCase reads from remoteConfig
        // is that value; a method that returns another type would fail with ClassCastException.
        SyncUseCase(Dispatchers.IO, workManager, remoteConfig, prefs)(Unit)
        val work = workManager.getWorkInfosForUniqueWork(SyncUseCase.WORK_NAME).get()
        // single() also fails if zero or several requests exist under WORK_NAME.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
