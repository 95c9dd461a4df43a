package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm
import app.core.Alarm2
import app.core.ListState
import app.core.StatsTracker
import kotlinx.coroutines.flow.FlowCollector

class AlarmsMappedCollector(
    private val collector: FlowCollector<ListState.Loaded<List<Alarm2>>>,
    private val statsTracker: StatsTracker
) : FlowCollector<List<Alarm>> {
    override suspend fun emit(value: List<Alarm>) {
        val alarms = value
        val alarmsInfo = alarms.map {
            Alarm2(
                id = it.id,
                hour = it.hour,
                minutes = it.minutes,
                isEnabled = it.isEnabled,
                isRecurring = it.isRecurring,
                isVibrate = it.isVibrate,
                mixId = it.mixId,
                label = it.label,
                scheduledDays = it.scheduledDays?.split(",")
            )
        }
        // Report the alarm count only when it changed since the last emission
        val currentCount = alarms.size
        if (statsTracker.lastAlarmCount != currentCount) {
            statsTracker.lastAlarmCount = currentCount
            // The last count lives in the shared statsTracker, so going from 2 to 3 alarms logs
            // "alarms_3" once.
            statsTracker.analytics.logEvent("user_alarms", "alarms_$currentCount")
        }
        // Every upstream list is forwarded, whether or not the count changed.
        collector.emit(ListState.Loaded(alarmsInfo))
    }
}
