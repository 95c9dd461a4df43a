/*
 * Exposes the purchase state both as a current value and as flows, along with the sign-in state
 * and the billing connection. The default methods turn PurchaseState into UserPackState through
 * UserPackState.of.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/** The user's session: purchases, premium and sign-in state, and the billing connection. */
interface UserSessionDelegate {

    val purchaseState: PurchaseState

    val purchaseStateFlow: SharedFlow<PurchaseState>

    val purchasesFlow: SharedFlow<Any>

    val premiumFlow: Flow<Boolean>

    val isSignedInFlow: SharedFlow<Boolean>

    fun connectBilling()

    fun disconnectBilling()

    /**
     * Maps every emission of purchaseStateFlow. currentPackState maps only the value held right
     * now.
     */
    fun observePackState(): Flow<UserPackState> = purchaseStateFlow.map { UserPackState.of(it) }

    fun currentPackState(): UserPackState = UserPackState.of(purchaseState)

    fun observeLoggedIn(): Flow<Boolean> = isSignedInFlow
}
