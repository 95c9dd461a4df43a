package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The alarms.
 */
interface AlarmDao {
    suspend fun getAlarm(id: Int): Alarm?

    fun getAlarms(): Flow<List<Alarm>>

    /**
     * An alarm at this hour and minute other than excludeId, or null.
     */
    suspend fun findByTime(hour: Int, minute: Int, excludeId: Int): Alarm?

    suspend fun insert(alarm: Alarm): Long

    suspend fun update(alarm: Alarm)

    suspend fun delete(alarm: Alarm)
}
