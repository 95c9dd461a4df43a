package net.elrilin.relax.sounds.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.core.ListState
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.SyncUseCase
import kotlinx.coroutines.flow.first
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.domain.signin.CreateUserWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.ui.signin.register.RegisterViewModel
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.domain.signin.SignInWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.utils.auth.EmailAuthManagerImpl
import net.elrilin.relax.sounds.utils.exceptions.AuthInvalidCredentialsException
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import net.elrilin.relax.sounds.start.endAppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailAccountTest {

    @After
    fun endProcess() = endAppProcess()


    private lateinit var emailAuth: EmailAuthManagerImpl

    @Before
    fun setUp() {
        emailAuth = EmailAuthManagerImpl(freshFirebaseAuth())
        // runBlocking is needed because account creation suspends, while a @Before method is not a
        // coroutine.
        runBlocking { emailAuth.createUserWithEmail("listener@example.com", "secret1") }
    }

    /** A wrong password shows its error; the right one signs in and is tracked. */
    @Test
    fun signInWithEmail() = runBlocking {
        val analytics = RecordingAnalytics()
        val signIn = SignInWithEmailAndPasswordUseCase(emailAuth, analytics, Dispatchers.Unconfined)

        // The account exists but the password is wrong; the cast fails the test if the result is
        // not ListState.Error.
        val wrong = signIn(Pair("listener@example.com", "wrong-1"))
        assertTrue((wrong as ListState.Error).exception is AuthInvalidCredentialsException)

        assertEquals(ListState.Loaded(Unit), signIn(Pair("listener@example.com", "secret1")))
        // Two attempts give one "login": the failed attempt logs nothing.
        assertEquals(listOf("login"), analytics.events.map { it.name })
    }

    /** A password under 6 characters is refused before the provider is asked. */
    @Test
    fun shortPasswordIsRefused() = runBlocking {
        val signIn = SignInWithEmailAndPasswordUseCase(emailAuth, RecordingAnalytics(), Dispatchers.Unconfined)
        // "12345" has 5 characters, one under the minimum.
        val result = signIn(Pair("listener@example.com", "12345"))
        assertTrue((result as ListState.Error).exception is AuthWeakPasswordException)
    }

    /**
     * Registering creates the account (signed in, tracked); an invalid email and a password
     * under 6 characters are refused with their errors.
     */
    @Test
    fun registerWithEmail() {
        val context = RuntimeEnvironment.getApplication()
        // Another test in the same process may already have set up WorkManager, and initializing
        // twice throws, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val prefs = SharedPreferenceStorage(context)
        // The registration use case takes this SyncUseCase; NoRemoteConfig answers every key with
        // an empty LiveData.
        val sync = SyncUseCase(Dispatchers.Unconfined, WorkManager.getInstance(context), RemoteConfig2(NoRemoteConfig), prefs)
        val analytics = RecordingAnalytics()
        val viewModel = RegisterViewModel(CreateUserWithEmailAndPasswordUseCase(emailAuth, analytics, sync, Dispatchers.Unconfined))

        // Sets both fields on the one shared view model, starts registration, drains the main
        // looper, then takes the first value of authResultFlow.
        fun register(email: String, password: String): ListState<Unit>? {
            viewModel.email.value = email
            viewModel.password.value = password
            viewModel.register()
            idleMain()
            return runBlocking { viewModel.authResultFlow.first() }
        }

        // Only the email is wrong here, and the refusal is an AuthInvalidCredentialsException.
        assertTrue((register("not-an-email", "secret1") as ListState.Error).exception is AuthInvalidCredentialsException)
        assertTrue((register("new@example.com", "12345") as ListState.Error).exception is AuthWeakPasswordException)
        // Only this third attempt succeeds, so analytics holds one "login".
        assertEquals(ListState.Loaded(Unit), register("new@example.com", "secret1"))
        assertEquals(listOf("login"), analytics.events.map { it.name })
        assertEquals("new@example.com", freshUserEmail())
    }

    /**
     * Reads the default FirebaseAuth, the instance that freshFirebaseAuth set up; it is null when
     * no user is signed in.
     */
    private fun freshUserEmail() = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser?.email

    private object NoRemoteConfig : RemoteConfigDataSource {
        override suspend fun syncStrings() {}
        override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
        override fun getString(s: String): LiveData<String> = MutableLiveData()
    }
}
