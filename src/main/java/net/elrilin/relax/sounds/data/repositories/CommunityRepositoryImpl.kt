/*
 * Records local play counts for system mixes and sounds, stores community statistics and user
 * mixes, and exposes them through CommunityRepository using a set of DAOs. Each play log reads the
 * matching row and inserts it with count 1 the first time, or increments it afterwards. The save
 * methods write lists of community mixes and statistics as given, and finishDownload then asks the
 * user-mix queries to rebuild mixes for the stored user id. The paging methods return PagingSource
 * objects straight from the DAOs. saveStatistics copies community mix ids from a Statistics value
 * onto local mixes and their sound rows.
 */
package net.elrilin.relax.sounds.data.repositories

import androidx.paging.PagingSource
import app.core.CommunityRepository
import app.core.DeletedUserMixDao
import app.core.GlobalStatisticsDao
import app.core.GlobalUserMixQueries
import app.core.GlobalUserMixSoundQueries
import app.core.LocalMixStatisticQueries
import app.core.LocalMixStatisticsEntity
import app.core.LocalSoundStatisticQueries
import app.core.MixSoundStatisticsDao
import app.core.Preferences
import app.core.SoundMixDao2
import app.core.SoundWithPlayers
import java.util.Calendar
import net.elrilin.relax.sounds.data.dao.MixDao
import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.data.models.Statistics

class CommunityRepositoryImpl constructor(
    private val localMixStatisticsDao: LocalMixStatisticQueries,
    private val localSoundStatisticsDao: LocalSoundStatisticQueries,
    private val deletedUserMixesDao: DeletedUserMixDao,
    private val globalSystemMixStatisticsDao: GlobalStatisticsDao,
    private val globalSoundStatisticsDao: MixSoundStatisticsDao,
    private val mixesDao: MixDao,
    private val globalUserMixesDao: GlobalUserMixQueries,
    private val globalUserMixSoundsDao: GlobalUserMixSoundQueries,
    private val soundMixDao: SoundMixDao2,
    private val userIdProvider: Preferences
) : CommunityRepository {
    override suspend fun addSystemMixLog(systemMixId: Int) {
        val entity = localMixStatisticsDao.getBySystemId(systemMixId)
        // The first play of a system mix inserts count 1 with the current time; later plays add
        // one and refresh updatedAt, so a stored count of 3 becomes 4.
        if (entity == null) {
            localMixStatisticsDao.insert(
                LocalMixStatisticsEntity(systemMixId, 1, Calendar.getInstance().time)
            )
        } else {
            entity.count = entity.count + 1
            entity.updatedAt = Calendar.getInstance().time
            localMixStatisticsDao.update(entity)
        }
    }

    override suspend fun addSoundLog(mixSystemId: Int, soundId: Long) {
        // Rows are found by the mix and sound pair, so one sound used in two mixes keeps two
        // counters; unlike the mix log, no timestamp is set here.
        val entity = localSoundStatisticsDao.getBySoundAndMix(mixSystemId, soundId)
        if (entity == null) {
            localSoundStatisticsDao.insert(
                LocalSoundStatisticsEntity(
                    systemId = mixSystemId,
                    soundId = soundId,
                    count = 1
                )
            )
        } else {
            entity.count = entity.count + 1
            localSoundStatisticsDao.update(entity)
        }
    }

    override suspend fun saveSystemMixes(statistics: List<GlobalSystemMixStatisticsEntity>) {
        globalSystemMixStatisticsDao.insertAll(statistics)
    }

    override suspend fun saveMixSystemMixSounds(statistics: List<GlobalSystemMixSoundStatisticsEntity>) {
        globalSoundStatisticsDao.insertAll(statistics)
    }

    override suspend fun getDeletedUserMixes(): List<DeletedUserMixEntity> =
        deletedUserMixesDao.getAll()

    override suspend fun getLocalSystemMixStatistics(): List<LocalMixStatisticsEntity> =
        localMixStatisticsDao.getAll()

    override suspend fun getLocalSoundStatistics(): List<LocalSoundStatisticsEntity> =
        localSoundStatisticsDao.getAll()

    override suspend fun getSoundsWithPlayers(mixSystemId: Int): List<SoundWithPlayers> =
        globalSoundStatisticsDao.getSoundsWithPlayers(mixSystemId)

    override fun pagingAllCommunityMixes(): PagingSource<Int, MixWithSounds> =
        globalSystemMixStatisticsDao.pagingAll()

    override fun pagingRecentCommunityMixes(): PagingSource<Int, MixWithSounds> {
        val calendar = Calendar.getInstance()
        // The window is seven calendar days back from now at the same time of day, passed on as
        // epoch milliseconds; called on the 10th at noon, it starts from noon on the 3rd.
        calendar.add(Calendar.DATE, -7)
        return globalSystemMixStatisticsDao.pagingSince(calendar.timeInMillis)
    }

    override fun pagingCommunityMixes(): PagingSource<Int, MixWithSounds> =
        mixesDao.pagingCommunityMixes()

    /**
     * Only the two user-mix tables are emptied; the system mix and sound statistics saved by the
     * other methods stay in place.
     */
    override suspend fun clearCommunityData() {
        globalUserMixesDao.clear()
        globalUserMixSoundsDao.clear()
    }

    override suspend fun saveUserMixes(
        globalUserMixes: List<GlobalUserMixEntity>,
        globalUserMixSounds: List<GlobalUserMixSoundEntity>
    ) {
        globalUserMixesDao.insertAll(globalUserMixes)
        globalUserMixSoundsDao.insertAll(globalUserMixSounds)
    }

    /**
     * Besides the deleted-mix list, this also empties both local play-counter tables.
     */
    override suspend fun clearDeletedUserMixes() {
        localMixStatisticsDao.deleteAll()
        localSoundStatisticsDao.deleteAll()
        deletedUserMixesDao.deleteAll()
    }

    /**
     * Rebuilds the local copies of the downloaded mixes; the current user's become my mixes.
     */
    override suspend fun finishDownload() {
        // The user id is read from Preferences at call time, so it is the one set when
        // finishDownload runs.
        val userId = userIdProvider.userId
        globalUserMixesDao.rebuildMixes(userId)
    }

    override suspend fun saveStatistics(userMixStatistics: Statistics) {
        val mixesToUpdate = ArrayList<MixEntity>()
        // A mix that has several sound rows is fetched and added once per row, so it can appear
        // more than once in mixesToUpdate.
        userMixStatistics.userMixSounds.forEach {
            // A missing local mix aborts the whole update
            val mixDb = mixesDao.getMixById(it.mixId) ?: return
            mixDb.communityMixId = it.userMixId
            mixesToUpdate.add(mixDb)
        }
        // Reached only when every lookup succeeded; the early return above leaves both the mixes
        // and the sound rows unwritten.
        mixesDao.insertAll(mixesToUpdate)
        // Each statistics row becomes one sound-in-mix row that keeps its volume and carries the
        // same community mix id as its mix.
        val soundsToUpdate = userMixStatistics.userMixSounds.map {
            SoundMixEntity(
                mixId = it.mixId,
                soundId = it.soundId,
                volume = it.volume,
                communityMixId = it.userMixId
            )
        }
        // Rows are grouped by local mix id, so rows for mix 5 with two sounds and mix 8 with one
        // sound make two insertSoundsToMix calls.
        soundsToUpdate.groupBy { it.mixId }.forEach { (t, u) ->
            mixesDao.insertSoundsToMix(t, u)
        }
    }
}
