/*
 * Describes one mix row in the Mixes table, and the same class is encoded with
 * kotlinx.serialization, where updatedAt goes through DateSerializer. Its mixCategoryId column is
 * indexed and must point at an existing MixCategory id or be null.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import app.core.DateSerializer
import app.core.MixCategory
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The foreign key makes SQLite reject a non-null mixCategoryId with no matching MixCategory row,
 * while a null value passes the check.
 */
@Keep
@Serializable
@Entity(tableName = "Mixes",
    foreignKeys = [
        ForeignKey(entity = MixCategory::class, childColumns = ["mixCategoryId"], parentColumns = ["id"])
    ]
)
/**
 * With autoGenerate, inserting id 0 lets Room assign the next row id, and fields left unset take
 * defaults such as sequence 999 and isVisible true.
 */
data class MixEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long, // 1
    var titleKey: String?, // 2
    var descriptionKey: String? = null, // 3
    var imageUrl: String?, // 4
    var isPro: Boolean, // 5
    @ColumnInfo(name = "mixCategoryId", index = true)
    var mixCategoryId: Long?, // 6
    var isCustom: Boolean, // 7
    var customName: String?, // 8
    var isVisible: Boolean = true, // 9

    var duration: Long = 0L, // 10
    var sequence: Long = 999L, // 11
    var isFavorite: Boolean = false, // 12
    var flags: Long = 0L, // 13
    var isMyMix: Boolean = false, // 14
    var alarmTime: Long? = null, // 15
    var mixTypes: String? = null, // 16
    var systemId: Int? = null, // 17

    @Serializable(with = DateSerializer::class)
    var updatedAt: Date? = null, // 18

    var isPublic: Boolean = false, // 19
    var userId: Long? = null, // 20
    var communityMixId: Long? = null, // 21
    var username: String? = null // 22
)
