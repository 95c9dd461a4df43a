package net.elrilin.relax.sounds.service.music

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.core.ListState
import app.core.MixerViewModelDelegate
import app.core.MusicNotificationManager
import app.core.SoundSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val player = MusicPlayerImpl(context, scope)
    private val delegate = object : MixerViewModelDelegate {
        override var currentMix: Mix? = null
        override var sounds: List<Sound> = emptyList()
        override val remainingTime = MutableSharedFlow<Long>(1, 0, BufferOverflow.DROP_OLDEST)
        override val soundsState = emptyFlow<List<Sound>>()
        override val mixState = emptyFlow<ListState<Mix>>()
        override fun cancelTimer() = Unit
        override fun setTimer(millisInFuture: Long) = Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startService(): MusicService {
        val controller = Robolectric.buildService(MusicService::class.java)
        controller.get().apply {
            musicPlayer = player
            mMusicNotificationManager = MusicNotificationManager(context)
            mixerViewModelDelegate = delegate
        }
        scope.launch { player.addSounds(arrayOf(SoundSource.Default("rain.wav", 50))) }
        idle()
        return controller.create().startCommand(0, 1).get()
    }

    /** The notification is built off the main thread, so its label is read once it has come. */
    private fun notificationAction(expected: String): CharSequence {
        repeat(100) {
            if (notificationAction() == expected) return expected
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return notificationAction()
    }

    private fun notificationAction(): CharSequence {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(101).actions.single().title
    }

    @Test
    fun notificationShowsAndItsActionTogglesPlayback() {
        val service = startService()
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)

        context.sendBroadcast(Intent("action.PLAYPAUSE").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS)
        assertTrue(player.isPlaying())
        assertEquals("Pause", notificationAction("Pause"))

    }

    @Test
    fun sleepTimerFadesOutAndPauses() {
        startService()
        scope.launch { player.play(0) }
        idle()
        delegate.remainingTime.tryEmit(5000)
        idle()
        assertTrue(player.isPlaying())

        delegate.remainingTime.tryEmit(3000)
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS)
        assertTrue(player.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        assertFalse(player.isPlaying())
    }
}
