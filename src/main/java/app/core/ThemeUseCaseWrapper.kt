package app.core

import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/** The name AppComponent builds this use case under. */
typealias UpdateSettingsUseCase = ThemeUseCaseWrapper

/**
 * Keeps the theme the user chose ("light", "dark" or "default"), which the app applies at the next
 * start, and logs the choice.
 */
class ThemeUseCaseWrapper(
    private val analyticsLogger: AnalyticsLogger,
    private val preferences: Preferences,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Unit>(dispatcher) {

    override suspend fun execute(parameters: String) {
        preferences.theme = parameters
        analyticsLogger.logEvent(AnalyticsEvent("theme_changed", mapOf("theme" to parameters)))
    }
}
