/*
 * Replaces the sound lists of existing mixes with imported ones, each map key finding a mix
 * through getMix.
 */
package net.elrilin.relax.sounds.data.dao

import app.core.SoundMixDao2
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity

interface SoundMixDao : SoundMixDao2 {

    suspend fun importUserMixSounds(mixSounds: Map<Pair<Long, Long>, List<GlobalUserMixSoundEntity>>) {
        mixSounds.forEach {
            // Keys with no matching mix are skipped.
            val mix = getMix(it.key.first, it.key.second) ?: return@forEach
            // Old rows are cleared first, so the import replaces the mix's sounds instead of
            // adding to them.
            deleteBySoundMixId(mix.id)
            it.value.forEach { soundMix ->
                insertSoundMix(
                    SoundMixEntity(
                        mixId = mix.id,
                        soundId = soundMix.soundId,
                        volume = soundMix.volume
                    )
                )

            }
        }
    }

}
