/*
 * Replaces the value with transform's result while holding the lock, returning it.
 */
package net.elrilin.musicplayer.utils

suspend fun <V> Atomic<V>.setWithLock(transform: V.() -> V): V = withLock {
    value = transform(value)
    return@withLock value
}
