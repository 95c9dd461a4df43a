/*
 * Room join row that links one mix to one sound and stores that sound's volume within the mix,
 * plus an optional communityMixId; the same class is serializable with kotlinx.serialization.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import app.core.SoundEntity
import kotlinx.serialization.Serializable

/**
 * The composite key allows each sound at most once per mix, and deleting the parent mix or sound
 * row cascades to remove this row; both key columns are indexed for those foreign-key lookups.
 */
@Keep
@Entity(
    primaryKeys = ["mixId", "soundId"],
    tableName = "SoundMix",
    foreignKeys = [
        ForeignKey(
            entity = MixEntity::class,
            childColumns = ["mixId"],
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        ), ForeignKey(
            entity = SoundEntity::class,
            childColumns = ["soundId"],
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * volume falls back to 50 and communityMixId to null when omitted, in constructor calls and when
 * decoding serialized data.
 */
@Serializable
data class SoundMixEntity(
    @ColumnInfo(name = "mixId", index = true)
    var mixId: Long,
    @ColumnInfo(name = "soundId", index = true)
    val soundId: Long,
    val volume: Int = 50,
    var communityMixId: Long? = null
)
