package app.core

import android.content.Context
import net.elrilin.relax.sounds.domain.models.Mix

/** The custom name, else the string mix_title_<titleKey>; throws for an unknown key. */
fun Mix.title(context: Context): String? =
    customName ?: titleKey?.let { ResultUtilsKt.getStringByName(context, "mix_title_$it") }

/** The drawable named by imageUrl, or null when there is none. */
fun Mix.iconRes(context: Context): Int? =
    imageUrl?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }?.takeIf { it != 0 }
