/*
 * Defines one row of the Room table GlobalUserMixSounds, linking a sound and its volume to a user
 * mix, readable from the same snake_case JSON keys.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The composite key lets a sound appear only once per userMixId, while userId is left out of the
 * key.
 */
@Keep
@Serializable
@Entity(tableName = "GlobalUserMixSounds", primaryKeys = ["soundId", "userMixId"])
data class GlobalUserMixSoundEntity(
        @SerialName("user_id")
        val userId: Long,
        @SerialName("user_mix_id")
        val userMixId: Long,
        @SerialName("sound_id")
        val soundId: Long,
        @SerialName("volume")
        val volume: Int
) {
    // Serialized but not stored by Room and not part of equals/hashCode/copy.
    @Ignore
    @SerialName("mix_id")
    var mixId: Long = 0
}
