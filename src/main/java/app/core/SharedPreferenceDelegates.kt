/*
 * Property delegates that back a property with one SharedPreferences key. Reads call the typed
 * getter with the default, and writes go through an editor that is applied. The store arrives as
 * Lazy, so it is first obtained at the first read or write through a delegate.
 */
package app.core

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean stored under key, read as defaultValue while unset.
 */
class BooleanPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        preferences.value.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.value.edit().putBoolean(key, value).apply()
    }
}

/**
 * A Long stored under key, read as defaultValue while unset.
 */
class LongPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        preferences.value.getLong(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.value.edit().putLong(key, value).apply()
    }
}

/**
 * A String stored under key, read as defaultValue while unset.
 */
class StringPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: String?
) : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        preferences.value.getString(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // putString with null removes the key, so the next read gives defaultValue again.
        preferences.value.edit().putString(key, value).apply()
    }
}
