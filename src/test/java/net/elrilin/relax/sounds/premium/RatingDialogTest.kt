/*
 * Shows the custom rating dialog through StoreRatingPrompt on a BaseActivity. It checks both
 * answer paths by clicking the dialog's buttons and reading the Intent the activity starts. One
 * Graph, returned by the test application, replaces Hilt's generated components, so the Hilt base
 * classes resolve their components from it.
 */
package net.elrilin.relax.sounds.premium

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.core.ActivityComponentHolder
import app.core.BaseActivity
import app.core.BaseActivityInjector
import app.core.BaseDialogFragment
import app.core.BaseDialogFragmentInjector
import app.core.StoreRatingPrompt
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
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.rating.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The custom rating prompt: "like it?" leads to the store, else to a feedback email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RatingDialogTest.TestApp::class)
class RatingDialogTest {

    class TestActivity : BaseActivity()

    /**
     * Implements the entry points and component interfaces asked for at the retained, activity and
     * fragment levels. Every builder ignores its input and builds this same Graph. Both inject
     * methods do nothing, so the activity and the dialog run without injected members.
     */
    class Graph : ActivityComponentHolder.RetainedComponentBuilderEntryPoint, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponent, BaseActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponent, BaseDialogFragmentInjector,
        GeneratedComponent {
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
        override fun injectBaseActivity(activity: BaseActivity) {}
        override fun injectBaseDialogFragment(dialog: BaseDialogFragment) {}
    }

    /**
     * Hilt's component managers get the root component from the application through
     * GeneratedComponentManager. Graph holds no state, so building a new one on each call behaves
     * the same.
     */
    class TestApp : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = Graph()
    }

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()

    /**
     * Shows the dialog, idles so its fragment transaction commits, and finds it by the
     * dialog_rating tag. It then checks that the dialog opened on the step-one title, where both
     * tests begin.
     */
    private fun shownDialog(): RatingDialog {
        StoreRatingPrompt(activity).showRatingDialog(activity)
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_rating") as RatingDialog
        assertEquals(activity.getString(R.string.rating_step1_title), dialog.binding.title.text.toString())
        return dialog
    }

    @Test
    fun likingTheAppOpensItsStorePage() {
        val dialog = shownDialog()
        dialog.binding.btnPositive.performClick()
        // Idling lets the click's work and the dismissal finish before the started Intent and
        // isAdded are read.
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store page is a market URI built from the running package name.
        assertEquals("market://details?id=${activity.packageName}", opened.dataString)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun notLikingItAsksForAnOpinionSentByEmail() {
        val dialog = shownDialog()
        // This click keeps the dialog open and switches it in place to the opinion step, with its
        // message shown.
        dialog.binding.btnNegative.performClick()
        assertEquals(activity.getString(R.string.rating_give_opinion_title), dialog.binding.title.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.messageTxt.visibility)

        dialog.binding.btnPositive.performClick()
        ShadowLooper.idleMainLooper()
        // The started Intent is a chooser. The email is its EXTRA_INTENT, addressed to the support
        // string as the only recipient.
        val chooser = shadowOf(activity).nextStartedActivity
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(activity.getString(R.string.email_support), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertFalse(dialog.isAdded)
    }
}
