package app.core

/**
 * A sound of a mix with the volume the mix gives it.
 */
data class SoundMixItem(
    val soundId: Long,
    val soundFileName: String?,
    val soundType: Int,
    val volume: Int,
    val frequency: Float?,
    val offset: Float?,
    val minDelaySeconds: Int?,
    val maxDelaySeconds: Int?
)
