/*
 * Routes a tap on the onboarding login button to sign-in or purchases, reading the activity-scoped
 * consent state only when the tap happens.
 */
package net.elrilin.relax.sounds.ui.community.onboarding

import android.content.Intent
import android.view.View
import app.core.Log2
import app.core.PurchaseState
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.ui.signin.SignInActivity

/**
 * The purchase state is fixed at construction; the fragment sets a new listener on every
 * purchaseStateFlow emission, so taps use the latest value.
 */
class PurchaseClickListener constructor(
    private val purchase: PurchaseState,
    private val fragment: CommunityOnboardingFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        Log2.logger.debug("[PURCHASE][COM]:$purchase ")
        // Null or false consent counts as no consent; that or premium leads to sign-in,
        // everything else to purchases.
        if (fragment.mainViewModel.consentState.value != true || purchase == PurchaseState.Premium) {
            // requireContext throws if the fragment is no longer attached when the tap arrives.
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    SignInActivity::class.java
                )
            )
        } else {
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    PurchasesActivity::class.java
                )
            )
        }
    }
}
