/*
 * A text view drawn on an oval GradientDrawable background whose fill switches between two colour
 * resources with the selected state. setSelected recolours the same drawable in place rather than
 * replacing it.
 */
package net.elrilin.relax.sounds.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.elrilin.relax.sounds.R

/**
 * A day of the week in a circle, filled while the day is selected.
 */
class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private val circle = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    /**
     * The background and its first colour are set at construction, so an unselected view already
     * shows the off colour.
     */
    init {
        background = circle
        updateCircle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateCircle()
    }

    private fun updateCircle() {
        circle.setColor(ContextCompat.getColor(context, if (isSelected) R.color.alarm_day_on else R.color.alarm_day_off))
    }
}
