/*
 * Holds one mix as a serializable record: display keys, category, owner and sharing details,
 * timing, ordering and the list of sounds it plays.
 */
package net.elrilin.relax.sounds.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx.serialization lets input omit fields that have defaults, such as sounds
 * or isFavorite; fields without defaults must be present. The var fields can change after
 * creation, which changes equals and hashCode.
 */
@Keep
@Serializable
data class Mix(
    val id: Long,
    val imageUrl: String?,
    val isPro: Boolean,
    var titleKey: String?,
    var customName: String?,
    val categoryId: Long?,
    val categoryTitleKey: String?,
    val descriptionKey: String?,
    val isCustom: Boolean,
    val alarmTime: Long?,
    val flags: Long?,
    val sounds: List<Sound> = emptyList(),
    val isVisible: Boolean = true,
    val durationMilliseconds: Long,
    var order: Long,
    var isFavorite: Boolean = false,
    val mixTypes: List<String> = emptyList(),
    val demandModuleNames: List<String>,
    val isPublic: Boolean,
    val userId: Long?,
    val username: String?,
    val isMyMix: Boolean,
    val systemId: Int?
)
