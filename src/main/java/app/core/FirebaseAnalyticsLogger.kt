/*
 * Sends analytics events to Firebase after echoing them to Log2, and copies user properties to
 * Crashlytics when an instance is given. Event params become a Bundle: numbers are stored as longs
 * and any other value as its string form.
 */
package app.core

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseAnalyticsLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    val crashlytics: FirebaseCrashlytics?
) : AnalyticsManager {

    override fun logEvent(event: AnalyticsEvent) {
        Log2.log("[ANALYTICS] ${event.name} ${event.params}")
        val bundle = Bundle()
        // Numbers are truncated by toLong, so 2.7 is logged as 2, while a Boolean true becomes the
        // string "true".
        event.params.forEach { (key, value) ->
            if (value is Number) bundle.putLong(key, value.toLong()) else bundle.putString(key, value.toString())
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    override fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
        // Crash reports, where their component is registered, carry the same property.
        crashlytics?.setCustomKey(name, value)
    }
}
