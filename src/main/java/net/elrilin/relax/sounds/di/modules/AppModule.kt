package net.elrilin.relax.sounds.di.modules

import app.core.Json
import app.core.createJson
import dagger.Provides

class AppModule {

    @Provides
    fun provideJson(): Json = createJson {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
    }
}
