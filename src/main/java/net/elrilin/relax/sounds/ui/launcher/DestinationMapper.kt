/*
 * Turns the onboarding status into a one-shot launch destination for the launcher screen.
 */
package net.elrilin.relax.sounds.ui.launcher

import androidx.arch.core.util.Function
import app.core.Event
import app.core.ListState
import app.core.getOrNull

class DestinationMapper : Function<ListState<Boolean>, Event<LaunchDestination>> {

    override fun apply(input: ListState<Boolean>): Event<LaunchDestination> {
        return Event(
            when (input.getOrNull() == false) {
                true -> LaunchDestination.ONBOARDING
                false -> LaunchDestination.MAIN_ACTIVITY
            }
        )
    }
}
