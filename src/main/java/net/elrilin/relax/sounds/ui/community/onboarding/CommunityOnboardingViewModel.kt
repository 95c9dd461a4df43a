/*
 * Exposes the onboarding screen styles loaded through the use case, and forwards session members
 * to the delegate. When no styles are obtained, a fixed default set is used.
 */
package net.elrilin.relax.sounds.ui.community.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.core.CommunityOnboardingUseCase
import app.core.UserSessionDelegate
import app.core.getOrNull
import net.elrilin.relax.sounds.domain.models.CommunityOnboardingScreenStyles

class CommunityOnboardingViewModel(
    private val delegate: UserSessionDelegate,
    loadOnboardingStylesUseCase: CommunityOnboardingUseCase
) : ViewModel(),
    UserSessionDelegate by delegate {

    /**
     * The liveData builder runs the use case once this LiveData becomes active and emits its
     * single result.
     */
    val screenStyles = liveData {
        emit(loadOnboardingStylesUseCase(Unit))
    }.map {
        // A null from getOrNull falls back to these hardcoded default styles.
        it.getOrNull() ?: CommunityOnboardingScreenStyles(
            "ic_community_2",
            "#191929",
            "#000000",
            "#7b7682",
            "#ffffff",
            "#7c7c7c",
            "#ffffff",
        )
    }
}
