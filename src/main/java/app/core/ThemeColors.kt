package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeColors {

    @JvmStatic
    @ColorInt
    fun resolveAttrColor(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)

    @JvmStatic
    fun underline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /** Called as a sign-in form goes away: closes the keyboard it may have left open. */
    @JvmStatic
    fun reset(activity: Activity) = activity.hideKeyboard()
}
