/*
 * Declares the operations for logging plays, for reading and saving statistics and community
 * mixes, and for the paging sources that community lists read from. The paging sources are plain
 * functions, so a caller can get one without a coroutine. Every other member suspends and must be
 * called from a coroutine.
 */
package app.core

import androidx.paging.PagingSource
import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.data.models.Statistics

/**
 * Play statistics and community mixes, local and downloaded.
 */
interface CommunityRepository {
    suspend fun addSystemMixLog(systemMixId: Int)

    suspend fun addSoundLog(mixSystemId: Int, soundId: Long)

    suspend fun saveSystemMixes(statistics: List<GlobalSystemMixStatisticsEntity>)

    suspend fun saveMixSystemMixSounds(statistics: List<GlobalSystemMixSoundStatisticsEntity>)

    /**
     * Deleted mixes and local statistics come back as whole lists, not paged.
     */
    suspend fun getDeletedUserMixes(): List<DeletedUserMixEntity>

    suspend fun getLocalSystemMixStatistics(): List<LocalMixStatisticsEntity>

    suspend fun getLocalSoundStatistics(): List<LocalSoundStatisticsEntity>

    suspend fun getSoundsWithPlayers(mixSystemId: Int): List<SoundWithPlayers>

    fun pagingAllCommunityMixes(): PagingSource<Int, MixWithSounds>

    fun pagingRecentCommunityMixes(): PagingSource<Int, MixWithSounds>

    fun pagingCommunityMixes(): PagingSource<Int, MixWithSounds>

    suspend fun clearCommunityData()

    /**
     * Takes the mixes and their sounds together, as two lists in one call.
     */
    suspend fun saveUserMixes(
        globalUserMixes: List<GlobalUserMixEntity>,
        globalUserMixSounds: List<GlobalUserMixSoundEntity>
    )

    suspend fun clearDeletedUserMixes()

    suspend fun finishDownload()

    suspend fun saveStatistics(userMixStatistics: Statistics)
}
