package net.elrilin.relax.sounds.data.models

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.serialization.Serializable
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity

/**
 * Room fills sounds with every sound row whose userMixId equals this mix's userMixId, giving an
 * empty list when none match.
 */
@Keep
@Serializable
data class UserMixWithSounds(
    @Embedded
    val mix: GlobalUserMixEntity,
    @Relation(
        entity = GlobalUserMixSoundEntity::class,
        parentColumn = "userMixId",
        entityColumn = "userMixId",
    )
    val sounds: List<GlobalUserMixSoundEntity> = listOf()
)
