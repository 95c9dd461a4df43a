package app.core

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/** Suspends until the task completes and returns its result, or throws its exception. */
suspend fun <T> Task<T>.awaitResult(): T = await()

/** A flow fed from a callback; the block registers it and ends with awaitClose. */
fun <T> callbackChannelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)
