package net.elrilin.relax.sounds.account

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.FacebookLogin
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import net.elrilin.relax.sounds.utils.auth.GoogleAuthManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialSignInTest {

    /**
     * Google button: the Google sign-in screen is opened; this machine opens no account
     * there, so it comes back cancelled and the flow ends with no token, as on a cancel.
     */
    @Test
    fun googleSignInEndsLikeACancel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val googleAuth = GoogleAuthManagerImpl(activity)

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val token = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { googleAuth.signIn(activity) }
        idleMain()

        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(request)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idleMain()

        assertTrue(token.isCompleted)
        assertNull(token.getCompleted())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("GoogleSignInManager"))
    }

    /**
     * Facebook button: the Facebook login screen is opened with the email and public_profile
     * permissions; it comes back cancelled here, and the flow ends cancelled, as on a cancel.
     */
    @Test
    fun facebookSignInEndsLikeACancel() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val token = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { FacebookLogin().signIn(fragment) }
        idleMain()

        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, request.intent.component?.className)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idleMain()

        assertTrue(token.isCancelled)
    }
}
