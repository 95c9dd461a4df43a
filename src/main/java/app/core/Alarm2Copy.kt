package app.core

/** The copy with named arguments that the Kotlin callers make of an [Alarm2]. */
fun Alarm2.copy(
    id: Int = this.id,
    hour: Int = this.hour,
    minutes: Int = this.minutes,
    isEnabled: Boolean = this.isEnabled,
    isRecurring: Boolean = this.isRecurring,
    isVibrate: Boolean = this.isVibrate,
    mixId: Long = this.mixId,
    label: String? = this.label,
    scheduledDays: List<String>? = this.scheduledDays
): Alarm2 = Alarm2(id, hour, minutes, isEnabled, isRecurring, isVibrate, mixId, label, scheduledDays)
