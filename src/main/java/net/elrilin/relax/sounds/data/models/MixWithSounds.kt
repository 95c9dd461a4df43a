/*
 * Room query result that embeds a mix's columns and gathers every SoundMix row whose mixId matches
 * the mix id.
 */
package net.elrilin.relax.sounds.data.models

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity

/**
 * categoryKey has no default, so it must be supplied, while sounds defaults to an empty list.
 */
@Keep
@Serializable
data class MixWithSounds(
    @Embedded val mix: MixEntity,
    @Relation(
        parentColumn = "id",
        entity = SoundMixEntity::class,
        entityColumn = "mixId"
    ) val sounds: List<SoundMixEntity> = listOf(),
    val categoryKey: String?
)
