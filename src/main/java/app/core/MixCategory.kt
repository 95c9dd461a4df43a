package app.core

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of MixCategories. Its title is the string `mix_category_<key>`.
 */
@Entity(tableName = "MixCategories")
data class MixCategory(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "categoryKey")
    val key: String,
    val isVisible: Boolean
)
