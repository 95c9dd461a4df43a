package app.core

import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity

/**
 * The SoundMix rows: which sounds a mix holds, at which volume.
 */
interface SoundMixDao2 {
    suspend fun insertSoundMix(entity: SoundMixEntity): Long

    suspend fun getSoundMixItems(mixId: Long): List<SoundMixItem>

    suspend fun getMix(communityMixId: Long, userId: Long): MixEntity?

    suspend fun deleteBySoundMixId(mixId: Long)
}
