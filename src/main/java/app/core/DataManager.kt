package app.core

import kotlinx.serialization.json.Json

/** The app's Json instance, which AppComponent provides as appInfo. */
typealias DataManager = Json
