/*
 * Immutable alarm value holding a time of day, enabled, recurring and vibrate flags, a mix id, a
 * label and a list of scheduled days, with value-style equality, hashing and a text form. copy
 * builds a new instance, taking each field from an existing alarm or from its own argument
 * according to a bit mask. equals, hashCode and toString all cover the same nine fields in the
 * same order.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Objects;

/**
 * Alarm model.
 *
 * @param id             alarm ID.
 * @param hour           alarm start hour.
 * @param minutes        alarm start minute.
 * @param isEnabled      alarm is enabled
 * @param isRecurring    alarm is recurring
 * @param isVibrate      alarm vibrates
 */

public final class Alarm2 {
    /**
     * Fields are final, so an instance never changes after construction, but scheduledDays refers
     * to the very list the caller passed in.
     */
    public final int id;
    public final int hour;
    public final int minutes;
    public final boolean isEnabled;
    public final boolean isRecurring;
    public final boolean isVibrate;
    public final long mixId;
    public final String label;
    public final List<String> scheduledDays;

    public Alarm2(int id, int hour, int minutes, boolean isEnabled, boolean isRecurring, boolean isVibrate, long mixId, String label, List<String> scheduledDays) {
        this.id = id;
        this.hour = hour;
        this.minutes = minutes;
        this.isEnabled = isEnabled;
        this.isRecurring = isRecurring;
        this.isVibrate = isVibrate;
        this.mixId = mixId;
        this.label = label;
        this.scheduledDays = scheduledDays;
    }


    /**
     * For the first seven fields, a set mask bit keeps the value from alarm and a clear bit takes
     * the argument. Bits 128 and 256 do the same for label and scheduledDays. For example, mask 505 keeps
     * everything except hour and minutes.
     */
    public static Alarm2 copy(Alarm2 alarm, int id, int hour, int minutes, boolean isEnabled, boolean isRecurring, boolean isVibrate, long mixId, String label, List scheduledDays, int mask) {
        id = (mask & 1) != 0 ? alarm.id : id;
        hour = (mask & 2) != 0 ? alarm.hour : hour;
        minutes = (mask & 4) != 0 ? alarm.minutes : minutes;
        isEnabled = (mask & 8) != 0 ? alarm.isEnabled : isEnabled;
        isRecurring = (mask & 16) != 0 ? alarm.isRecurring : isRecurring;
        isVibrate = (mask & 32) != 0 ? alarm.isVibrate : isVibrate;
        mixId = (mask & 64) != 0 ? alarm.mixId : mixId;
        label = (mask & 128) != 0 ? alarm.label : label;
        scheduledDays = (mask & 256) != 0 ? alarm.scheduledDays : scheduledDays;
        Objects.requireNonNull(alarm);

        return new Alarm2(id, hour, minutes, isEnabled, isRecurring, isVibrate, mixId, label, scheduledDays);
    }

    /**
     * Compares the nine fields in declaration order and stops at the first difference. label and
     * scheduledDays use a null-safe comparison, so two nulls count as equal, and lists compare
     * element by element.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Alarm2)) {
            return false;
        }
        Alarm2 alarm = (Alarm2) other;

        if (this.id != alarm.id) {
            return false;
        }

        if (this.hour != alarm.hour) {
            return false;
        }

        if (this.minutes != alarm.minutes) {
            return false;
        }

        if (this.isEnabled != alarm.isEnabled) {
            return false;
        }

        if (this.isRecurring != alarm.isRecurring) {
            return false;
        }

        if (this.isVibrate != alarm.isVibrate) {
            return false;
        }

        if (this.mixId != alarm.mixId) {
            return false;
        }

        if (!Intrinsics.areEqual(this.label, alarm.label)) {
            return false;
        }

        return Intrinsics.areEqual(this.scheduledDays, alarm.scheduledDays);
    }

    public int hashCode() {
        // Uses the 31-multiplier scheme over the fields in the order equals checks them, with each
        // boolean counted as 1 or 0. For example, id 1, hour 2 and minutes 3 give
        // ((1*31+2)*31+3)*31 = 31806 before the flags are added.
        int result = ((this.id * 31 + this.hour) * 31 + this.minutes) * 31;

        int enabled = this.isEnabled ? 1 : 0;
        result = (result + enabled) * 31;

        int recurring = this.isRecurring ? 1 : 0;
        result = (result + recurring) * 31;

        int vibrate = this.isVibrate ? 1 : 0;
        result = (result + vibrate) * 31;

        String label = this.label;
        // mixId is folded to an int by XOR of its high and low 32 bits, so mixId (1L<<32)+5
        // contributes 1^5 = 4. A null label contributes 0.
        result = ((result + (int) (this.mixId ^ (this.mixId >>> 32))) * 31 + (label == null ? 0 : label.hashCode())) * 31;

        List<String> scheduledDays = this.scheduledDays;
        // A null list adds 0, which agrees with equals treating two null lists as equal.
        return result + (scheduledDays != null ? scheduledDays.hashCode() : 0);
    }

    /**
     * Produces one line such as Alarm(id=1, hour=7, minutes=30, isEnable=true, ...), with the
     * isEnabled value printed under the key isEnable.
     */
    public String toString() {
        int id = this.id;
        int hour = this.hour;
        int minutes = this.minutes;
        boolean isEnabled = this.isEnabled;
        boolean isRecurring = this.isRecurring;
        boolean isVibrate = this.isVibrate;
        long mixId = this.mixId;
        String label = this.label;
        List<String> scheduledDays = this.scheduledDays;
        StringBuilder sb = new StringBuilder();

        sb.append("Alarm(id=");
        sb.append(id).append(", hour=");
        sb.append(hour).append(", minutes=");
        sb.append(minutes).append(", isEnable=");
        sb.append(isEnabled).append(", isRecurring=");
        sb.append(isRecurring).append(", isVibrate=");

        sb.append(isVibrate).append(", mixId=");
        sb.append(mixId).append(", label=");
        sb.append(label).append(", scheduledDays=");
        sb.append(scheduledDays).append(")");
        return sb.toString();
    }
}
