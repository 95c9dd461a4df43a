@file:JvmName("MixDisplayNameKt")

package app.core

import android.content.Context
import net.elrilin.relax.sounds.domain.models.Mix

/**
 * The title a mix shows: the string mix_title_<titleKey> of a built-in mix, else its own name.
 */
fun Mix.displayName(context: Context): String {
    titleKey?.let { key ->
        val id = context.resources.getIdentifier("mix_title_$key", "string", context.packageName)
        if (id != 0) return context.getString(id)
    }
    return customName ?: titleKey ?: ""
}
