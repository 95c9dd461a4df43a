package app.core

/**
 * The theme the user chose, read from the preferences at start: "light", "dark", or "default"
 * (follows the system).
 */
object ThemeHelper {
    var currentTheme: String = "default"
}
