/*
 * Checks that each Event reaches at most one EventObserver. Event(1) is handled by the first
 * observer and skipped when it is re-delivered to the second on registration. Event(2) goes to the
 * first-registered observer, so no value plus 100 ever appears.
 */
package app.core.ui

import androidx.lifecycle.MutableLiveData
import app.core.Event
import app.core.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventObserverTest {

    @Test
    fun eventIsHandledOnceAcrossObservers() {
        val events = MutableLiveData<Event<Int>>()
        val handled = mutableListOf<Int>()
        events.observeForever(EventObserver { handled.add(it) })
        events.value = Event(1)
        // A second observer gets the same (already handled) event re-delivered.
        events.observeForever(EventObserver { handled.add(it + 100) })
        events.value = Event(2)

        assertEquals(listOf(1, 2), handled)
    }
}
