/*
 * Each provider forwards to a single source. The context comes from Hilt's
 * ApplicationContextModule factory, background work goes to the IO dispatcher, and e-mail sign-in
 * is built by the given ServicesModule.
 */
package app.core

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The application-wide providers that AppComponent calls: the context, the background dispatcher, e-mail sign-in. */
object ModuleProviders {

    fun provideContext(module: ApplicationContextModule): Context =
        ApplicationContextModule_ProvideContextFactory.provideContext(module)

    /**
     * Dispatchers.IO is the shared pool meant for blocking calls such as disk and network work.
     */
    fun provideBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideEmailAuth(module: ServicesModule): EmailAuthManager = module.provideEmailAuth()
}
