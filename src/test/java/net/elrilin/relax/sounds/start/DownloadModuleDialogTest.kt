/*
 * Shows DownloadModuleDialog inside a bare BaseActivity under a test Application whose
 * hand-written Graph answers for every Hilt component and entry point the activity and dialog ask
 * for. The dialog's only injected dependency is the Modules fake, whose status flow the tests push
 * states into and whose cancel flag they read. Setup runs in field initialisers per test instance:
 * build the activity, fetch the fake from the application's graph, show the dialog and idle the
 * looper. Each test then clicks or sets a state, idles again and asserts on the dialog's binding
 * and on whether it is still added.
 */
package net.elrilin.relax.sounds.start

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ActivityComponentHolder
import app.core.BaseActivity
import app.core.BaseActivityInjector
import app.core.DownloadDialogCallback
import app.core.DownloadFailed
import app.core.DownloadProgress
import app.core.DownloadState
import app.core.OnDemandModulesManager
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The module download dialog: progress can be canceled, a failure shows its code and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadModuleDialogTest.TestApp::class)
class DownloadModuleDialogTest {

    /**
     * An empty concrete subclass so Robolectric can build a BaseActivity.
     */
    class TestActivity : BaseActivity()

    class Modules : OnDemandModulesManager {
        /**
         * The dialog opens in a progress state at 40; tests replace the value to push new states,
         * and a StateFlow skips a value equal to its current one.
         */
        val status = MutableStateFlow<DownloadState>(DownloadProgress(40))
        var canceled = false
        override fun getInstalledModules() = flowOf(emptyList<String>())
        override fun getInstallStatus() = status
        /**
         * Does nothing, so the status flow is the only source of states.
         */
        override fun installModules(moduleNames: Array<String>, activity: WeakReference<Activity>, callback: (DownloadState) -> Unit) {}
        override fun isModuleInstalled(moduleName: String) = false
        /**
         * Recorded so tests can tell a cancel from a plain close.
         */
        override fun cancelInstall() { canceled = true }
    }

    /**
     * One object implements every component and entry-point interface, and each builder below
     * returns that same object, so whichever interface Hilt's managers need from a component, this
     * Graph supplies it.
     */
    class Graph : ActivityComponentHolder.RetainedComponentBuilderEntryPoint, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponent, BaseActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponent, DownloadDialogCallback,
        GeneratedComponent {
        val modules = Modules()
        /**
         * The saved-state holder is ignored; the builder returns itself and then the Graph.
         */
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build() = this@Graph
        }
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build() = this@Graph
        }
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build() = this@Graph
        }
        /**
         * The activity receives nothing.
         */
        override fun injectBaseActivity(activity: BaseActivity) {}
        /**
         * The only injection that sets a field: the dialog gets the shared fake.
         */
        override fun injectDownloadModuleDialog(dialog: DownloadModuleDialog) {
            dialog.onDemandModulesManager = modules
        }
    }

    class TestApp : Application(), GeneratedComponentManager<Any> {
        val graph = Graph()
        override fun generatedComponent(): Any = graph
    }

    private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
    private val modules = (activity.application as TestApp).graph.modules
    private val dialog = DownloadModuleDialog().also {
        it.show(activity.supportFragmentManager, "LoadingDialog")
        // Idling commits the show transaction, so the dialog's view and binding exist before any
        // test touches them.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cancelStopsTheDownloadAndCloses() {
        // While the state is progress, the action button cancels the install.
        dialog.binding.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(modules.canceled)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun failureShowsItsCodeAndTheButtonCloses() {
        // The code is arbitrary; the test only checks that it appears in the status text.
        modules.status.value = DownloadFailed(-6)
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.binding.statusText.text.contains("-6"))
        assertEquals(View.GONE, dialog.binding.progressBar.visibility)
        dialog.binding.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        // In the failed state the button closes the dialog without calling cancelInstall.
        assertFalse(modules.canceled)
        assertFalse(dialog.isAdded)
    }
}
