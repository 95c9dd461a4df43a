package net.elrilin.relax.sounds.domain.alarm

import app.core.Alarm2
import app.core.AlarmRepository
import app.core.AnalyticsLogger
import app.core.ListState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/**
 * The stored alarms, again on every change; a changed alarm count is logged as "user_alarms".
 */
class ObserveAllAlarmsUseCase(
    private val repository: AlarmRepository,
    val analytics: AnalyticsLogger,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<Alarm2>>(dispatcher) {

    /** The alarm count last logged; -1 until the first list. */
    var lastAlarmCount: Int = -1

    override fun execute(parameters: Unit): Flow<ListState<List<Alarm2>>> =
        AlarmsMappedFlow(repository.getAlarms(), this)
}
