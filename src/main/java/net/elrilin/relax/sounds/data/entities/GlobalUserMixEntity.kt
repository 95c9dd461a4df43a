/*
 * Defines one row of the Room table GlobalUserMixes that also serves as a kotlinx.serialization
 * model. Each property maps to a snake_case JSON key through SerialName, and the timestamp goes
 * through DateSerializer.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.core.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The primary key userMixId is not generated, so each insert must carry the id from the serialized
 * data. When decoding, isPublic becomes false if its key is absent, username and types accept
 * null, and any other missing field fails decoding.
 */
@Keep
@Serializable
@Entity(tableName = "GlobalUserMixes")
data class GlobalUserMixEntity(
        @PrimaryKey(autoGenerate = false)
        @SerialName("user_mix_id")
        val userMixId: Long,
        @SerialName("user_id")
        val userId: Long,
        @SerialName("res_image_name")
        val resImageName: String,
        @SerialName("title")
        val title: String,
        @SerialName("user_name")
        val username: String?,
        @SerialName("types")
        val types: String?,
        @SerialName("language")
        val language: String,
        @SerialName("mix_category_id")
        val categoryId: Long,
        @SerialName("isPublic")
        val isPublic: Boolean = false,
        @SerialName("timestamp")
        @Serializable(DateSerializer::class)
        val timestamp: Date
) {
    // Serialized but not stored by Room and not part of equals/hashCode/copy.
    @Ignore
    @SerialName("mix_id")
    var mixId: Long = 0
}
