package net.elrilin.relax.sounds.start

import androidx.work.impl.WorkManagerImpl

/**
 * Called after each test that starts the app: Robolectric keeps static state between tests, so
 * WorkManager is forgotten here as a new process would, and the next start initialises it again.
 */
fun endAppProcess() = WorkManagerImpl.setDelegate(null)
