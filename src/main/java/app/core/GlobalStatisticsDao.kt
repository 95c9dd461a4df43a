package app.core

import androidx.paging.PagingSource
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.models.MixWithSounds

/**
 * Downloaded play counts of system mixes, and the popular mixes they rank.
 */
interface GlobalStatisticsDao {
    suspend fun insertAll(values: List<GlobalSystemMixStatisticsEntity>)

    fun pagingAll(): PagingSource<Int, MixWithSounds>

    fun pagingSince(date: Long): PagingSource<Int, MixWithSounds>
}
