package app.core

import android.content.DialogInterface

/** The same listeners as [DialogClickListeners], under the names some screens use. */
object DialogListeners {
    @JvmField
    val onCancel: DialogInterface.OnClickListener = DialogClickListeners.CANCEL

    @JvmField
    val cancelListener: DialogInterface.OnClickListener = DialogClickListeners.CANCEL

    @JvmField
    val dismiss: DialogInterface.OnClickListener = DialogClickListeners.DISMISS
}
