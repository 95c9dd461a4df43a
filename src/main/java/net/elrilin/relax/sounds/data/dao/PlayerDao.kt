/*
 * Room access to the player table, where each row holds a selected sound's id and volume. The read
 * queries join player to Sounds to build SoundWithPlayers, either once or as a Flow. insertSounds
 * and toggleSelectedSound run their reads and writes in one transaction, using the insert and
 * delete methods from BaseDao.
 */
package net.elrilin.relax.sounds.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import app.core.BaseDao
import app.core.PlayerEntity
import app.core.SoundEntity
import app.core.SoundWithPlayers
import kotlinx.coroutines.flow.Flow
import net.elrilin.relax.sounds.data.models.SoundType

@Dao
interface PlayerDao : BaseDao<PlayerEntity> {
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT  * FROM player p INNER JOIN  Sounds s ON  s.id  = p.soundId")
    fun observePlayerSounds(): Flow<List<SoundWithPlayers>>

    @Transaction
    @Query("SELECT  * FROM player p INNER JOIN  Sounds s ON  s.id  = p.soundId")
    suspend fun getPlayersWithSounds(): List<SoundWithPlayers>

    @Query("SELECT * FROM Sounds WHERE id IN (:soundIds)")
    suspend fun getSoundsByIds(soundIds: List<Long>): List<SoundEntity>

    @Query("SELECT * FROM player WHERE soundId = :soundId LIMIT 1")
    suspend fun getPlayerBySoundId(soundId: Long): PlayerEntity?

    @Query("SELECT  COUNT(*) FROM player")
    suspend fun countPlayers(): Int

    @Transaction
    suspend fun insertAllInTransaction(newPlayer: List<PlayerEntity>)

    @Query("DELETE FROM player")
    suspend fun clearAll()

    @Query("DELETE FROM Player  WHERE soundId IN ( SELECT P.soundId FROM Player as p INNER JOIN Sounds s ON s.id = p.soundId WHERE s.soundType IN (:soundTypes)) ")
    suspend fun deleteBySoundTypes(soundTypes: List<Long>)

    @Transaction
    suspend fun insertSounds(soundIds: List<Long>, volumes: List<Int>): List<SoundWithPlayers> {
        // An IN query gives no fixed row order, so the rows are sorted back into soundIds order so
        // that volumes[index] lines up; for soundIds [7, 3] and volumes [40, 80], sound 7 gets 40
        // and sound 3 gets 80.
        val sounds = getSoundsByIds(soundIds).sortedBy { soundIds.indexOf(it.id) }
        val players = sounds.mapIndexed { index, soundEntity ->
            PlayerEntity(soundEntity.id, volumes[index])
        }
        insertAll(players)
        return sounds.mapIndexed { index, soundEntity ->
            SoundWithPlayers(
                soundEntity,
                listOf(PlayerEntity(soundEntity.id, volumes[index])),
                null
            )
        }
    }

    @Transaction
    suspend fun toggleSelectedSound(sound: SoundEntity): Boolean? {
        val playerBySoundId = getPlayerBySoundId(sound.id)
        if (playerBySoundId != null) {
            // If the sound is already selected, this call deselects it and returns false; null
            // means the cap was reached, and true means the sound was added.
            delete(playerBySoundId)
            return false
        } else if (countPlayers() >= 10) {
            // at most 10 sounds can be selected at once
            return null
        }

        // Binaural and isochonic sounds exclude each other: adding one of either type first
        // removes every selected sound of both types.
        val soundTypes = listOf(SoundType.BINAURAL.ordinal.toLong(), SoundType.ISOCHONIC.ordinal.toLong())
        if (soundTypes.contains(sound.soundType.toLong())) {
            deleteBySoundTypes(soundTypes)
        }
        insert(PlayerEntity(sound.id, sound.defaultVolume))
        return true
    }
}
