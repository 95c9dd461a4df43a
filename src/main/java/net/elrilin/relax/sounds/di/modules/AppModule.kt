/*
 * Provides the app's Json instance, which ignores unknown keys, accepts loose syntax, coerces
 * invalid values and writes default values.
 */
package net.elrilin.relax.sounds.di.modules

import kotlinx.serialization.json.Json
import dagger.Module
import dagger.Provides

@Module
class AppModule {

    @Provides
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        encodeDefaults = true
    }
}
