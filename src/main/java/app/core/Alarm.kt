package app.core

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the Alarm table. scheduledDays holds the days comma-joined, or null.
 */
@Entity(tableName = "Alarm")
data class Alarm(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val hour: Int,
    val minute: Int,
    val isEnabled: Boolean,
    val isRecurring: Boolean,
    val isVibrate: Boolean,
    val mixId: Long,
    val label: String?,
    val scheduledDays: String?
)
