package app.core

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow

/** The store's billing: products, purchases, the purchase flow and subscription settings. */
interface BillingClientManager {

    val skuDetailsFlow: Flow<List<PurchaseDetails>>

    val purchases: Flow<List<PurchaseItem>>

    fun startService()

    fun stopService()

    fun consumePurchaseFromIntent(requestCode: Int, data: Intent)

    fun launchBillingFlow(activity: Activity, sku: String, callback: () -> Unit)

    fun openSubscriptionSettings(sku: String)
}
