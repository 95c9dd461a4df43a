/*
 * Turns the purchase, premium-status and user-id use cases into flows shared in the process
 * lifecycle scope. Each flow replays its latest value to new collectors and runs its upstream only
 * while something collects it. The purchase-state flow also caches its latest value in
 * purchaseState and may trigger sign-out. Billing connection is handed off to the billing client
 * manager.
 */
package net.elrilin.relax.sounds.domain.purchases

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.BillingClientManager
import app.core.EmptyValue
import app.core.Log2
import app.core.ObservePremiumStatusUseCase
import app.core.ObservePurchasesUseCase
import app.core.ObserveUserIdUseCase
import app.core.Preferences
import app.core.SignedIn
import app.core.PurchaseState
import app.core.UserSessionDelegate
import app.core.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase

class UserSessionDelegateImpl(
    private val billingClientManager: BillingClientManager,
    observePremiumPurchase: ObservePremiumPurchaseUseCase,
    observePurchases: ObservePurchasesUseCase,
    observePremiumStatus: ObservePremiumStatusUseCase,
    private val sharedPreferences: Preferences,
    observeUserId: ObserveUserIdUseCase,
    private val signOutUseCase: SignOutUseCase
) : UserSessionDelegate {

    /**
     * Set only as a side effect of purchaseStateFlow's map, so it stays Default until that flow is
     * collected.
     */
    override var purchaseState: PurchaseState = PurchaseState.Default
        private set

    override val purchaseStateFlow = observePremiumPurchase(Unit).map {
        // A failed or empty result falls back to Default, which the check below treats as
        // non-premium.
        purchaseState = it.getOrNull() ?: PurchaseState.Default

        // Sign out when the state is not premium and the preferences ask for it
        if (purchaseState != PurchaseState.Premium && sharedPreferences.shouldSignOut()) {
            // Runs on each non-premium emission while the preference holds, so repeated emissions
            // can call sign-out more than once.
            signOutUseCase(Unit)
        }

        Log2.log("[PURCHASE] state $purchaseState")

        purchaseState

    }.shareIn(
        ProcessLifecycleOwner.get().lifecycleScope,
        SharingStarted.WhileSubscribed(),
        1
    )

    override val purchasesFlow = observePurchases(Unit).map {
        // Failed results become EmptyValue.INSTANCE, and isSignedInFlow reads this flow and
        // requires a SignedIn value.
        it.getOrNull() ?: EmptyValue.INSTANCE
    }.shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.WhileSubscribed(), 1)

    override val premiumFlow: Flow<Boolean> = observePremiumStatus(Unit).map { it.getOrNull() ?: false }.shareIn(
        ProcessLifecycleOwner.get().lifecycleScope,
        SharingStarted.WhileSubscribed(),
        1
    )

    /**
     * True only when the user id is non-null and non-empty and the latest purchases value is
     * SignedIn. combine emits nothing until both sources have emitted once.
     */
    override val isSignedInFlow: SharedFlow<Boolean> =
        combine(observeUserId(Unit), purchasesFlow) { userId, result ->
            !userId.getOrNull().isNullOrEmpty() && result is SignedIn
        }.shareIn(
            ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.WhileSubscribed(), 1
        )

    override fun connectBilling() = billingClientManager.startService()

    override fun disconnectBilling() = billingClientManager.stopService()
}
