package app.core

import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity

/**
 * Downloaded community mixes, copied into Mixes by rebuildMixes.
 */
interface GlobalUserMixQueries {
    fun clear()

    suspend fun insertAll(list: List<GlobalUserMixEntity>)

    fun rebuildMixes(uID: Long)
}
