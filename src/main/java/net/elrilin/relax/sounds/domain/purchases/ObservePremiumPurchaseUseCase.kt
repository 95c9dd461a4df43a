/*
 * Turns the billing client's purchase list and the stored premium flag into a Loaded
 * PurchaseState. combine recomputes the state whenever either flow emits. Each recomputation also
 * runs two side effects: it consumes "ad_free" purchases through the billing manager, and it sets
 * the "Subscription" analytics user property.
 */
package net.elrilin.relax.sounds.domain.purchases

import android.content.Intent
import app.core.AnalyticsManager
import app.core.BillingClientManager
import app.core.ListState
import app.core.Preferences
import app.core.PurchaseState
import app.core.PurchaseItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase

/**
 * Class representing an use case to listen premium updates.
 */
class ObservePremiumPurchaseUseCase(
    val preferenceStorage: Preferences,
    val billingClientManager: BillingClientManager,
    val analyticsManager: AnalyticsManager,
    val premiumSkuList: List<String>,
    val entitlement: String?,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, PurchaseState>(coroutineDispatcher) {

    /**
     * Emits the purchase state, worked out from the billing client's purchases together with the
     * flag kept in the preference storage.
     */
    override fun execute(parameters: Unit): Flow<ListState<PurchaseState>> =
        combine(billingClientManager.purchases, preferenceStorage.observePremium()) { purchases, hasPremium ->
            observePremiumPurchase(this, purchases, hasPremium)
        }
}

internal fun observePremiumPurchase(
    useCase: ObservePremiumPurchaseUseCase,
    purchases: List<PurchaseItem>,
    hasPremium: Boolean
): ListState.Loaded<PurchaseState> {
    // This consumption runs on every emission, so the same "ad_free" purchase can be passed to
    // consumePurchaseFromIntent more than once. Its token goes into the Intent under the key
    // "puchase_token".
    purchases.forEach {
        if (it.skus.contains("ad_free")) {
            useCase.billingClientManager.consumePurchaseFromIntent(0, Intent().apply {
                putExtra("puchase_token", it.purchaseToken)
            })
        }
    }

    // For an empty list the property value is "no_subscription". Otherwise it is the first SKU of
    // the first purchase only. If that purchase has no SKUs, the value is null and the property is
    // left unchanged.
    val subscriptionSku = (if (purchases.isEmpty()) {
        "no_subscription"
    } else {
        purchases.first().skus.firstOrNull()
    })

    subscriptionSku?.let {
        useCase.analyticsManager.setUserProperty("Subscription", it)
    }

    return ListState.Loaded(
        when {
            // The stored flag takes precedence: when it is true, the result is Premium whatever
            // the purchases hold.
            hasPremium -> PurchaseState.Premium
            else -> {
                // Otherwise the result stays Default unless some SKU equals entitlement or appears
                // in premiumSkuList. For example, the SKUs ["x", "a"] with premiumSkuList ["a"]
                // give Purchased. A null entitlement never equals a SKU string.
                var hasAnyPremium: PurchaseState = PurchaseState.Default
                purchases.forEach { purchase ->
                    purchase.skus.forEach { sku ->
                        if (sku == useCase.entitlement) {
                            hasAnyPremium = PurchaseState.Purchased
                        } else if (useCase.premiumSkuList.contains(sku)) {
                            hasAnyPremium = PurchaseState.Purchased
                        }
                    }
                }
                hasAnyPremium
            }
        }
    )
}
