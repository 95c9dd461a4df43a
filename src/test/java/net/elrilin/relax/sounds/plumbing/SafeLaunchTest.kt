/*
 * Checks that safeLaunch catches an exception from its block and logs it through Log2, and that a
 * later safeLaunch on the same scope still runs. A capturing LogTree collects each logged
 * throwable.
 */
package net.elrilin.relax.sounds.plumbing

import android.app.Application
import app.core.Log2
import app.core.LogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
// A plain Application until the app's own one is in the build.
@Config(application = Application::class)
class SafeLaunchTest {

    @Test
    fun aFailingBlockIsLoggedAndTheScopeGoesOn() {
        val logged = mutableListOf<Throwable?>()
        // Removing every tree first leaves only the capturing one. The final uprootAll removes it
        // again, so other tests log nothing into this list.
        Log2.uprootAll()
        Log2.plant(object : LogTree() {
            override fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
                logged.add(throwable)
            }
        })
        val scope = CoroutineScope(SupervisorJob())
        var ranAfter = false

        scope.safeLaunch { throw IllegalStateException("broken") }
        scope.safeLaunch { ranAfter = true }
        ShadowLooper.idleMainLooper()

        // Exactly one throwable is logged, the one from the failing block.
        assertEquals(listOf("broken"), logged.map { it?.message })
        assertEquals(true, ranAfter)
        Log2.uprootAll()
    }
}
