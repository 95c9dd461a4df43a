package app.core

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * One row per sound selected in the mixer, with its volume.
 */
@Entity(
    tableName = "Player",
    foreignKeys = [ForeignKey(entity = SoundEntity::class, childColumns = ["soundId"], parentColumns = ["id"])]
)
data class PlayerEntity(
    @PrimaryKey
    val soundId: Long,
    val volume: Int
)
