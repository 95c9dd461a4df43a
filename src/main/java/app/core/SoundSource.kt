package app.core

import kotlin.random.Random

/**
 * A sound handed to MusicPlayer.addSounds. fileKey names its player in the map; the volume is a
 * level from 0 to 100 and the players read it as 0..1 through getVolume. usage "USAGE_ALARM" plays
 * it on the alarm stream.
 */
sealed class SoundSource(
    val fileKey: String,
    private var volumeLevel: Int,
    @JvmField val usage: String?
) {
    fun getVolume(): Float = volumeLevel / 100f

    fun setVolume(level: Int) {
        volumeLevel = level
    }

    fun soundIds(): String = fileKey

    /** An asset file played by SoundPlayer. */
    sealed class Basic(fileKey: String, volume: Int, usage: String?) : SoundSource(fileKey, volume, usage)

    /** A tone played by SimplePlayer. */
    sealed class Simple(fileKey: String, volume: Int, val frequency: Float, usage: String?) :
        SoundSource(fileKey, volume, usage)

    /** Tones played by ExclusivePlayer; only one of them plays at a time. */
    sealed class Exclusive(fileKey: String, volume: Int, val frequency: Float, val offset: Float, usage: String?) :
        SoundSource(fileKey, volume, usage)

    class Default(iconFileName: String, volume: Int, usage: String? = null) :
        Basic(iconFileName, volume, usage)

    /** An HLS stream played by HlsAudioStreamPlayer. */
    class SoundConfig(iconFileName: String, volume: Int, streamUrl: String, usage: String? = null) :
        SoundSource(iconFileName, volume, usage) {
        @JvmField
        val url: String = streamUrl
    }

    /** Two tones, frequency on the left and frequency + offset on the right. */
    class Binaural(
        iconFileName: String,
        volume: Int,
        frequency: Float,
        offset: Float,
        usage: String? = null
    ) : Exclusive(iconFileName, volume, frequency, offset, usage)

    /** One tone of the given frequency, pulsed on and off. */
    class Isochronic(
        iconFileName: String,
        volume: Int,
        frequency: Float,
        usage: String? = null
    ) : Simple(iconFileName, volume, frequency, usage)

    /**
     * One of soundNames, picked at random, played every minDelaySeconds..maxDelaySeconds by
     * OneShotPlayer; loop plays the first one at once.
     */
    class OneShot(
        iconFileName: String,
        volume: Int,
        minDelaySeconds: Int,
        maxDelaySeconds: Int,
        soundNames: List<String>,
        loop: Boolean = false,
        usage: String? = null
    ) : SoundSource(iconFileName, volume, usage) {
        @JvmField
        val minDelay: Int = minDelaySeconds
        @JvmField
        val maxDelay: Int = maxDelaySeconds
        @JvmField
        val fileNames: List<String> = soundNames
        @JvmField
        val playImmediately: Boolean = loop

        /** Milliseconds until the next play, minDelay to maxDelay seconds at random. */
        fun getDelay(startTime: Long): Long = Random.nextLong(minDelay.toLong(), maxDelay.toLong() + 1) * 1000
    }
}
