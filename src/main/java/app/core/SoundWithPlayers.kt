package app.core

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A sound with its mixer rows (empty when not selected) and, where the query joins it, its
 * category key.
 */
data class SoundWithPlayers(
    @Embedded val sound: SoundEntity,
    @Relation(parentColumn = "id", entityColumn = "soundId")
    val players: List<PlayerEntity>,
    val categoryKey: String?
)
