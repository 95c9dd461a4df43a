package net.elrilin.relax.sounds.data.repositories

import app.core.Flow
import app.core.Log2
import app.core.PlayerEntity
import app.core.SoundMixDao
import app.core.SoundWithPlayers
import net.elrilin.relax.sounds.data.dao.PlayerDao

class MixerRepository(
    private val playerDao: PlayerDao,
    private val soundMixDao: SoundMixDao
) {

    suspend fun clearMixer() {
        Log2.d("MixerRepository: clear mixer table")
        playerDao.clearAll()
    }

    fun observeMixes(): Flow<List<SoundWithPlayers?>> {
        return playerDao.observePlayerSounds()
    }

    /**
     * Copies each mix item's sound id and volume into the player table and returns those same
     * rows; an empty mix yields an empty list.
     */
    suspend fun insertSoundsOfMix(mixId: Long): List<PlayerEntity> {
        val sounds = soundMixDao.getItems(mixId)
            .map { PlayerEntity(soundId = it.soundId, volume = it.volume) }

        playerDao.insertPlayers(sounds)

        return sounds
    }

    companion object
}
