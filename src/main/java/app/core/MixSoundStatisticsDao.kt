package app.core

import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity

/**
 * Downloaded play counts of the sounds of each system mix.
 */
interface MixSoundStatisticsDao {
    suspend fun insertAll(entities: List<GlobalSystemMixSoundStatisticsEntity>)

    suspend fun getSoundsWithPlayers(mixId: Int): List<SoundWithPlayers>
}
