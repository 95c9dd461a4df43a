package app.core

import net.elrilin.relax.sounds.di.WorkManagerInitializer

/** Implemented by the application component: hands the worker factory to [WorkManagerInitializer]. */
interface WorkerEntryPoint {
    fun inject(initializer: WorkManagerInitializer)
}
