/*
 * Room queries for the mixer: all sound categories, the sounds of one mix joined through its
 * SoundMix rows, and a live list of one category's sounds together with their category key.
 */
package app.core

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SoundMixDao {
    @Query("SELECT * FROM SoundCategories")
    suspend fun getAllCategories(): List<SoundCategoryEntity>

    @Transaction
    @Query("SELECT  * FROM Sounds s INNER JOIN  SoundMix m ON  s.id  = m.soundId WHERE m.mixId =:mixId")
    @RewriteQueriesToDropUnusedColumns
    suspend fun getMixSounds(mixId: Long): List<SoundWithPlayers>

    /**
     * Because this returns a Flow, Room emits the list again whenever the queried tables change.
     */
    @Query("SELECT s.*, sc.categoryKey FROM Sounds s  INNER JOIN SoundCategories sc ON s.soundCategoryId = sc.id WHERE  soundCategoryId = :soundCategoryId")
    @Transaction
    fun getSoundsByCategory(soundCategoryId: Long): Flow<List<SoundWithPlayers>>
}
