/*
 * Drives MusicPlayerImpl on the Robolectric main looper and checks volume, play state and the
 * players map after each step. Player calls are launched in a scope on Dispatchers.Main and the
 * looper is idled, so they finish before the assertions run. Fades are advanced by looper time
 * with idleFor. playerStateFlow is collected into state, and the private players map is read by
 * reflection.
 */
package net.elrilin.musicplayer

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.ExclusivePlayer
import app.core.PlaybackCallback
import app.core.SoundPlayer
import app.core.SoundSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.elrilin.musicplayer.utils.Atomic
import net.elrilin.musicplayer.utils.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicPlayerImplTest {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope used by later steps.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val player = MusicPlayerImpl(RuntimeEnvironment.getApplication(), scope)

    /**
     * One coroutine per call keeps the calls in order, and idle() then runs the looper's due work
     * before returning.
     */
    private fun run(block: suspend MusicPlayerImpl.() -> Unit) {
        scope.launch { player.block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun players(): Map<String, PlaybackCallback> =
        (MusicPlayerImpl::class.java.getDeclaredField("players").apply { isAccessible = true }
            .get(player) as Atomic<HashMap<String, PlaybackCallback>>).value

    /**
     * Holds the last emitted state; it stays null until observeState's collector receives a value.
     */
    private var state: PlayerState? = null

    private fun observeState() = scope.launch { player.playerStateFlow.collect { state = it } }

    @Test
    fun soundPlaysAtItsVolumeAndStopReleasesIt() {
        observeState()
        run {
            addSounds(arrayOf(SoundSource.Default(SOUND, 40)))
            play(0)
        }
        // exoPlayer is set while the sound is loaded and becomes null once clearSounds releases
        // it.
        val sound = players()[SOUND] as SoundPlayer
        val exo = sound.exoPlayer!!
        assertEquals(PlayerState.PLAYING, state)
        assertTrue(exo.playWhenReady)
        // A percentage becomes a 0..1 volume: 40 gives 0.4, and the 80 below gives 0.8.
        assertEquals(0.4f, exo.volume, 0.001f)

        run { updateSoundVolumePercentage(SOUND, 80) }
        assertEquals(0.8f, exo.volume, 0.001f)

        run { clearSounds() }
        assertEquals(PlayerState.PAUSE, state)
        assertNull(sound.exoPlayer)
        assertFalse(player.hasPlayers())
    }

    @Test
    fun fadeOutPausesAndFadeInResumes() {
        observeState()
        run {
            addSounds(arrayOf(SoundSource.Default(SOUND, 100)))
            play(0)
            pause(3000)
        }
        val exo = (players()[SOUND] as SoundPlayer).exoPlayer!!
        // At 1100 ms into a 3000 fade, the volume sits strictly between silent and full and the
        // state is still PLAYING.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        assertTrue(exo.volume in 0.01f..0.99f)
        assertEquals(PlayerState.PLAYING, state)

        // By 3600 ms the fade is done: volume is 0, playback has stopped and PAUSE has been
        // emitted.
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS)
        assertEquals(0f, exo.volume, 0.001f)
        assertFalse(exo.playWhenReady)
        assertEquals(PlayerState.PAUSE, state)

        // Fading in restores the sound's own 100 percent, which is 1.0, within 3500 ms.
        run { play(3000) }
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS)
        assertEquals(1f, exo.volume, 0.001f)
        assertTrue(exo.playWhenReady)
        assertEquals(PlayerState.PLAYING, state)
    }

    @Test
    fun playDuringAFadeOutFadesBackIn() {
        observeState()
        run {
            addSounds(arrayOf(SoundSource.Default(SOUND, 100)))
            play(0)
            pause(3000)
        }
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        // Play lands about a third of the way into the fade-out. The end state must be full volume
        // and playing, not paused by the old fade finishing.
        run { play(3000) }
        shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS)
        val exo = (players()[SOUND] as SoundPlayer).exoPlayer!!
        assertEquals(1f, exo.volume, 0.001f)
        assertTrue(exo.playWhenReady)
        assertEquals(PlayerState.PLAYING, state)
    }

    @Test
    fun aNewExclusiveToneReplacesThePlayingOne() {
        run {
            addSounds(arrayOf(SoundSource.Binaural("alpha", 50, 200f, 10f)))
            // Adding theta while alpha is held removes alpha, while the default sound is kept
            // beside the new tone.
            addSounds(arrayOf(SoundSource.Binaural("theta", 50, 200f, 6f), SoundSource.Default(SOUND, 50)))
        }
        assertEquals(setOf("theta", SOUND), players().keys)
        assertTrue(players()["theta"] is ExclusivePlayer)
    }

    @Test
    fun oneShotSoundsOpenAsFileDescriptors() {
        // OneShotPlayer reads its files with openFd, which fails on a compressed asset.
        RuntimeEnvironment.getApplication().assets.openFd("bird_1.wav").use { assertTrue(it.length > 0) }
    }

    private companion object {
        const val SOUND = "rain.wav"
    }
}
