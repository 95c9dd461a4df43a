package app.core

/** Marks a screen that handles the back press itself. */
interface BackHandler
