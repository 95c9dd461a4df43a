/*
 * Suspend access to stored alarms by integer id, plus a flow that emits the full alarm list.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface AlarmRepository {
    suspend fun deleteAlarm(id: Int)

    suspend fun getAlarm(id: Int): Alarm

    fun getAlarms(): Flow<List<Alarm>>

    suspend fun insertAlarm(alarm: Alarm): Int

    suspend fun updateAlarm(alarm: Alarm)
}
