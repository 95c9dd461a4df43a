/*
 * Works as a (String) -> Unit callback, so code that gets a mix URL can pass it in directly.
 * Strings, the activity start, analytics and dismissal all go through the held dialog, which must
 * still be attached.
 */
package net.elrilin.relax.sounds.ui.mixes.more

import android.content.Intent
import app.core.AnalyticsEvent
import net.elrilin.relax.sounds.R

/** Opens the system share sheet for a mix link, records the share and closes the dialog. */
class ShareMixAction(
    private val dialog: MoreMixOptionsDialog,
) : (String) -> Unit {
    override fun invoke(url: String) {
        val share: Intent = Intent(Intent.ACTION_SEND)

        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, dialog.getString(R.string.share_mix_txt))
        // The shared text is the message string, then two spaces, then the URL.
        share.putExtra(
            Intent.EXTRA_TEXT,
            "${dialog.getString(R.string.share_mix_msg)}  $url")

        dialog.startActivity(
            Intent.createChooser(
                share,
                dialog.getString(
                    R.string.share_mix_intent
                )
            )
        )

        dialog.analyticsManager.logEvent(AnalyticsEvent("share_mix"))
        dialog.dismiss()
    }

}
