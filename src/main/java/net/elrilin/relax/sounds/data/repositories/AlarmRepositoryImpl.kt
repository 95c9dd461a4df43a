/*
 * Wraps an alarm DAO as the app's alarm repository. A lookup for a missing alarm throws instead of
 * returning null. Adding or changing an alarm fails when another alarm already has the same hour
 * and minute. The list of alarms is passed straight through from the DAO as a Flow.
 */
package net.elrilin.relax.sounds.data.repositories

import app.core.Alarm
import app.core.AlarmDao
import app.core.AlarmRepository
import kotlinx.coroutines.flow.Flow

class AlarmRepositoryImpl(private val dao: AlarmDao) : AlarmRepository {
    override suspend fun deleteAlarm(id: Int) {
        // Fetches the alarm through getAlarm first, so deleting an unknown id throws before the
        // DAO is called.
        getAlarm(id).let {
            dao.delete(it)
        }
    }


    override suspend fun getAlarm(id: Int): Alarm =dao.getAlarm(id)?:throw Exception("the alarm does not exist")

    override fun getAlarms(): Flow<List<Alarm>> {
        return dao.getAlarms()
    }

    override suspend fun insertAlarm(alarm: Alarm): Int {
        // A new alarm has no stored row to exclude, so 0 is passed where updateAlarm passes the
        // alarm's own id.
        if(dao.findByTime(alarm.hour,alarm.minute,0) != null){
            throw Exception("Duplicate alarms are found")
        }
        // The DAO's Long result is narrowed to Int with toInt.
        return dao.insert(alarm).toInt()
    }
    override suspend fun updateAlarm(alarm: Alarm) {
        // The alarm's own id is passed so that it is not counted as its own duplicate
        if(dao.findByTime(alarm.hour,alarm.minute,alarm.id) != null){
            throw Exception("Duplicate alarms are found")
        }
        dao.update(alarm)
    }

}
