/*
 * Runs ConsentManager in a Robolectric activity that is also its ConsentListener and records each
 * showConsentDialog argument. On a first start the manager asks to show the dialog.
 * setConsent(false, false) then writes the answer to the user_consent preferences and sets the
 * consent SDK to non-personalized, and a later activity with a new manager is not asked.
 */
package net.elrilin.relax.sounds.premium

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.ConsentConfig
import app.core.ConsentListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import net.elrilin.consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentTest {

    class Host : FragmentActivity(), ConsentListener {
        val asked = mutableListOf<Boolean>()
        override fun showConsentDialog(show: Boolean) {
            asked += show
        }
    }

    private val config = ConsentConfig("pub-0000000000000000", true, true)

    @Test
    fun consentIsAskedOnFirstStartAndTheAnswerIsKept() {
        val first = Robolectric.buildActivity(Host::class.java).setup().get()
        val manager = ConsentManager(first, first, first, config)
        // Idling lets the manager's start-up work reach the listener before asked is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), first.asked)

        manager.setConsent(false, false)
        val prefs = first.getSharedPreferences("user_consent", Context.MODE_PRIVATE)
        // Each getBoolean default here is the opposite of the expected value, so these assertions
        // pass only if the keys were actually written.
        assertEquals(false, prefs.getBoolean("uc_consented", true))
        assertTrue(prefs.getBoolean("consent_checked", false))
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(first).consentStatus)

        val next = Robolectric.buildActivity(Host::class.java).setup().get()
        ConsentManager(next, next, next, config)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Boolean>(), next.asked)
    }
}
