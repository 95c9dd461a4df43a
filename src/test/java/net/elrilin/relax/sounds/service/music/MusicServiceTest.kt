/*
 * Runs MusicService under Robolectric with the application's own AppComponent, so the player,
 * coroutine scope and mixer delegate the test holds are the ones the service uses. Each test adds
 * a sound through the scope before the service is built, then drives playback either by a
 * broadcast or by the delegate's sleep timer. It checks the player state and the label of the
 * notification's single action. After each launch the main looper is idled so queued work runs
 * before the next step. endAppProcess clears static process state after each test, so the next
 * test builds the app again.
 */
package net.elrilin.relax.sounds.service.music

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.core.AppComponent
import app.core.SoundSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import net.elrilin.relax.sounds.di.MainApplication
import net.elrilin.relax.sounds.start.endAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The music service as the app starts it, with the app's own player and mixer delegate. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The cast needs the manifest's application to be MainApplication; JUnit makes a new instance
     * per test, so these fields are fetched again for each test.
     */
    private val component = (context as MainApplication).generatedComponent() as AppComponent
    private val scope = component.coroutineScope.get()
    private val player = component.musicPlayer.get()
    private val delegate = component.mixerViewModelDelegate.get()

    @After
    fun endProcess() = endAppProcess()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startService(): MusicService {
        // The sound is queued before the service exists, so the service starts with a non-empty
        // player.
        scope.launch { player.addSounds(arrayOf(SoundSource.Default("rain.wav", 50))) }
        idle()
        // Calls onStartCommand with flags 0 and start id 1 after onCreate, as the system would for
        // a first start.
        return Robolectric.buildService(MusicService::class.java).create().startCommand(0, 1).get()
    }

    /** The notification is built off the main thread, so its label is read once it has come. */
    private fun notificationAction(expected: String): CharSequence {
        // Up to 100 rounds of a 20 ms sleep plus an idle, about 2 s, returning as soon as the
        // label matches; otherwise the last label read is returned so the assertion reports what
        // was shown.
        repeat(100) {
            if (notificationAction() == expected) return expected
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return notificationAction()
    }

    private fun notificationAction(): CharSequence {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() throws if notification 101 has no action or more than one.
        return shadowOf(manager).getNotification(101).actions.single().title
    }

    @Test
    fun notificationShowsAndItsActionTogglesPlayback() {
        val service = startService()
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)

        // setPackage makes the broadcast explicit to this package.
        context.sendBroadcast(Intent("action.PLAYPAUSE").setPackage(context.packageName))
        // Moves the looper clock 3.5 s, so any task posted with a delay inside that window runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS)
        assertTrue(player.isPlaying())
        assertEquals("Pause", notificationAction("Pause"))

    }

    @Test
    fun sleepTimerFadesOutAndPauses() {
        startService()
        scope.launch { player.play(0) }
        idle()
        // The looper then advances 1000 ms and 2500 ms, 3500 in all: playback must still run at
        // the first check and have stopped by the second.
        delegate.setTimer(3000)
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS)
        assertTrue(player.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        assertFalse(player.isPlaying())
    }
}
