package net.elrilin.relax.sounds.ui.launcher;

/**
 * Possible destinations for app launching.
 */

public enum LaunchDestination {
    /**
     * Appending new constants keeps the ordinals of these two unchanged.
     */
    ONBOARDING, MAIN_ACTIVITY
}
