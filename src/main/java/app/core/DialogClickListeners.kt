package app.core

import android.content.DialogInterface

/** Dialog button listeners that only close the dialog. */
object DialogClickListeners {
    @JvmField
    val CANCEL = DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() }

    @JvmField
    val DISMISS = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
