package app.core

import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity

/**
 * Play counts of sounds per system mix, kept until the next upload.
 */
interface LocalSoundStatisticQueries {
    suspend fun getBySoundAndMix(systemId: Int, soundId: Long): LocalSoundStatisticsEntity?

    suspend fun insert(item: LocalSoundStatisticsEntity): Long

    suspend fun update(item: LocalSoundStatisticsEntity)

    suspend fun getAll(): List<LocalSoundStatisticsEntity>

    suspend fun deleteAll()
}
