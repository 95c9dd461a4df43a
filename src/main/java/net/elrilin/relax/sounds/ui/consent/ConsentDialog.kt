/*
 * Shows a consent dialog with a yes button and two underlined links, one for the privacy policy
 * and one for the terms of use. All wiring happens in onViewCreated, after the base class has
 * inflated the layout, so the binding is only read from that point on. Each link gets the theme's
 * secondary color, an underlined copy of its string resource and its own click listener.
 */
package net.elrilin.relax.sounds.ui.consent

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import app.core.BaseDialogFragment
import app.core.ConsentYesClickListener
import app.core.PrivacyPolicyClickListener
import app.core.TermsOfUseClickListener
import app.core.getColorFromAttr
import app.core.viewBinding
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.ConsentDialogBinding

class ConsentDialog : BaseDialogFragment(R.layout.consent_dialog) {

    private val binding by viewBinding(ConsentDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is built with this fragment, so what a yes click does is decided in
        // ConsentYesClickListener.
        binding.btnYes.setOnClickListener(ConsentYesClickListener(this))

        binding.txtPrivacyPolicyLink.setTextColor(view.context.getColorFromAttr(R.attr.colorSecondary))
        val contentPrivacy = SpannableString(view.context.resources.getString(R.string.ad_privacy_policy))
        // The span covers the whole text, from index 0 to its length, with no span flags.
        contentPrivacy.setSpan(UnderlineSpan(), 0, contentPrivacy.length, 0)
        binding.txtPrivacyPolicyLink.text = contentPrivacy

        binding.txtTermsOfUseLink.setTextColor(view.context.getColorFromAttr(R.attr.colorSecondary))
        val contentTerms = SpannableString(view.context.resources.getString(R.string.terms_of_use))
        contentTerms.setSpan(UnderlineSpan(), 0, contentTerms.length, 0)
        binding.txtTermsOfUseLink.text = contentTerms

        // Both link listeners are passed as they are, without being constructed, so every dialog
        // shares the same listener instances.
        binding.txtPrivacyPolicyLink.setOnClickListener(PrivacyPolicyClickListener)
        binding.txtTermsOfUseLink.setOnClickListener(TermsOfUseClickListener)
    }

    companion object
}
