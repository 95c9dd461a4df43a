package app.core

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/**
 * The audio focus of a ringing alarm: requestFocus takes it on the alarm stream, stop and release
 * give it back.
 */
interface AudioVolumeController {
    fun requestFocus()

    fun stop()

    fun release()
}

/** The alarm use cases' name for the same controller. */
typealias AlarmAudioManager = AudioVolumeController

class AudioVolumeControllerImpl(private val audioManager: AudioManager) : AudioVolumeController {

    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN_TRANSIENT)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_ALARM)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .setOnAudioFocusChangeListener { Log2.log("[alarm] audio focus changed: $it") }
        .build()

    override fun requestFocus() {
        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)
    }

    override fun stop() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    override fun release() {
        stop()
    }
}
