/*
 * Gives callers one place to change the mixer's player rows: clearing them, toggling a sound,
 * observing sounds with their players, and copying a saved mix's items into new player rows
 * through the mix DAO.
 */
package net.elrilin.relax.sounds.data.repositories

import kotlinx.coroutines.flow.Flow
import app.core.Log2
import app.core.PlayerEntity
import app.core.SoundEntity
import app.core.SoundMixDao2
import app.core.SoundWithPlayers
import net.elrilin.relax.sounds.data.dao.PlayerDao

class MixerRepository(
    val playerDao: PlayerDao,
    private val soundMixDao: SoundMixDao2
) {

    suspend fun clearMixer() {
        Log2.d("MixerRepository: clear mixer table")
        playerDao.clearAll()
    }

    /**
     * true when the sound was added, false when removed, null when the mixer is full.
     */
    suspend fun toggleSound(sound: SoundEntity): Boolean? = playerDao.toggleSelectedSound(sound)

    fun observeMixes(): Flow<List<SoundWithPlayers?>> {
        return playerDao.observePlayerSounds()
    }

    /**
     * Each mix item becomes a PlayerEntity that keeps only its soundId and volume, and the list
     * that was inserted is also returned, so callers need not read it back.
     */
    suspend fun insertSoundsOfMix(mixId: Long): List<PlayerEntity> {
        val sounds = soundMixDao.getSoundMixItems(mixId)
            .map { PlayerEntity(soundId = it.soundId, volume = it.volume) }

        playerDao.insertAllInTransaction(sounds)

        return sounds
    }

    companion object
}
