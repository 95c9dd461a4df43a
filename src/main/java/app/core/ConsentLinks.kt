package app.core

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import net.elrilin.relax.sounds.R

/** The consent dialog's yes: the user agrees, so the activity applies the consent. */
class ConsentYesClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        (dialog.requireActivity() as ConsentListener).showConsentDialog(false)
        dialog.dismiss()
    }
}

/** Opens the privacy policy. */
object PrivacyPolicyClickListener : View.OnClickListener {
    override fun onClick(view: View) = openLink(view, R.string.url_elrilin_privacy)
}

/** Opens the terms of use. */
object TermsOfUseClickListener : View.OnClickListener {
    override fun onClick(view: View) = openLink(view, R.string.url_elrilin_eula)
}

private fun openLink(view: View, urlRes: Int) {
    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(view.context.getString(urlRes))))
}
