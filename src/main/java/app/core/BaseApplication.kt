package app.core

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import net.elrilin.relax.sounds.di.MainApplication
import net.elrilin.relax.sounds.di.modules.AppModule

/**
 * Base of [MainApplication]: creates the [AppComponent] from its modules (on first use, so the
 * startup initializers that run before onCreate can reach it) and injects the application.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    private val component by lazy {
        AppComponent(AppModule(), ApplicationContextModule(this), DatabaseModule(), ServicesModule(), NetworkModule())
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        component.injectMainApplication(this as MainApplication)
        super.onCreate()
    }
}
