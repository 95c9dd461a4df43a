/*
 * Room table row whose only column, a community mix id, is its key, so each id is stored once.
 */
package net.elrilin.relax.sounds.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DeletedUserMixes")
@Keep
data class DeletedUserMixEntity(@PrimaryKey(autoGenerate = false) val communityMixId: Long)
