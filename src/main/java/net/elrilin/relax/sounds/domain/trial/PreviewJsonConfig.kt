package net.elrilin.relax.sounds.domain.trial

import app.core.JsonBuilder

/**
 * Configures the builder to ignore unknown keys and accept lenient input.
 */
internal object PreviewJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.isLenient = true
    }
}
