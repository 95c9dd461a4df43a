package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard of this activity's window. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Called when a form screen goes away: closes the keyboard it may have left open. */
fun Activity.restore() = hideKeyboard()
