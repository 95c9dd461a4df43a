package app.core

import net.elrilin.relax.sounds.utils.billing.PurchaseState

/** One purchase the store reports. */
data class PurchaseItem(
    val orderId: String?,
    val packageName: String,
    val skus: List<String>,
    val purchaseToken: String,
    val signature: String,
    val purchaseState: PurchaseState,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val isSubscriptionType: Boolean
)
