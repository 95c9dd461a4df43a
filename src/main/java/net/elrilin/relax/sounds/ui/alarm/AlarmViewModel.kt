/*
 * Holds the state of an alarm list and of one alarm being edited, mostly as LiveData fields the UI
 * observes or writes. Initialisation first reads the 24-hour preference, then streams the alarm
 * list into alarms. loadAlarm fills the edit fields from a stored alarm, or from the current time
 * for a new one, and saveAlarm builds an Alarm2 from those fields and creates or updates it.
 * saveAlarm dereferences currentMix, so loadAlarm must have finished first.
 */
package net.elrilin.relax.sounds.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Alarm2
import app.core.AlarmWithState
import app.core.Event
import app.core.ListState
import app.core.Log2
import app.core.copy
import app.core.getOrNull
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.alarm.CreateNewAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.DeleteAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmMixUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.ObserveAllAlarmsUseCase
import net.elrilin.relax.sounds.domain.alarm.TimeFormatUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class AlarmViewModel(private val timeFormatUseCase: TimeFormatUseCase,
                     private val loadAlarmUseCase: LoadAlarmUseCase,
                     private val deleteAlarmUseCase: DeleteAlarmUseCase,
                     private val createNewAlarmUseCase: CreateNewAlarmUseCase,
                     private val updateAlarmUseCase: UpdateAlarmUseCase,
                     private val loadAlarmMixUseCase: LoadAlarmMixUseCase,
                     private val alarmUpdates: ObserveAllAlarmsUseCase) : ViewModel() {

    /**
     * Stays false until timeFormatUseCase returns, so formatting before then gives 12-hour text.
     */
    @JvmField
    var is24HourFormat: Boolean = false
    @JvmField
    var hour: Int = 0
    @JvmField
    var minute: Int = 0

    private val alarmsState = MutableLiveData<ListState<List<Alarm2>>>()
    val alarms: LiveData<ListState<List<Alarm2>>> = alarmsState

    init {
        Log2.debug("the ${AlarmViewModel::class.java.name} instance is $this")

        // The format flag is set before the list turns Loading; collectLatest then keeps this
        // coroutine running until viewModelScope is cancelled.
        viewModelScope.launch {
            // Throws if the use case yields no value.
            is24HourFormat = timeFormatUseCase(Unit).getOrNull()!!

            alarmsState.value = ListState.Loading
            alarmUpdates(Unit).collectLatest {
                alarmsState.value = it
            }
        }
    }

    @JvmField
    val currentMix = MutableLiveData<AlarmWithState.MixItem>()
    @JvmField
    val selectedDays = MutableLiveData<List<String>>()
    @JvmField
    val alarmName = MutableLiveData<String>()
    @JvmField
    val isEnabled = MutableLiveData<Boolean>()
    @JvmField
    val isVibrationEnabled = MutableLiveData<Boolean>()
    @JvmField
    val isRepeating = MutableLiveData<Boolean>()
    @JvmField
    val timeDisplay = MutableLiveData<String>()
    @JvmField
    val amPmDisplay = MutableLiveData<String>()

    private val finishEvent = MutableLiveData<Event<Unit>>()
    val finish: LiveData<Event<Unit>> = finishEvent

    val duplicateTimeError = MutableLiveData<Event<Int>>()

    @JvmField
    val messageEvent = MutableLiveData<Event<Int>>()
    val message : LiveData<Event<Int>> = messageEvent

    @JvmField
    val mixIdEvent = MutableLiveData<Event<Long>>()
    val mixId: LiveData<Event<Long>> = mixIdEvent

    /**
     * Only the hour of today's date is replaced, and pattern "a" gives the default locale's
     * marker, so hour 14 yields the PM marker.
     */
    fun formatAmPm(hour: Int): String {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = hour
        return amPmFormat.format(cal.timeInMillis)
    }

    /**
     * For 14:05 this gives "02:05" in 12-hour mode and "14:05" in 24-hour mode.
     */
    fun formatTime(hour: Int, minute: Int): String {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minute
        return if (is24HourFormat) {
            df24Hour.format(cal.timeInMillis)
        } else {
            df12Hour.format(cal.timeInMillis)
        }
    }

    private suspend fun initAlarm(mixId: Long) {
        // Throws if no mix is found; a new alarm asks for mix id 0.
        currentMix.value = loadAlarmMixUseCase(mixId).getOrNull()!!
    }

    fun getHourAndMinute(): Array<Int> {
        return arrayOf(hour, minute)
    }

    /**
     * finish is sent once the delete call returns, whatever its result.
     */
    fun deleteAlarm(alarmId: Int) = viewModelScope.safeLaunch {
        deleteAlarmUseCase(alarmId)
        finishEvent.value = Event(Unit)
    }

    fun loadAlarm(alarmId: Int) = viewModelScope.safeLaunch {
        // Ids above zero load a stored alarm; if that lookup gives null, no field is set.
        if (alarmId > 0) {
            loadAlarmUseCase(alarmId).getOrNull()?.let { alarm ->
                isEnabled.value = alarm.isEnabled
                isVibrationEnabled.value = alarm.isVibrate
                isRepeating.value = alarm.isRecurring
                // Throws if the stored alarm has no label.
                alarmName.value = alarm.label!!
                timeDisplay.value = formatTime(alarm.hour, alarm.minutes)
                hour = alarm.hour
                minute = alarm.minutes
                // Reads the hour field assigned just above, so these lines must stay in this
                // order.
                amPmDisplay.value = formatAmPm(hour)
                selectedDays.value = alarm.scheduledDays?.toList()
                initAlarm(alarm.mixId)
            }
        } else {
            // A new alarm defaults to the current hour and minute, enabled, not repeating, without
            // vibration and with no days.
            val hasHourAndMinute = Calendar.getInstance()
            timeDisplay.value = formatTime(hasHourAndMinute[Calendar.HOUR_OF_DAY], hasHourAndMinute[Calendar.MINUTE])
            hour = hasHourAndMinute[Calendar.HOUR_OF_DAY]
            minute = hasHourAndMinute[Calendar.MINUTE]
            isRepeating.value = false
            isEnabled.value = true
            alarmName.value = ""
            isVibrationEnabled.value = false
            selectedDays.value = ArrayList()
            initAlarm(0L)
        }
    }

    /**
     * Id 0 creates an alarm and any other id updates one. Unset fields fall back to enabled, not
     * repeating and no vibration.
     */
    fun saveAlarm(alarmId: Int) = viewModelScope.safeLaunch {
        val hasHourAndMinute = getHourAndMinute()
        Log2.debug("[alrm] saving alarm, time is ${hasHourAndMinute[0]}:${hasHourAndMinute[1]}")

        val alarm = Alarm2(
            alarmId,
            hasHourAndMinute[0],
            hasHourAndMinute[1],
            isEnabled.value ?: true,
            isRepeating.value ?: false,
            isVibrationEnabled.value ?: false,
            currentMix.value!!.mixId,
            alarmName.value,
            selectedDays.value
        )

        val result = if (alarmId != 0) {
            updateAlarmUseCase(alarm)
        } else {
            createNewAlarmUseCase(alarm)
        }

        // A Loaded result closes the screen; every Error is shown as the duplicate time message;
        // other states do nothing.
        when(result) {
            is ListState.Loaded -> {
                finishEvent.value = Event(Unit)
            }
            is ListState.Error -> {
                duplicateTimeError.value = Event(R.string.alarm_duplicate_time)
            }
            else -> {}
        }

    }

    /**
     * Sends a copy with only isEnabled changed, and its result is ignored.
     */
    fun setEnableAlarm(alarm: Alarm2, isEnable: Boolean) = viewModelScope.safeLaunch {
        updateAlarmUseCase(alarm.copy(isEnabled = isEnable))
    }

    /**
     * Only refreshes the flag; timeDisplay keeps its old text until formatTime is called again.
     */
    fun updateTimeDisplayFormat() {
        viewModelScope.launch {
            is24HourFormat = timeFormatUseCase(Unit).getOrNull()!!
        }
    }

    /**
     * These formatters are shared by every instance and use the default locale and time zone.
     */
    companion object {
        private val df12Hour = SimpleDateFormat("hh:mm")
        private val df24Hour = SimpleDateFormat("HH:mm")
        private val amPmFormat = SimpleDateFormat("a")
    }
}
