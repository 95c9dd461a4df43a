package net.elrilin.relax.sounds.account

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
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
     * J31 Google button: the Google sign-in screen is opened; this machine opens no account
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
}
