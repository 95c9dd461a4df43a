package net.elrilin.musicplayer.utils

/**
 * The unlock in finally releases the lock even when the block throws, and the exception still
 * reaches the caller.
 */
suspend fun <V, R> Atomic<V>.withLock(block: (V) -> R): R {
    lock() // Lock the atomic before accessing its value
    try {
        // Execute the provided block with the current value
        return block(value)
    } finally {
        // Unlock the atomic after block execution
        unlock()
    }
}
