/*
 * Mixes several sounds at once behind the MusicPlayer interface, keeping one PlaybackCallback per
 * file key in a shared map. Each public call switches to the main dispatcher and works on that map
 * inside players.lock, calling onStop, onStart, onFinish, onVolumeChanged or onPosition on the
 * entries. Play and pause either act at once or start a CountDownTimer fade that steps every
 * player through onSizeChanged. Callers observe playerStateFlow, which moves between PAUSE and
 * PLAYING, and playbackTimeFlow, a seconds counter that play restarts and that pause and
 * clearSounds cancel.
 */
package net.elrilin.musicplayer

import android.content.Context
import android.os.CountDownTimer
import app.core.ExclusivePlayer
import app.core.HlsAudioStreamPlayer
import app.core.Log2
import app.core.MusicPlayer
import app.core.OneShotPlayer
import app.core.PlaybackCallback
import app.core.SimplePlayer
import app.core.SoundPlayer
import app.core.SoundSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrilin.musicplayer.utils.Atomic
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.musicplayer.utils.lock

class MusicPlayerImpl(
    private val context: Context,
    private val scope: CoroutineScope
) : MusicPlayer {

    /**
     * Starts as PAUSE. It becomes PLAYING only through play or the first fade-in tick, and PAUSE
     * through pause, clearSounds, the end of a fade-out, or deleting the last sound.
     */
    private val playerState: MutableStateFlow<PlayerState> = MutableStateFlow(PlayerState.PAUSE)
    override val playerStateFlow: Flow<PlayerState> = playerState

    /**
     * Keyed by SoundSource.fileKey. The lock blocks below use the map as receiver, so get, put,
     * remove and values refer to this HashMap.
     */
    private val players = Atomic(HashMap<String, PlaybackCallback>())

    /**
     * Counter job started by play. A later play cancels it and replaces it, so only one counter
     * runs at a time.
     */
    private var timerJob: Job? = null

    /**
     * Current fade position, from 0 up to totalTime in startFadeInOut. fadeTimer is non-null only
     * while a fade runs.
     */
    private var fadeStep = 0
    private var fadeTimer: CountDownTimer? = null
    private var fadingIn = false

    /**
     * Replays the latest second to new collectors and drops older values, so a slow collector
     * never suspends the counter.
     */
    private val playbackTime: MutableSharedFlow<Long> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val playbackTimeFlow: Flow<Long> = playbackTime

    private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main

    override fun isPlaying(): Boolean = playerState.value == PlayerState.PLAYING

    override fun hasPlayers(): Boolean = players.value.isNotEmpty()

    /**
     * A key that is already present keeps its existing player, so adding the same source twice has
     * no effect.
     */
    override suspend fun addSounds(sounds: Array<out SoundSource>) {
        withContext(dispatcher) {
            players.lock {
                sounds.forEach { sound ->
                    if (!containsKey(sound.fileKey)) {
                        Log2.log("[plr] add ${sound.fileKey} sound, type: ${get(sound.fileKey)}")
                        val fileKey = sound.fileKey
                        put(
                            fileKey,
                            when (sound) {
                                is SoundSource.OneShot -> {
                                    OneShotPlayer(context, sound)
                                }

                                is SoundSource.Simple -> {
                                    SimplePlayer(sound)
                                }

                                is SoundSource.Exclusive -> {
                                    // Adding an exclusive sound first stops and removes every
                                    // ExclusivePlayer already in the map, so at most one exclusive
                                    // player is ever present.
                                    entries.removeAll { (_, player) ->
                                        if (player is ExclusivePlayer) {
                                            player.onStop()
                                            true
                                        } else false
                                    }
                                    ExclusivePlayer(sound)
                                }

                                is SoundSource.SoundConfig -> {
                                    HlsAudioStreamPlayer(context, sound)
                                }

                                is SoundSource.Basic -> {
                                    SoundPlayer(context, sound)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Only players that implement PlaybackCallback.Listener can seek. Any other player, or a
     * missing key, is ignored.
     */
    override suspend fun seekTo(fileKey: String, progress: Long) {
        Log2.log("[plr] seeking to ${progress}")
        withContext(dispatcher) {
            players.lock {
                val player = get(fileKey)
                when (player) {
                    is PlaybackCallback.Listener -> {
                        player.onPosition(progress)
                    }

                    else -> Unit
                }
            }
        }
    }

    override suspend fun deleteSounds(soundKeys: Array<out String>) {
        Log2.log("[plr] delete:")
        withContext(dispatcher) {
            players.lock {
                soundKeys.forEach { soundKey ->
                    Log2.log("[plr] delete: deleting sound: $soundKey")
                    val player = get(soundKey)
                    player?.onStop()
                    remove(soundKey)
                }
                // Deleting the last sound forces PAUSE, so the state never stays PLAYING while the
                // map is empty.
                if (!hasPlayers()) playerState.value = PlayerState.PAUSE
            }
        }
    }

    override suspend fun pause(fadeOutMillis: Long) {
        Log2.log("[plr] pause: fadeOutMillis = $fadeOutMillis")
        // Zero or a negative duration pauses at once. Any running fade is cancelled first so that
        // its later ticks cannot change volumes again.
        if (fadeOutMillis <= 0) {
            withContext(dispatcher) {
                players.lock {
                    Log2.log("[plr] pause: pausing players")
                    cancelFade()
                    values.forEach { player ->
                        Log2.log("[plr] pause: pausing player")
                        player.onStart()
                    }
                    playerState.value = PlayerState.PAUSE
                }
            }
        } else {
            Log2.log("[plr] pause: fading out...")
            // On the fade-out path the state stays unchanged until the timer's onFinish sets it to
            // PAUSE.
            startFadeInOut(fadeIn = false, fadeInOutTimeMillis = fadeOutMillis)
        }
        // The seconds counter stops as soon as pause is requested, even while a fade-out is still
        // running.
        cancelTimer()
    }

    /**
     * An unknown fileKey does nothing. The value is passed unchanged to the player.
     */
    override suspend fun updateSoundVolumePercentage(fileKey: String, volume0to100: Int) {
        withContext(dispatcher) {
            players.lock {
                Log2.log("[plr] update player volume, $fileKey")
                get(fileKey)?.onVolumeChanged(volume0to100)
            }
        }
    }

    /**
     * Stops every player and empties the map. It also cancels any fade, so no tick can reach a
     * released player afterwards.
     */
    override suspend fun clearSounds() {
        Log2.log("[plr] clear:")
        withContext(dispatcher) {
            players.lock {
                cancelFade()
                Log2.log("[plr] clear: releasing players")
                values.forEach { player ->
                    player.onStop()
                }
                clear()
                playerState.value = PlayerState.PAUSE
            }
        }
        cancelTimer()
    }

    override suspend fun play(fadeInMillis: Long) {
        Log2.log("[plr] play: fadeInMillis = $fadeInMillis")
        if (fadeInMillis <= 0) {
            withContext(dispatcher) {
                players.lock {
                    Log2.log("[plr] play: starting players...")
                    cancelFade()
                    values.forEach { player ->
                        Log2.log("[plr] play: starting player")
                        player.onFinish()
                    }
                    // With no players the state stays as it was, so an empty player never reports
                    // PLAYING.
                    if (hasPlayers()) playerState.value = PlayerState.PLAYING
                }
            }
        } else {
            Log2.log("[plr] play: fading out...")
            startFadeInOut(fadeIn = true, fadeInOutTimeMillis = fadeInMillis)
        }
        cancelTimer()
        // Restarts the counter from zero on every play call, even when a fade-in is only starting.
        timerJob = scope.launch {
            flow<Long> {
                var time = 0L
                while (true) {
                    // The counter is raised before the first emit, so collectors see 1, 2, 3 and
                    // so on at roughly one-second intervals, never 0.
                    time += 1000
                    emit(time / 1000)
                    delay(1000)
                }
            }.collectLatest { time ->
                playbackTime.emit(time)
                Log2.log("musicPlayer playing time: $time")
            }
        }
    }

    /**
     * Returns 0 for a missing key or for a player that is not a Listener. Otherwise it returns
     * that player's getIndex().
     */
    override suspend fun getBufferedPercentage(fileKey: String): Int {
        Log2.log("[plr] get buffered percentage, $fileKey")
        return withContext(dispatcher) {
            players.lock {
                when (val player = get(fileKey)) {
                    is PlaybackCallback.Listener -> {
                        player.getIndex()
                    }

                    else -> 0
                }
            }
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
    }

    /**
     * Cancelling and clearing the field lets startFadeInOut see that no fade is running.
     */
    private fun cancelFade() {
        Log2.log("[plr] cancel fade")
        fadeTimer?.cancel()
        fadeTimer = null
    }

    /**
     * Runs on Main because the timer callbacks change fadeStep, the players and playerState.
     */
    private suspend fun startFadeInOut(
        fadeIn: Boolean,
        fadeInOutTimeMillis: Long
    ) {
        Log2.log("[plr] fadeInOut: start")
        withContext(Dispatchers.Main) {
            // A fade that is already running the same way is left alone and this request is
            // dropped; one running the other way is cancelled and replaced by this request.
            if (fadeTimer != null) {
                if (fadingIn == fadeIn) return@withContext
                cancelFade()
            }
            fadingIn = fadeIn
            // Number of 200 ms steps in the fade. For example, 1000 ms gives 5 steps, and
            // durations under 200 ms give 0.
            val totalTime = (fadeInOutTimeMillis / 200).toInt()
            // A fade-in climbs from 0 and a fade-out descends from the top, so each ends where the
            // other begins.
            fadeStep = if (fadeIn) {
                0
            } else {
                totalTime
            }
            Log2.log("[plr] fadeInOut: setting timer")
            // We have to setup this block in a Main thread.
            fadeTimer = object : CountDownTimer(fadeInOutTimeMillis, 200) {
                // Called once the full duration has passed. It sets the final step whatever the
                // tick count was, then clears the timer.
                override fun onFinish() {
                    Log2.log("[plr] fadeInOut: timer finished")
                    // At the end of a fade-out every player is forced to step 0 and the state
                    // becomes PAUSE. At the end of a fade-in every player is set to the last step.
                    if (fadeIn) {
                        fadeStep = totalTime
                        players.value.values.forEach { it.onSizeChanged(totalTime, totalTime) }
                    } else {
                        Log2.log("[plr] setting volume to 0")
                        players.value.values.forEach { it.onSizeChanged(totalTime, 0) }
                        Log2.log("[plr] fadeInOut: fadeIn, update player state to pause")
                        playerState.value = PlayerState.PAUSE
                    }
                    cancelFade()
                }

                // Every 200 ms, all players get the step count and the current step. With 1000 ms,
                // a fade-in moves fadeStep through 1, 2 and so on until onFinish sets it to 5.
                override fun onTick(millisUntilFinished: Long) {
                    Log2.log("[plr] fadeInOut: timer tick")
                    if (fadeIn) {
                        ++fadeStep
                        Log2.log("[plr] fadeInOut: fadeIn, progress = $fadeStep")
                        players.value.values.forEach { it.onSizeChanged(totalTime, fadeStep) }
                        // PLAYING is set on the first fade-in tick rather than at the end, so the
                        // state flips as soon as sound begins.
                        if (fadeStep == 1) {
                            Log2.log("[plr] fadeInOut: fadeIn, update player state to play")
                            playerState.value = PlayerState.PLAYING
                        }
                    } else {
                        --fadeStep
                        // The clamp keeps fadeStep from going below 0 when ticks outnumber the
                        // steps, which happens for example when totalTime is 0.
                        if (fadeStep < 0) {
                            fadeStep = 0
                        }
                        Log2.log("[plr] fadeInOut: fadeOut, progress = $fadeStep")
                        players.value.values.forEach { it.onSizeChanged(totalTime, fadeStep) }
                    }
                }
            }
            Log2.log("[plr] fadeInOut: start fade${if (fadeIn) "in" else "out"}")
            fadeTimer!!.start()
        }
    }
}
