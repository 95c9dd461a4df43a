/*
 * Checks that a base activity and a base fragment are each injected exactly once through Hilt's
 * component managers. Graph implements every component, builder entry point and injector interface
 * involved, and each builder's build() returns that same Graph. The chain from application to
 * fragment therefore resolves to one object, which records whatever it injects. TestApp hands
 * Graph out as the generated application component.
 */
package app.core.ui

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import app.core.ActivityComponentHolder
import app.core.BaseActivity
import app.core.BaseActivityInjector
import app.core.BaseFragment
import app.core.BaseFragmentInjector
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The base classes inject an activity and its fragments once, through the component chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseInjectionTest.TestApp::class)
class BaseInjectionTest {

    class TestActivity : BaseActivity()

    class TestFragment : BaseFragment(0)

    /**
     * The builder setters ignore their argument and return the builder; only build() matters.
     */
    class Graph : ActivityComponentHolder.RetainedComponentBuilderEntryPoint, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponent, BaseActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponent, BaseFragmentInjector,
        GeneratedComponent {
        /**
         * Entries are kept in call order, so a repeated injection would show up as an extra entry
         * and fail the equality check.
         */
        val injected = mutableListOf<Any>()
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
        override fun injectBaseActivity(activity: BaseActivity) { injected.add(activity) }
        override fun injectBaseFragment(fragment: BaseFragment) { injected.add(fragment) }
    }

    /**
     * Hilt's managers find the application component through GeneratedComponentManager, so
     * returning graph here roots the whole chain.
     */
    class TestApp : Application(), GeneratedComponentManager<Any> {
        val graph = Graph()
        override fun generatedComponent(): Any = graph
    }

    @Test
    fun activityAndFragmentAreInjectedOnce() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val fragment = TestFragment()
        // commitNow runs the transaction immediately, so the fragment reaches the activity's
        // current state before the list is read.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()

        val graph = (activity.application as TestApp).graph
        // The activity is injected during setup, before the fragment exists, hence this order.
        // Exactly two entries means each was injected once.
        assertEquals(listOf<Any>(activity, fragment), graph.injected)
    }
}
