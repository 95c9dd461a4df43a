package app.core

import net.elrilin.relax.sounds.di.modules.AppModule

/** The sign-in providers that AppComponent calls, each from the module that holds it. */
object AuthProviders {

    fun provideAuthRepository(module: ServicesModule): AccountAuth = module.provideAuthRepository()

    @Suppress("UNUSED_PARAMETER")
    fun provideFacebookAuthManager(module: AppModule): FacebookAuthManager = FacebookLogin()
}
