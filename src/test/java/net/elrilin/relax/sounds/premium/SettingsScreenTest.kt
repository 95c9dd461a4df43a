/*
 * Hosts the real SettingsFragment in a BaseActivity under Robolectric, with a hand-made Graph in
 * place of Hilt's components. Graph injects a real billing manager, preferences and rating prompt,
 * plus inert analytics and auth objects. It also builds the activity's MainViewModel around the
 * same Session. The test sets the Session's flows directly to choose which rows show, and checks
 * each row's click by the Intent the activity then starts.
 */
package net.elrilin.relax.sounds.premium

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AccountAuth
import app.core.ActivityComponentHolder
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AuthState
import app.core.BaseActivity
import app.core.BaseActivityInjector
import app.core.FacebookAuthManager
import app.core.FlowSource
import app.core.GoogleAuthManager
import app.core.PreferenceUseCase
import app.core.PurchaseState
import app.core.RatingPromptUseCase
import app.core.RatingUseCase
import app.core.RemoteConfig2
import app.core.SaveConsentUseCase
import app.core.SettingsFragmentInjector
import app.core.StoreRatingPrompt
import app.core.UserSessionDelegate
import com.facebook.AccessToken
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.ui.settings.SettingsFragment
import net.elrilin.relax.sounds.utils.billing.GoogleBillingClientManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Settings as the app joins it: the rows follow premium and sign-in, and each row opens its target. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsScreenTest.TestApp::class)
class SettingsScreenTest {

    /**
     * Hands out MainViewModel as AppComponent builds it. Hilt's factory needs creation extras that
     * activity 1.3.1 does not give (see the report), so the activity's view models come from here.
     */
    class TestActivity : BaseActivity() {
        /**
         * The factory ignores modelClass and returns the Graph's MainViewModel, so only
         * MainViewModel may be requested. ViewModelProvider keeps the first instance per key, so
         * repeated lookups share it.
         */
        override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = (application as TestApp).graph.mainViewModel() as T
        }
    }

    /** The session's state, set by the test (no store answers here). */
    class Session : UserSessionDelegate {
        override val purchaseStateFlow = MutableStateFlow(PurchaseState.Default)
        override val purchaseState get() = purchaseStateFlow.value
        override val purchasesFlow = MutableStateFlow<Any>(Unit)
        /**
         * Any state other than Default counts as premium, so setting Purchased turns premiumFlow
         * true.
         */
        override val premiumFlow = purchaseStateFlow.map { it != PurchaseState.Default }
        override val isSignedInFlow = MutableStateFlow(false)
        override fun connectBilling() {}
        override fun disconnectBilling() {}
    }

    /**
     * One object fills all three auth roles. It reports no user or provider, never emits an auth
     * state, and most sign-in calls do nothing or return null. The Fragment overload of signIn
     * throws.
     */
    object Auth : AccountAuth, FacebookAuthManager, GoogleAuthManager {
        override fun getUserKey(): String? = null
        override fun getProviderId(): String? = null
        override fun signOut() {}
        override suspend fun signInWithFacebook(accessToken: AccessToken) {}
        override suspend fun signInWithGoogle(idToken: String) {}
        override suspend fun setFacebookToken(token: AccessToken) {}
        override suspend fun setGoogleToken(idToken: String) {}
        override suspend fun reauthenticate(password: String) {}
        override suspend fun deleteAccount() {}
        override fun getAuthState() = emptyFlow<AuthState>()
        override suspend fun signIn(fragment: Fragment): AccessToken = throw UnsupportedOperationException()
        override suspend fun signIn(host: Any): String? = null
    }

    /**
     * Graph keeps state: one Session, one preferences store and one billing manager per
     * application. The test reaches them through TestApp.graph to change what the fragment shows.
     */
    class Graph(private val app: Application) : ActivityComponentHolder.RetainedComponentBuilderEntryPoint,
        ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponent,
        BaseActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponent,
        SettingsFragmentInjector, GeneratedComponent {
        val session = Session()
        val preferences = SharedPreferenceStorage(app)
        /**
         * MainScope runs on Dispatchers.Main, which Robolectric advances only when the main looper
         * is idled.
         */
        val billing = GoogleBillingClientManager(app, listOf("sub_12m_premium"), kotlinx.coroutines.MainScope())
        private val analytics = object : AnalyticsManager {
            override fun logEvent(event: AnalyticsEvent) {}
            override fun setUserProperty(name: String, value: String) {}
        }
        /**
         * Reuses the process's FirebaseApp if one exists, otherwise initializes it, because the
         * default app can be initialized only once.
         */
        private val remoteConfig = RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined,
            FirebaseRemoteConfig.getInstance(FirebaseApp.getApps(app).firstOrNull() ?: FirebaseApp.initializeApp(app)!!)))

        /**
         * Each builder ignores its input and builds this same Graph, so retained, activity and
         * fragment lookups all reach one object.
         */
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build() = this@Graph
        }
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build() = this@Graph
        }
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build() = this@Graph
        }
        /**
         * Activity injection does nothing; only the fragment receives members.
         */
        override fun injectBaseActivity(activity: BaseActivity) {}
        /**
         * Sets the fragment's members by hand from Graph's shared objects. Auth covers all three
         * auth fields, and the rating prompt is built on the application.
         */
        override fun injectSettings(settingsFragment: SettingsFragment) {
            settingsFragment.billingClientManager = billing
            settingsFragment.inAppRating = StoreRatingPrompt(app)
            settingsFragment.analyticsManager = analytics
            settingsFragment.authManager = Auth
            settingsFragment.facebookAuthManager = Auth
            settingsFragment.googleAuthManager = Auth
            settingsFragment.preferences = preferences
        }

        /**
         * Builds a new MainViewModel from Graph's shared preferences, remote config and Session.
         * Every use case runs on Dispatchers.Unconfined, so its work starts at once on the
         * caller's thread.
         */
        fun mainViewModel() = MainViewModel(remoteConfig, FlowSource(preferences, Dispatchers.Unconfined),
            PreferenceUseCase(preferences, Dispatchers.Unconfined), SaveConsentUseCase(preferences, Dispatchers.Unconfined),
            RatingPromptUseCase(preferences, remoteConfig, Dispatchers.Unconfined), session,
            RatingUseCase(preferences, Dispatchers.Unconfined))
    }

    class TestApp : Application(), GeneratedComponentManager<Any> {
        /**
         * lazy builds one Graph per application on first use. The fragment's injection, the view
         * model and the test therefore all see the same Session.
         */
        val graph by lazy { Graph(this) }
        override fun generatedComponent(): Any = graph
    }

    private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
    private val graph = (activity.application as TestApp).graph
    /**
     * commitNow attaches the fragment at once. Idling then runs anything its start-up posted to
     * the main looper before the first assertion.
     */
    private val fragment = SettingsFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        ShadowLooper.idleMainLooper()
    }
    private val root: View get() = fragment.requireView()

    /**
     * Only VISIBLE counts; GONE and INVISIBLE both read as hidden.
     */
    private fun visible(id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Clicks, idles so the click's work finishes, then takes the next started Intent. Robolectric
     * hands out each started Intent once, so successive clicks read their own.
     */
    private fun click(id: Int): Intent {
        root.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun rowsFollowThePremiumAndSignInState() {
        // Signed out and in the Default state, Go Premium is the only one of these rows shown.
        assertTrue(visible(R.id.txtGoPremium))
        assertEquals(listOf(false, false, false, false), listOf(R.id.prefsManageSubscriptions, R.id.txtSingIn,
            R.id.txtSingOut, R.id.keyDeleteAccount).map(::visible))
        assertEquals("Version 2.1.0 ", root.findViewById<android.widget.TextView>(R.id.keyVersion).text.toString())

        // Purchased makes premiumFlow true. Together with signing in, idling lets the fragment
        // apply both changes before the rows are read.
        graph.session.purchaseStateFlow.value = PurchaseState.Purchased
        graph.session.isSignedInFlow.value = true
        ShadowLooper.idleMainLooper()
        // Now Go Premium and sign-in are hidden, while manage subscriptions, sign-out and delete
        // account are shown.
        assertEquals(listOf(false, true, false, true, true), listOf(R.id.txtGoPremium, R.id.prefsManageSubscriptions,
            R.id.txtSingIn, R.id.txtSingOut, R.id.keyDeleteAccount).map(::visible))
    }

    @Test
    fun rowsOpenTheirTargets() {
        // Go Premium starts PurchasesActivity, matched by its class name.
        assertEquals(PurchasesActivity::class.java.name, click(R.id.txtGoPremium).component!!.className)
        // The privacy, EULA and website rows each open their URL string resource as the Intent
        // data.
        assertEquals(activity.getString(R.string.url_elrilin_privacy), click(R.id.keyPrivacy).dataString)
        assertEquals(activity.getString(R.string.url_elrilin_eula), click(R.id.keyEula).dataString)
        assertEquals(activity.getString(R.string.website), click(R.id.keyWeb).dataString)
        // Feedback goes through a chooser. The email inside is addressed only to the support
        // string.
        val feedback = click(R.id.keyFeedback).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(activity.getString(R.string.email_support), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // Pins versionName to 2.1.0, the value the body check below expects in its App Version
        // line.
        assertEquals("2.1.0", activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App Version: 2.1.0\n"))
        // Share also uses a chooser. Its text must end with the id query for this package.
        val share = click(R.id.keyShareApp).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${activity.packageName}"))

        // Manage subscriptions shows only in the premium state, so the state is set before the
        // click. The click opens the store's subscription page.
        graph.session.purchaseStateFlow.value = PurchaseState.Purchased
        ShadowLooper.idleMainLooper()
        assertEquals("https://play.google.com/store/account/subscriptions", click(R.id.prefsManageSubscriptions).dataString)

    }
}
