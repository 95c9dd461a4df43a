package app.core

import net.elrilin.relax.sounds.domain.models.Sound

/** The sounds (with their volumes) that replace those of the mix mixId. */
data class UpdateMixSoundsParams(val mixId: Long, val sounds: List<Sound>)
