package app.core

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event] and calls [onEventUnhandledContent] only for an event that was not
 * handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
