package net.elrilin.relax.sounds.ui.community.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.elrilin.relax.sounds.R

/** The actions of communityOnboardingFragment in the community nav graph. */
object CommunityOnboardingFragmentDirections {
    fun actionCommunityOnboardingFragmentToCommunityPagerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_communityOnboardingFragment_to_communityPagerFragment)
}
