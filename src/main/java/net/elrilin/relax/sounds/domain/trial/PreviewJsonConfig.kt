/*
 * Configures a JSON builder to skip unknown keys and accept lenient, non-strict input.
 */
package net.elrilin.relax.sounds.domain.trial

import kotlinx.serialization.json.JsonBuilder
internal object PreviewJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.isLenient = true
    }
}
