package app.core

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.math.PI
import kotlin.math.sin

/**
 * Plays a synthesised tone for SoundSource.Simple (isochronic: one tone pulsed on and off) from a
 * looped one-second buffer. Like the other players it only logs what goes wrong.
 */
open class SimplePlayer protected constructor(
    private val sound: SoundSource,
    leftHz: Float,
    rightHz: Float,
    pulseHz: Float
) : PlaybackCallback {

    constructor(sound: SoundSource.Simple) : this(
        sound,
        sound.frequency,
        sound.frequency,
        PULSE_HZ
    )

    private var track: AudioTrack? = null

    init {
        try {
            // One second of stereo 16-bit samples; whole-hertz tones loop without a click.
            val samples = ShortArray(SAMPLE_RATE * 2)
            for (i in 0 until SAMPLE_RATE) {
                val t = i.toDouble() / SAMPLE_RATE
                // The pulse gates the tone on for the first half of each of its periods.
                val gate = if (pulseHz > 0f && (t * pulseHz) % 1.0 >= 0.5) 0.0 else 1.0
                samples[2 * i] = (Short.MAX_VALUE * gate * sin(2 * PI * leftHz * t)).toInt().toShort()
                samples[2 * i + 1] = (Short.MAX_VALUE * gate * sin(2 * PI * rightHz * t)).toInt().toShort()
            }
            val usage = if (sound.usage == "USAGE_ALARM") AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA
            track = AudioTrack.Builder()
                .setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                        .build()
                )
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(samples.size * 2)
                .build().apply {
                    write(samples, 0, samples.size)
                    setLoopPoints(0, SAMPLE_RATE, -1)
                    setVolume(sound.getVolume())
                }
            Log2.log("[plr] [tone] init the ${sound.fileKey} tone")
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    /** Step 0 pauses and step 1 plays; every step sets the volume to its share of the sound's. */
    override fun onSizeChanged(width: Int, height: Int) {
        try {
            track?.setVolume((sound.getVolume() * height / width).coerceIn(0f, 1f))
            if (height == 0) onStart() else if (height == 1) onFinish()
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    override fun onFinish() {
        try {
            track?.play()
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    override fun onStart() {
        try {
            track?.pause()
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    override fun onStop() {
        try {
            track?.stop()
            track?.release()
            track = null
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    override fun onVolumeChanged(level: Int) {
        try {
            sound.setVolume(level)
            track?.setVolume(sound.getVolume())
        } catch (error: Throwable) {
            Log2.error(error)
        }
    }

    private companion object {
        const val SAMPLE_RATE = 44100

        /** Pulses per second of an isochronic tone. */
        const val PULSE_HZ = 10f
    }
}
