/*
 * Two Robolectric tests of Play-based flows. The first asks DynamicModuleManager for a module it
 * does not have and checks that the failure reaches both the caller's callback and the manager's
 * status flow. The second drives AppUpdatePrompt's FakeAppUpdateManager through acceptance,
 * download and completion, then presses the restart dialog it shows. After every step the main
 * looper is idled so that posted callbacks and dialogs run.
 */
package net.elrilin.relax.sounds.ads

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.core.AppUpdatePrompt
import app.core.DownloadFailed
import app.core.DownloadState
import app.core.DynamicModuleManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SoundPackAndUpdateTest {

    @Test
    fun packThatIsNotInstalledIsRequestedAndTheManagerAnswerIsReported() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = DynamicModuleManager(RuntimeEnvironment.getApplication())
        // Precondition: the module must not count as installed, or no request would be made.
        assertFalse(manager.isModuleInstalled("nature_pack"))

        val answers = mutableListOf<DownloadState>()
        manager.installModules(arrayOf("nature_pack"), WeakReference(activity)) { answers += it }
        shadowOf(Looper.getMainLooper()).idle()
        // Play's split-install service is not there, so the request fails, and the dialog is told
        // that failure with the service's error code.
        val failed = answers.single() as DownloadFailed
        // The status flow replays exactly one state, and its error code must match the one given
        // to the callback.
        assertEquals(failed.errorCode, (manager.statusFlow.replayCache.single() as DownloadFailed).errorCode)
    }

    @Test
    fun updatePromptOffersTheUpdateAndAsksForARestartOnceDownloaded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // AppCompat's AlertDialog needs an AppCompat theme on its context to inflate; without one,
        // showing the restart dialog would throw.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val prompt = AppUpdatePrompt(activity, true)
        prompt.accept(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast holds only if the prompt was built with a FakeAppUpdateManager; the
        // confirmation dialog shows that accept started an update flow.
        val fake = prompt.appUpdateManager as FakeAppUpdateManager
        assertTrue(fake.isConfirmationDialogVisible)

        // These fake events are reported in the same order a real update flow reports them: the
        // user accepts, then the download starts and completes.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button of the restart dialog is what makes the fake show its install splash
        // screen, as the next assertion checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }
}
