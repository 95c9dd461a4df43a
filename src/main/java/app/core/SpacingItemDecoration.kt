package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Puts the same space, [spacingRes], between neighbouring items of a list or grid. */
class SpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing = context.resources.getDimensionPixelSize(spacingRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
