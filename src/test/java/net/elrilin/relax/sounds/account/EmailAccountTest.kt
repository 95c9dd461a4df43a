package net.elrilin.relax.sounds.account

import app.core.ListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.domain.signin.SendPasswordResetEmailUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordViewModel
import net.elrilin.relax.sounds.utils.auth.EmailAuthManagerImpl
import net.elrilin.relax.sounds.utils.exceptions.AuthInvalidCredentialsException
import net.elrilin.relax.sounds.utils.exceptions.AuthUserNotFoundException
import net.elrilin.relax.sounds.utils.exceptions.AuthWeakPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailAccountTest {

    private lateinit var emailAuth: EmailAuthManagerImpl

    @Before
    fun setUp() {
        emailAuth = EmailAuthManagerImpl(freshFirebaseAuth())
        runBlocking { emailAuth.createUserWithEmail("listener@example.com", "secret1") }
    }

    /** J32: a wrong password shows its error; the right one signs in and is tracked. */
    @Test
    fun signInWithEmail() = runBlocking {
        val analytics = RecordingAnalytics()
        val signIn = SignInWithEmailAndPasswordUseCase(emailAuth, analytics, Dispatchers.Unconfined)

        val wrong = signIn(Pair("listener@example.com", "wrong-1"))
        assertTrue((wrong as ListState.Error).exception is AuthInvalidCredentialsException)

        assertEquals(ListState.Loaded(Unit), signIn(Pair("listener@example.com", "secret1")))
        assertEquals(listOf("login"), analytics.events.map { it.name })
    }

    /** A password under 6 characters is refused before the provider is asked. */
    @Test
    fun shortPasswordIsRefused() = runBlocking {
        val signIn = SignInWithEmailAndPasswordUseCase(emailAuth, RecordingAnalytics(), Dispatchers.Unconfined)
        val result = signIn(Pair("listener@example.com", "12345"))
        assertTrue((result as ListState.Error).exception is AuthWeakPasswordException)
    }

    /** J34: the reset request is sent for a known address; an unknown one fails as not found. */
    @Test
    fun forgotPasswordSendsTheReset() {
        val viewModel = ForgotPasswordViewModel(SendPasswordResetEmailUseCase(emailAuth, Dispatchers.Unconfined))

        viewModel.email.value = "listener@example.com"
        viewModel.sendPasswordResetEmail()
        idleMain()
        assertEquals(ListState.Loaded(Unit), viewModel.resetState.value)

        viewModel.email.value = "nobody@example.com"
        viewModel.sendPasswordResetEmail()
        idleMain()
        assertTrue((viewModel.resetState.value as ListState.Error).exception is AuthUserNotFoundException)
    }
}
