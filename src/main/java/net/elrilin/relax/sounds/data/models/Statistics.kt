/*
 * Groups five lists of mix and sound entities, one of them mixes to delete, into one serializable
 * payload, with every list empty by default.
 */
package net.elrilin.relax.sounds.data.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity

/**
 * Three lists map to the JSON keys "mixes", "mixSounds" and "userMixes"; userMixSounds and
 * deleteMixes keep their property names as keys, and any key missing on decode becomes an empty
 * list.
 */
@Keep
@Serializable
data class Statistics(
    @SerialName("mixes")
    val systemMixes: List<GlobalSystemMixStatisticsEntity> = listOf(),
    @SerialName("mixSounds")
    val mixSystemMixSounds: List<GlobalSystemMixSoundStatisticsEntity> = listOf(),
    @SerialName("userMixes")
    val userMixEntities: List<GlobalUserMixEntity> = listOf(),
    val userMixSounds: List<GlobalUserMixSoundEntity> = listOf(),
    val deleteMixes: List<GlobalUserMixEntity> = listOf()
)
