/*
 * Drives the app by hand rather than checking it: it sends the launcher intent one or more times,
 * builds each started activity from the intent's class name and prints the visible views. follow
 * waits up to 3 s for the next started activity; when none comes it clicks the next queued id, if
 * that view is present, and follows again. The click queue is shared across all starts of one run
 * and consumed in order. The chain ends when an activity starts nothing.
 */
package net.elrilin.relax.sounds.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * README's start command: Robolectric builds the application from the manifest; this sends the
 * launcher intent (`-Dstarts=N` times), follows each activity that is started and prints the
 * visible views' ids and texts. `-Dclicks=id1,id2` clicks those views, in order, where they show.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun endProcess() = endAppProcess()

    /**
     * An empty property splits into one blank string, which the filter drops, leaving no clicks.
     */
    private val clicks = ArrayDeque(System.getProperty("clicks").orEmpty().split(',').filter { it.isNotBlank() })

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Integer.getInteger gives 1 when the property is missing or not a number.
        repeat(Integer.getInteger("starts", 1)) { n ->
            println("== start ${n + 1}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = follow(activity)
            }
        }
    }

    /** Lets the activity run until it starts another one (or for 3 s), printing what shows. */
    private fun follow(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 3000
        var next: Intent? = null
        // Polls in 50 ms sleeps; the looper is idled each round so the activity can start the next
        // one.
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(50)
        }
        println("-- ${activity.javaClass.name}")
        print(activity.window.decorView, "  ")
        // Clicks only when nothing was started. An id absent from this activity stays queued for a
        // later one, and each click restarts follow with a new 3 s window.
        if (next == null && clicks.isNotEmpty()) {
            val id = activity.resources.getIdentifier(clicks.first(), "id", activity.packageName)
            activity.findViewById<View>(id)?.let {
                clicks.removeFirst()
                it.performClick()
                return follow(activity)
            }
        }
        return next
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        // Resource ids carry a non-zero top byte, and generated ids do not; runCatching covers ids
        // with no entry name.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        } else null
        val text = (view as? TextView)?.text?.toString().orEmpty()
        // Children get the same indent, so the output is flat, and a hidden view's whole subtree
        // is skipped.
        if (id != null || text.isNotEmpty()) println("$indent${id ?: view.javaClass.simpleName}: $text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
