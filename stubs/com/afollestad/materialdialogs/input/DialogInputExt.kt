package com.afollestad.materialdialogs.input

import android.text.InputType
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

/*
 * Stand-in for the material-dialogs "input" module, which is not served: a text field put in the
 * dialog as its custom view, whose text goes to the callback when the positive button is pressed.
 */

typealias InputCallback = ((MaterialDialog, CharSequence) -> Unit)?

fun MaterialDialog.input(
    hint: String? = null,
    hintRes: Int? = null,
    prefill: CharSequence? = null,
    prefillRes: Int? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    maxLength: Int? = null,
    waitForPositiveButton: Boolean = true,
    allowEmpty: Boolean = false,
    callback: InputCallback = null
): MaterialDialog {
    val field = EditText(windowContext)
    field.inputType = inputType
    field.hint = hint ?: hintRes?.let { windowContext.getString(it) }
    field.setText(prefill ?: prefillRes?.let { windowContext.getString(it) })
    customView(view = field)
    if (callback != null && waitForPositiveButton) {
        positiveButton { dialog ->
            if (allowEmpty || field.text.isNotEmpty()) callback.invoke(dialog, field.text)
        }
    }
    return this
}
