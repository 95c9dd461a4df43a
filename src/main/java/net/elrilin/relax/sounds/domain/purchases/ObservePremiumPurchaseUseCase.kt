package net.elrilin.relax.sounds.domain.purchases

import android.content.Intent
import app.core.ListState
import core.PremiumState
import core.PurchaseRecord

internal fun observePremiumPurchase(
    useCase: ObservePremiumPurchaseUseCase,
    purchases: List<PurchaseRecord>,
    hasPremium: Boolean
): ListState.Loaded<PremiumState> {
    purchases.forEach {
        if (it.skus.contains("ad_free")) {
            useCase.billingClientManager.onPurchaseResult(0, Intent().apply {
                putExtra("puchase_token", it.purchaseToken)
            })
        }
    }

    // Empty purchases report no_subscription. Otherwise only the first SKU of the first record is
    // reported, and a record with no SKUs sets nothing.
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
            hasPremium -> PremiumState.Premium
            else -> {
                // One SKU matching the entitlement or the premium list is enough for Subscribed.
                // Otherwise the state stays Free.
                var hasAnyPremium: PremiumState = PremiumState.Free
                purchases.forEach { purchase ->
                    purchase.skus.forEach { sku ->
                        if (sku == useCase.entitlement) {
                            hasAnyPremium = PremiumState.Subscribed
                        } else if (useCase.premiumSkuList.contains(sku)) {
                            hasAnyPremium = PremiumState.Subscribed
                        }
                    }
                }
                hasAnyPremium
            }
        }
    )
}
