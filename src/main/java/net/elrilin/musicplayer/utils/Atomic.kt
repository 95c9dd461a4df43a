package net.elrilin.musicplayer.utils

import kotlinx.coroutines.sync.Mutex

/**
 * A value guarded by a mutex: read value freely, change it between lock and unlock.
 */
class Atomic<V>(var value: V) {
    private val mutex = Mutex()

    suspend fun lock() = mutex.lock()

    fun unlock() = mutex.unlock()
}

/** Runs block on the value with the lock held. */
suspend fun <V, R> Atomic<V>.lock(block: V.() -> R): R = withLock(block)
