package app.core

import android.os.PowerManager

/** Keeps the CPU awake while an alarm rings. */
interface WakeLockManager {
    fun acquire()

    fun release()
}

class WakeLockManagerImpl(private val powerManager: PowerManager) : WakeLockManager {

    private var wakeLock: PowerManager.WakeLock? = null

    override fun acquire() {
        if (wakeLock?.isHeld == true) return
        // The lock ends by itself after ten minutes should release never come.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bliss:alarm").apply {
            acquire(10 * 60 * 1000L)
        }
    }

    override fun release() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }
}
