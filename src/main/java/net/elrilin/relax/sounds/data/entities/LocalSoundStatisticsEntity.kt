/*
 * Room table row holding a count for each soundId, keyed jointly by systemId and soundId.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity

@Keep
@Entity(tableName = "LocalSoundStatistics", primaryKeys = ["systemId", "soundId"])
data class LocalSoundStatisticsEntity(
    var systemId: Int,
    var soundId: Long,
    var count: Long
)
