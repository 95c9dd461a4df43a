/*
 * Defines the analytics events the app records as subclasses of AnalyticsEvent. Each subclass
 * fixes the event name and builds its parameter map from its constructor arguments. Events without
 * arguments keep the default empty map. SignInEvent is open, so the provider events share the
 * "login" name and differ only in the method value.
 */
package app.core

/** One analytics event: its name and parameters (text or numbers). */
open class AnalyticsEvent(val name: String, val params: Map<String, Any> = emptyMap()) {

    class SoundToggled(soundId: String) : AnalyticsEvent("sound_toggled", mapOf("sound_id" to soundId))

    /**
     * Logs its key under "category"; PlayCategoryEvent below uses the same key under a different
     * event name.
     */
    class Category(categoryKey: String) : AnalyticsEvent("sound_category", mapOf("category" to categoryKey))
}

/** The whole minutes a play lasted. */
class AnalyticsValueEvent(minutes: Int) : AnalyticsEvent("play_duration_minutes", mapOf("minutes" to minutes))

/**
 * No parameters, so params is the default empty map.
 */
class ClearMixerEvent : AnalyticsEvent("mixer_cleared")

class ShareEvent : AnalyticsEvent("share_mixer")

class TimerEvent(title: String) : AnalyticsEvent("timer_set", mapOf("timer" to title))

class PurchaseEvent(sku: String) : AnalyticsEvent("purchase_selected", mapOf("sku" to sku))

class ScreenEvent(screenName: String) : AnalyticsEvent("screen_view", mapOf("screen_name" to screenName))

class PlayMixEvent(titleKey: String) : AnalyticsEvent("play_mix", mapOf("mix" to titleKey))

class PlayCategoryEvent(categoryKey: String) : AnalyticsEvent("play_mix_category", mapOf("category" to categoryKey))

class PlayCustomMixEvent : AnalyticsEvent("play_custom_mix")

class CreatedMixEvent : AnalyticsEvent("mix_created")

class MixEvent : AnalyticsEvent("mix_updated")

open class SignInEvent(method: String) : AnalyticsEvent("login", mapOf("method" to method))

class GoogleSignInEvent : SignInEvent("google")

class FacebookSignInEvent : SignInEvent("facebook")

class EmailSignInEvent : SignInEvent("email")
