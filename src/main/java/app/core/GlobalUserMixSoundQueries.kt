package app.core

import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity

/**
 * Downloaded sounds of community mixes.
 */
interface GlobalUserMixSoundQueries {
    fun clear()

    suspend fun insertAll(list: List<GlobalUserMixSoundEntity>)
}
