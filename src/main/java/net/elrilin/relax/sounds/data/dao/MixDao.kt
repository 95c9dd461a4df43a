/*
 * Room DAO for the Mixes table, its MixCategories join and its SoundMix links. One-shot reads are
 * suspend functions, list screens get PagingSources, and the observe methods return Flows that
 * Room re-runs when the tables change. Most list queries inner-join MixCategories, so a mix whose
 * mixCategoryId has no category row never appears in them. The two default methods combine
 * generated queries with the inherited delete inside one transaction. "My mixes" are rows with
 * isMyMix = 1.
 */
package net.elrilin.relax.sounds.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import app.core.BaseDao
import app.core.MixCategory
import java.util.Date
import kotlinx.coroutines.flow.Flow
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.models.MixWithSounds

@Suppress("Detekt.TooManyFunctions")
@Dao
interface MixDao : BaseDao<MixEntity> {

    /**
     * Returns null when no mix has this id; it reads the same row as getMixById.
     */
    @Transaction
    @Query("SELECT m.* FROM Mixes m  " + " WHERE  m.id = :mixId LIMIT 1")
    suspend fun findMixById(mixId: Long): MixEntity?

    @Transaction
    @Query(
        "Delete from Mixes   WHERE  isMyMix = 1 and userId is not null and (userId >0 and userId != :userId) and id >1"
    )
    /**
     * Deletes the user's own mixes that carry a different positive userId. For userId 5, a mix
     * with userId 7 is deleted, while mixes with userId 5, 0 or null, and the mix with id 1, are
     * kept.
     */
    suspend fun deleteOtherUsersMixes(userId: Long)

    /**
     * The user's own mixes with their category key, newest id first.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.isMyMix = 1 ORDER BY m.id DESC ")
    suspend fun getMyMixes(): List<MixWithSounds>

    /**
     * Same query as getMyMixes, delivered page by page.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.isMyMix = 1 ORDER BY m.id DESC ")
    fun pagingMyMixes(): PagingSource<Int, MixWithSounds>

    /**
     * flags is compared for equality, not as a bit test, so a mix with flags 3 is not returned.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.flags = 1 ORDER BY m.id DESC ")
    fun pagingFlaggedMixes(): PagingSource<Int, MixWithSounds>

    /**
     * Clears publication fields on every own mix, including id 1, which publishMyMix never
     * touches.
     */
    @Transaction
    @Query("UPDATE Mixes SET isPublic =0,username= null,userid= null WHERE  isMyMix = 1 ")
    suspend fun unpublishMyMixes()

    /**
     * Publishes every own mix with id above 1 at once, giving all of them the same timestamp,
     * username and userId.
     */
    @Transaction
    @Query("UPDATE Mixes SET isPublic =1, updatedAt=:updatedAt,username=:username,userid=:userId WHERE  isMyMix = 1 and id >1")
    suspend fun publishMyMix(updatedAt: Date?, username: String?, userId: Long)

    /**
     * GROUP BY m.id keeps one row per mix; mixes are returned in their sequence order.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.mixCategoryId = :mixCategoryId  " + "GROUP BY m.id " + "ORDER BY m.sequence ASC ")
    fun pagingMixesByCategory(mixCategoryId: Long): PagingSource<Int, MixWithSounds>

    /**
     * Excludes own mixes and mixes whose systemId is 0, 1 or null.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.mixCategoryId = :mixCategoryId AND m.isMyMix=0 AND m.systemId>1 " + "GROUP BY m.id " + "ORDER BY m.sequence ASC ")
    fun pagingNonMyMixesByCategory(mixCategoryId: Long): PagingSource<Int, MixWithSounds>

    /**
     * Favorites of every kind, newest id first.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.isFavorite = 1  " + "GROUP BY m.id " + "ORDER BY m.id DESC ")
    fun pagingFavoriteMixes(): PagingSource<Int, MixWithSounds>

    /**
     * A favorite community mix is shown only if it is also one of the user's own mixes.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.isFavorite = 1 and (m.communityMixId is null or m.isMyMix = 1) " + "GROUP BY m.id " + "ORDER BY m.id DESC ")
    fun pagingFavoriteNonCommunityMixes(): PagingSource<Int, MixWithSounds>

    /**
     * Mixes with communityMixId null or 0 are excluded; the highest communityMixId comes first.
     */
    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.communityMixId > 0  " + "GROUP BY m.id " + "ORDER BY m.communityMixId DESC ")
    fun pagingCommunityMixes(): PagingSource<Int, MixWithSounds>

    @Transaction
    @Query("SELECT m.* FROM Mixes m  " + " WHERE  m.systemId = :systemId LIMIT 1")
    suspend fun getMixBySystemId(systemId: Int): MixEntity?

    @Transaction
    @Query("SELECT m.*, mc.categoryKey FROM Mixes m  " + "INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id " + "WHERE  m.mixCategoryId = :mixCategoryId and (m.systemId>0 or m.isMyMix =1) " +
            " GROUP BY m.id " + "ORDER BY m.sequence ASC ")
    /**
     * Keeps system mixes (systemId above 0) and own mixes, and drops everything else in the
     * category.
     */
    suspend fun getMixesByCategory(mixCategoryId: Long): List<MixWithSounds>

    /**
     * Returns null when the mix does not exist or its category row is missing.
     */
    @Transaction
    @Query("SELECT mc.* FROM MixCategories mc " + "INNER JOIN Mixes m ON mc.id = m.mixCategoryId " + " WHERE  m.id = :mixId LIMIT 1")
    suspend fun getCategoryForMix(mixId: Long): MixCategory?

    @Query("SELECT * FROM Mixes WHERE  id = :mixId LIMIT 1")
    suspend fun getMixById(mixId: Long): MixEntity?


    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM Mixes m  " + " GROUP BY m.id")
    fun observeAllMixes(): Flow<List<MixWithSounds>>

    @Query("SELECT * FROM MixCategories")
    suspend fun getAllCategories(): List<MixCategory?>

    /**
     * A row that collides on a unique key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSoundMixes(soundMixJoins: List<SoundMixEntity?>?)


    /**
     * Looks the mix up first so it can report a missing id as false instead of deleting nothing
     * silently.
     */
    @Transaction
    suspend fun deleteMix(mixId: Long): Boolean {
        val mix = getMixById(mixId)
        if (mix != null) {
            delete(mix)
            return true
        }
        return false
    }

    @Transaction
    @Query("SELECT m.* FROM Mixes m   WHERE  m.id = :mixId LIMIT 1")
    fun observeMixById(mixId: Long): Flow<MixEntity>


    /**
     * Replaces all sound links of a mix. If the insert fails, the transaction rolls back the
     * delete. The joins are inserted as given, so each one must carry this mixId itself.
     */
    @Transaction
    suspend fun insertSoundsToMix(mixId: Long, soundMixJoins: List<SoundMixEntity?>?) {
        deleteByMixId(mixId)
        insertSoundMixes(soundMixJoins)
    }

    /**
     * Room turns the count into a Boolean. For title "Rain" and mixId 4, another own mix named
     * "Rain" gives true, while mix 4 alone gives false.
     */
    @Query("SELECT COUNT(*) FROM Mixes WHERE  customName = :title and id != :mixId AND isMyMix = 1  LIMIT 1")
    suspend fun countMixesByTitle(title: String, mixId: Long): Boolean


    @Query("DELETE FROM SoundMix WHERE mixId = :mixId")
    suspend fun deleteByMixId(mixId: Long)

    /**
     * Ignores category 1, and returns null when no other mixes exist, because MAX over no rows is
     * NULL.
     */
    @Transaction
    @Query("SELECT MAX(systemId) FROM Mixes m WHERE m.mixCategoryId != 1")
    suspend fun getMaxSystemId(): Int?
}
