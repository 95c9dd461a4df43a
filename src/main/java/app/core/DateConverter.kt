/*
 * Room uses the two @TypeConverter methods, and toDate and toTimestamp delegate to them. Null maps
 * to null in both directions.
 */
package app.core

import androidx.room.TypeConverter
import java.util.Date

/**
 * Dates are stored as epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    fun toDate(value: Long?): Date? = fromTimestamp(value)

    fun toTimestamp(date: Date?): Long? = dateToTimestamp(date)
}
