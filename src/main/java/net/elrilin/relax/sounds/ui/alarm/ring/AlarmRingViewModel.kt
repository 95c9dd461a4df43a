/*
 * Holds the alarm shown on the ring screen and turns the user's dismiss or snooze into use-case
 * calls plus a one-shot message. loadAlarm must run first, because dismissAlarm and snoozeAlarm
 * act only on the alarm already in state. While state is null they skip the use cases but still
 * post their message.
 */
package net.elrilin.relax.sounds.ui.alarm.ring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Alarm2
import app.core.Event
import app.core.ListState
import app.core.copy
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.alarm.CancelAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.SnoozeAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase

class AlarmRingViewModel (private val loadUseCase: LoadAlarmUseCase,
                          private val cancelUseCase: CancelAlarmUseCase,
                          private val snoozeUseCase: SnoozeAlarmUseCase,
                          private val updateUseCase: UpdateAlarmUseCase
)   : ViewModel() {
  private val mutableState = MutableLiveData<Alarm2>()
  val state: LiveData<Alarm2> = mutableState

  /**
   * Dismiss and snooze each post a string resource id here, wrapped in Event.
   */
  val messageEvents = MutableLiveData<Event<Int>>()

  suspend fun loadAlarm(alarmId: Int) {
    // Any result other than Loaded leaves state as it was, so a failed load keeps the previous
    // alarm or null.
    when (val iv = loadUseCase(alarmId)) {
      is ListState.Loaded -> mutableState.value =
          iv.value
      else -> {

      }
    }
  }

  suspend fun dismissAlarm() {

    state.value?.let {
      // The cancel call comes before the disabling update.
      cancelUseCase(it)

      // A one-time alarm is switched off once it has been dismissed.
      if (!it.isRecurring) {
        updateUseCase(it.copy(isEnabled = false))
      }
    }

    messageEvents.value = Event(R.string.alarm_cancel_message)

  }

  suspend fun snoozeAlarm() {
    state.value?.let {
      snoozeUseCase(it)
    }

    messageEvents.value = Event(R.string.alarm_snooze_message)
  }


}
