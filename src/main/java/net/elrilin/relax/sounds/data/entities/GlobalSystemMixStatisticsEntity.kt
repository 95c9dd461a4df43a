/*
 * Room row, also serializable, holding a count and a date for one mix, with mixId written as
 * mix_id.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mixId alone is the key, so there is one row per mix; date is serialized through DateSerializer.
 */
@Entity(tableName = "GlobalSystemMixStatistics")
@Serializable
@Keep
data class GlobalSystemMixStatisticsEntity(
    @PrimaryKey(autoGenerate = false) @SerialName(value = "mix_id") val mixId: Int,
    val count: Long,
    @Serializable(with = DateSerializer::class) val date: Date
)
