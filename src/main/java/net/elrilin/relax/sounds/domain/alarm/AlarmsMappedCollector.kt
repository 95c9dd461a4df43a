/*
 * Turns each emitted list of Alarm into a loaded list state of Alarm2 and passes it downstream.
 * Along the way it logs the alarm count to analytics whenever it differs from the count kept on
 * statsTracker.
 */
package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm
import app.core.AnalyticsEvent
import app.core.Alarm2
import app.core.ListState
import kotlinx.coroutines.flow.FlowCollector

class AlarmsMappedCollector(
    private val collector: FlowCollector<ListState.Loaded<List<Alarm2>>>,
    private val statsTracker: ObserveAllAlarmsUseCase
) : FlowCollector<List<Alarm>> {
    override suspend fun emit(value: List<Alarm>) {
        val alarms = value
        val alarmsInfo = alarms.map {
            // Each field is copied across in order. Only scheduledDays is transformed: it is split
            // on commas, so "1,3" becomes ["1","3"], and null stays null.
            Alarm2(
                it.id,
                it.hour,
                it.minute,
                it.isEnabled,
                it.isRecurring,
                it.isVibrate,
                it.mixId,
                it.label,
                it.scheduledDays?.split(",")
            )
        }
        // Report the alarm count only when it changed since the last emission
        val currentCount = alarms.size
        // lastAlarmCount lives on statsTracker, so every collector built with that tracker shares
        // it. It is not reset for each collection.
        if (statsTracker.lastAlarmCount != currentCount) {
            statsTracker.lastAlarmCount = currentCount
            // With 3 alarms, the event carries the pair "alarms" to "alarms_3".
            statsTracker.analytics.logEvent(AnalyticsEvent("user_alarms", mapOf("alarms" to "alarms_$currentCount")))
        }
        collector.emit(ListState.Loaded(alarmsInfo))
    }
}
