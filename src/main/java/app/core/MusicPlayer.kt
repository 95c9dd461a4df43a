package app.core

import kotlinx.coroutines.flow.Flow
import net.elrilin.musicplayer.utils.PlayerState

/**
 * The sound player of the app, implemented by net.elrilin.musicplayer.MusicPlayerImpl. The mixer
 * and the alarms each get their own instance.
 */
interface MusicPlayer {
    val playerStateFlow: Flow<PlayerState>

    /** Seconds played since the last play, one value a second. */
    val playbackTimeFlow: Flow<Long>

    fun isPlaying(): Boolean

    fun hasPlayers(): Boolean

    /** Creates a player for each sound whose fileKey has none yet; they start with play. */
    suspend fun addSounds(sounds: Array<out SoundSource>)

    suspend fun seekTo(fileKey: String, progress: Long)

    /** Stops and releases the players of these keys. */
    suspend fun deleteSounds(soundKeys: Array<out String>)

    /** Pauses every player, fading out over fadeOutMillis when it is above 0. */
    suspend fun pause(fadeOutMillis: Long = 0L)

    suspend fun updateSoundVolumePercentage(fileKey: String, volume0to100: Int)

    /** Stops and releases every player. */
    suspend fun clearSounds()

    /** Starts every player, fading in over fadeInMillis when it is above 0. */
    suspend fun play(fadeInMillis: Long = 0L)

    suspend fun getBufferedPercentage(fileKey: String): Int
}
