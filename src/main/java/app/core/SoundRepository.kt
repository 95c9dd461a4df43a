/*
 * Reads one mix's sounds, either as SoundMix items with volumes or as joined sound entities.
 */
package app.core

class SoundRepository(val soundMixDao: SoundMixDao2, val soundDao: SoundMixDao) {
    suspend fun getMixSounds(mixId: Long): List<SoundMixItem> = soundMixDao.getSoundMixItems(mixId)

    suspend fun getSounds(mixId: Long): List<SoundWithPlayers> = soundDao.getMixSounds(mixId)
}
