package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for use cases that compute rather than wait on storage or the network. */
object CoroutineProviders {

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
