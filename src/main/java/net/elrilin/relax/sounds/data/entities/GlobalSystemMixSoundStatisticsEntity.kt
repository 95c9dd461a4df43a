/*
 * Room row, also serializable under snake_case names, holding a count for one mix and sound pair.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The composite key allows one row per mixId and soundId pair.
 */
@Entity(tableName = "GlobalSystemMixSoundStatistics", primaryKeys = ["mixId", "soundId"])
@Serializable
@Keep
data class GlobalSystemMixSoundStatisticsEntity(
    @SerialName(value = "mix_id") val mixId: Int,
    @SerialName(value = "sound_id") val soundId: Long,
    @SerialName(value = "count") val count: Long
)
