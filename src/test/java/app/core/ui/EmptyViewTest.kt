/*
 * Builds an EmptyView in code under the app theme, with a plain view as its content. It then
 * checks that refresh() hides the content and shows the view's own layout and progress bar, and
 * that reset() reverses this.
 */
package app.core.ui

import android.view.View
import android.view.ContextThemeWrapper
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.utils.stateview.EmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmptyViewTest {

    @Test
    fun loadingHidesTheContentAndResetShowsItAgain() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val emptyView = EmptyView(context, Robolectric.buildAttributeSet().build())
        // Called by hand because the view is constructed, not inflated, so no inflater invokes it.
        emptyView.onFinishInflate()
        val content = View(context)
        emptyView.addView(content)

        emptyView.refresh()
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, emptyView.layout.visibility)
        assertEquals(View.VISIBLE, emptyView.progressBar.visibility)

        emptyView.reset()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, emptyView.layout.visibility)
    }
}
