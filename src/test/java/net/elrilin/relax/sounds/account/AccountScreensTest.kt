package net.elrilin.relax.sounds.account

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.AppComponent
import app.core.GoogleAuthManager
import app.core.MixerListAdapter
import app.core.SyncUseCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import community.server.CommunityServer
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Date
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.models.Statistics
import net.elrilin.relax.sounds.di.modules.AppModule
import net.elrilin.relax.sounds.start.allFragments
import net.elrilin.relax.sounds.start.endAppProcess
import net.elrilin.relax.sounds.start.launch
import net.elrilin.relax.sounds.start.waitFor
import net.elrilin.relax.sounds.start.closes
import net.elrilin.relax.sounds.start.onboardingSounds
import net.elrilin.relax.sounds.start.shownView
import net.elrilin.relax.sounds.start.startMain
import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerFragment
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixes.MixesFragment
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog
import net.elrilin.relax.sounds.ui.signin.SignInActivity
import net.elrilin.relax.sounds.ui.signin.SignInFragment
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordFragment
import net.elrilin.relax.sounds.ui.signin.login.LoginFragment
import net.elrilin.relax.sounds.ui.signin.register.RegisterFragment
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The account screens as a new user meets them: the community tab's button (the consent question
 * not answered yet) starts sign-in, whose screens are tapped and typed into. The device is online,
 * the app runs in its default process (where WorkManager runs its work) and its community URL
 * (remote config `community_url`) is this test's server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private val server = CommunityServer()
    private val api = webService(server.baseUrl)
    private val app = RuntimeEnvironment.getApplication()
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val prefs = component.preferenceStorage.get()
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        server.close()
        endAppProcess()
    }

    /** Launcher, onboarding's start, the main screen, then the community tab's button: the sign-in screen. */
    private fun signInFromTheCommunityTab(beforeSignIn: () -> Unit = {}): SignInActivity {
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        (component.remoteConfigDataSource.get().getString("community_url") as MutableLiveData).value = server.baseUrl

        main = startMain()
        beforeSignIn()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.communityOnboardingFragment
        // The button acts once the purchase state has come.
        val started = waitFor { main.findViewById<View>(R.id.btnLogin)?.performClick(); shadowOf(main).nextStartedActivity }
        assertEquals(SignInActivity::class.java.name, started?.component?.className)
        return Robolectric.buildActivity(SignInActivity::class.java, started).setup().get()
    }

    private inline fun <reified T : Fragment> SignInActivity.screen(): View =
        waitFor { allFragments().filterIsInstance<T>().firstOrNull { it.isResumed }?.view }!!

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** The message of the dialog on show, which is then closed. */
    private fun dialogMessage(): String? = waitFor {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }.also { ShadowDialog.getLatestDialog().dismiss() }

    /** An e-mail account made earlier on this device, signed out; with [name], its community user too. */
    private fun existingAccount(email: String, password: String, name: String? = null) {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, password)
        name?.let { api.createUser(it, auth.currentUser!!.uid, 0).execute() }
        auth.signOut()
    }

    /** The mixer's Save, with the sounds onboarding put in it, under [name]. */
    private fun saveAMix(name: String) {
        ViewModelProvider(main)[MixerViewModel::class.java].onboardingSounds()
        main.findViewById<View>(R.id.mixer_sheet).findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.btnSave
        val dialog = main.shownView<SaveMixDialog>()
        dialog.type(R.id.nameInput, name)
        dialog.tap(R.id.save)
        dialog.closes()
    }

    /** Another listener's public mix on the server. */
    private fun sharedOnTheServer(title: String) {
        api.createUser("night_owl", "another-listener-key", 0).execute()
        val mix = GlobalUserMixEntity(0, 1, "", title, "night_owl", "", "en", 2, true, Date()).apply { mixId = 5 }
        val sound = GlobalUserMixSoundEntity(1, 0, 1, 60).apply { mixId = 5 }
        val data = AppModule().provideJson().encodeToString(Statistics.serializer(), Statistics(userMixEntities = listOf(mix), userMixSounds = listOf(sound)))
        api.uploadStatistics(data, "another-listener-key", 0).execute()
    }

    private fun syncWork(): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncUseCase.WORK_NAME).get().singleOrNull()

    /** The titles in the community tab's lists. */
    private fun communityTitles(): List<String>? =
        main.allFragments().filterIsInstance<CommunityPagerFragment>().firstOrNull()?.let {
            main.allFragments().filterIsInstance<MixesFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler) }
                .flatMap { list -> (list.adapter as MixerListAdapter).snapshot().mapNotNull { it?.customName } }.distinct().sorted()
        }

    /**
     * Registering on the register screen signs in and asks for a name; a
     * taken one is refused, the server's suggestion is taken and closes sign-in. The sync then sends
     * the user's own mix up as public, and the community tab lists it with the server's mixes.
     */
    @Test
    fun registerWithEmailChooseAUsernameAndSeeTheCommunity() {
        sharedOnTheServer("Forest dawn")
        val signIn = signInFromTheCommunityTab { saveAMix("Evening walk") }
        signIn.findViewById<View>(R.id.btnEmailRegistration).performClick()
        signIn.screen<RegisterFragment>().apply {
            type(R.id.emailInput, "new@example.com")
            type(R.id.passwordInput, "secret1")
            tap(R.id.submitButton)
        }
        val username = signIn.screen<ManageUsernameFragment>()
        assertEquals("new@example.com", FirebaseAuth.getInstance().currentUser?.email)
        val name = username.findViewById<EditText>(R.id.usernameInput)
        val suggested = waitFor { name.text.toString().ifEmpty { null } }!!
        name.setText("night_owl")
        username.tap(R.id.btn_continue)
        assertEquals(app.getString(R.string.validation_username_exists), dialogMessage())
        name.setText(suggested)
        username.tap(R.id.btn_continue)
        assertNotNull(waitFor { signIn.isFinishing.takeIf { it } })
        assertEquals(listOf("night_owl", suggested), server.userNames())
        assertEquals(suggested to 2L, prefs.userName to prefs.userId)

        // The sync sends the own mix, public, and brings the community down; the lists follow the
        // database, which can take some seconds here.
        assertNotNull(waitFor(15) { server.mixTitles().takeIf { "Evening walk" in it } })
        assertEquals(listOf("Evening walk", "Forest dawn"), waitFor(15) { communityTitles()?.takeIf { it.size == 2 } })
    }

    /**
     * On the login screen a wrong password shows its error; the right one signs in the
     * existing community user, closes sign-in and starts the sync. Without premium the user is
     * signed out at the next start (Settings shows its sign-out only to premium users).
     */
    @Test
    fun signInWithEmailThenTheNextStartSignsOut() {
        val signIn = signInFromTheCommunityTab()
        existingAccount("listener@example.com", "secret1", "calm_listener")
        signIn.findViewById<View>(R.id.btnEmail).performClick()
        val login = signIn.screen<LoginFragment>()
        login.type(R.id.emailInput, "listener@example.com")
        login.type(R.id.passwordInput, "wrong-1")
        login.tap(R.id.signInButton)
        assertEquals(app.getString(R.string.validation_invalid_credentials), dialogMessage())

        login.type(R.id.passwordInput, "secret1")
        login.tap(R.id.signInButton)
        assertNotNull(waitFor { signIn.isFinishing.takeIf { it } })
        assertEquals("calm_listener", prefs.userName)
        assertNotNull(waitFor { syncWork() })

        // Unpaid, the user is signed out at the next start, and the community sync ends.
        Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        assertNotNull(waitFor { syncWork()?.takeIf { it.state == WorkInfo.State.CANCELLED } })
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertEquals(0L, prefs.userId)
    }

    /** A Google account that the account service refuses shows the refusal, and the progress stops. */
    @Test
    fun googleSignInRefusedShowsItsError() {
        val signIn = signInFromTheCommunityTab()
        val screen = waitFor { signIn.allFragments().filterIsInstance<SignInFragment>().firstOrNull { it.isResumed } }!!
        screen.googleAuthManager = object : GoogleAuthManager {
            override suspend fun signIn(host: Any) = "google-id-token"
            override fun signOut() {}
        }
        screen.requireView().tap(R.id.btnGoogleUI)
        assertEquals(app.getString(R.string.error_general), dialogMessage())
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.progress).visibility)
    }

    /** From the login screen's link, an unknown address is refused; a known one's reset is recorded and the screen closes. */
    @Test
    fun forgotPasswordSendsTheReset() {
        val signIn = signInFromTheCommunityTab()
        existingAccount("listener@example.com", "secret1")
        signIn.findViewById<View>(R.id.btnEmail).performClick()
        signIn.screen<LoginFragment>().tap(R.id.linkForgotPassword)
        val forgot = signIn.screen<ForgotPasswordFragment>()
        forgot.type(R.id.emailInput, "nobody@example.com")
        forgot.tap(R.id.sendButton)
        assertEquals(app.getString(R.string.validation_email_not_found), dialogMessage())

        forgot.type(R.id.emailInput, "listener@example.com")
        forgot.tap(R.id.sendButton)
        signIn.screen<LoginFragment>()
        val accounts = app.getSharedPreferences("firebase_auth_accounts", Context.MODE_PRIVATE)
        assertNotNull(accounts.all["reset_requested_listener@example.com"])
    }
}
