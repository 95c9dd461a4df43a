package app.core

/** Records the app's analytics events and user properties. */
interface AnalyticsManager {

    fun logEvent(event: AnalyticsEvent)

    fun setUserProperty(name: String, value: String)
}

typealias AnalyticsLogger = AnalyticsManager
