/*
 * Exposes the player's state stream as a flow use case and turns PLAYING and PAUSE states into
 * analytics events. A pause reports the player's own playback time in minutes. A wall-clock span
 * from the first PLAYING to the next PAUSE is sent as a duration bucket, and it is kept in
 * companion fields that every instance shares.
 */
package net.elrilin.relax.sounds.domain.mixer

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AnalyticsValueEvent
import app.core.ListState
import app.core.Log2
import app.core.MusicPlayer

class ObserveMediaPlayerStateUseCase(private val musicPlayer: MusicPlayer, private val analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, PlayerState>(dispatcher) {

    internal suspend fun sendAnalytic(s: PlayerState) {
        if (s == PlayerState.PAUSE) {
            // Suspends for the playback-time flow's first value; a null value skips this event.
            val duration = musicPlayer.playbackTimeFlow.first()
            duration?.let {
                // The value is read as seconds and truncated: 119 s gives 1 minute, and 59 s gives
                // 0 and no event.
                val minutes = TimeUnit.SECONDS.toMinutes(it).toInt()
                Log2.log("[ANALYTICS] Send Play Duration Analytics: $minutes minutes")

                if (minutes > 0) {
                    analyticsManager.logEvent(AnalyticsValueEvent(minutes))
                }
            }
        }

        // Later PLAYING states keep the earlier start until a PAUSE resets it.
        if (s == PlayerState.PLAYING && playStartMillis == 0L) {
            playStartMillis = Calendar.getInstance().timeInMillis
            pauseTimeMillis = 0L
        } else if (s == PlayerState.PAUSE && pauseTimeMillis == 0L) {
            // A PAUSE with no recorded start, such as a second pause in a row, sends no bucket but
            // still resets both fields.
            if (playStartMillis > 0L) {
                pauseTimeMillis = Calendar.getInstance().timeInMillis
                val minutes = TimeUnit.MILLISECONDS.toMinutes(pauseTimeMillis - playStartMillis).toInt()
                // group the played minutes into a duration bucket
                val duration = when {
                    // Example: 14 minutes falls in 11..17 and sends play_duration_15; 2..10 keep
                    // their own number; 131 and above give play_duration_120+.
                    minutes == 0 || minutes == 1 -> null
                    minutes in 2..10 -> "play_duration_${minutes}"
                    minutes in 11..17 -> "play_duration_15"
                    minutes in 18..22 -> "play_duration_20"
                    minutes in 23..27 -> "play_duration_25"
                    minutes in 28..35 -> "play_duration_30"
                    minutes in 36..50 -> "play_duration_45"
                    minutes in 51..65 -> "play_duration_60"
                    minutes in 66..100 -> "play_duration_90"
                    minutes in 101..130 -> "play_duration_120"
                    else -> "play_duration_120+"
                }
                duration?.let {
                    analyticsManager.logEvent(AnalyticsEvent(it))
                }
            }
            playStartMillis = 0L
            pauseTimeMillis = 0L
        }
    }

    /**
     * Passes the state flow and this instance to ObserveMediaPlayerStateUseCaseExecuteMap, which
     * builds the returned flow.
     */
    override fun execute(parameters: Unit): Flow<ListState<PlayerState>> =
        ObserveMediaPlayerStateUseCaseExecuteMap(musicPlayer.playerStateFlow, this)

    companion object {
        var playStartMillis = 0L
        var pauseTimeMillis = 0L
    }
}
