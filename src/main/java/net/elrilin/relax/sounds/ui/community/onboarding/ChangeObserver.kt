/*
 * Builds an observer that restyles the community onboarding screen each time new styles arrive:
 * the colors, the icon, the login button, a rebuilt feature list and then the state view.
 */
package net.elrilin.relax.sounds.ui.community.onboarding

import android.widget.TextView
import androidx.lifecycle.Observer
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.domain.models.CommunityOnboardingScreenStyles

/** The onboarding screen's part of app.core.ChangeObserver: paints the styles and lists the features. */
fun ChangeObserver(fragment: CommunityOnboardingFragment) = Observer<CommunityOnboardingScreenStyles> {
    val binding = fragment.binding
    binding.root.setBackgroundColor(it.parsedBackgroundColor())
    binding.title.setTextColor(it.parsedTextColor())
    binding.icon.setImageResource(it.getImageIcon(binding.root.context))
    binding.btnLogin.setTextColor(it.getLoginButtonTextColor())
    binding.btnLogin.setBackgroundColor(it.getLoginButtonBgColor())
    // Clearing first keeps a later emission from adding a second copy of the feature list.
    binding.featuresList.removeAllViews()
    fragment.resources.getStringArray(R.array.community_features).forEach { feature ->
        binding.featuresList.addView(TextView(binding.root.context).apply {
            text = feature
            setTextColor(it.parsedTextColor())
        })
    }
    // The mode is written before applyState so the state view acts on the new value.
    binding.stateView.state.mode = 1
    binding.stateView.applyState()
}
