/*
 * Wraps the Play Billing client so the rest of the app sees product details and owned purchases as
 * flows. startService builds a client and connects, and a successful setup runs queryPurchases.
 * That query loads subscription and in-app purchases and hands them to processPurchases, which
 * emits them on the replayed purchases flow and acknowledges purchased items. It then loads
 * SkuDetails for both types into skuDetailsState, which skuDetailsFlow maps to PurchaseDetails.
 * launchBillingFlow needs those details to be loaded already, and a successful purchase runs the
 * stored callback and queries again.
 */
package net.elrilin.relax.sounds.utils.billing

import kotlinx.coroutines.CoroutineScope

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.asLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

import app.core.BillingClientManager
import app.core.CoroutineDefaults
import app.core.Log2
import app.core.PurchaseDetails
import app.core.PurchaseItem
import app.core.currencySymbol

/**
 * Registers itself as both the purchases-updated listener and the connection-state listener, so
 * every billing event arrives on the override methods at the end of the class.
 */
class GoogleBillingClientManager(
    private val context: Context,
    private val skuList: List<String>,
    private val scope: CoroutineScope,
) : BillingClientManager, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned only in startService, and a new client replaces the old one on each call; any
     * method that touches it before the first startService throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Holds the latest query coroutine so queryPurchases can cancel one still running before it
     * starts another.
     */
    private var queryJob: Job? = null

    /**
     * Only the callback from the most recent launchBillingFlow is kept; it is not cleared after it
     * runs.
     */
    private var purchaseCallback: (() -> Unit)? = null

    /**
     * Raw product details; each load appends to the current list instead of replacing it.
     */
    private val skuDetailsState = MutableStateFlow(emptyList<SkuDetails>())
    private val skuDetailsSource = skuDetailsState.asStateFlow()

    /**
     * Rebuilt on every state change; each SkuDetails becomes one PurchaseDetails, with the trial
     * length, currency symbol, months, decimal price and symbol position derived below.
     */
    override val skuDetailsFlow = skuDetailsSource.map { list ->
        list.map { skuDetails ->
            PurchaseDetails(
                skuDetails.sku,
                skuDetails.title,
                skuDetails.type,
                skuDetails.price,
                skuDetails.description,
                skuDetails.priceCurrencyCode,
                skuDetails.subscriptionPeriod,
                skuDetails.freeTrialPeriod,
                skuDetails.originalPrice,
                skuDetails.introductoryPrice,
                skuDetails.iconUrl,
                skuDetails.introductoryPricePeriod,
                skuDetails.introductoryPriceAmountMicros,
                skuDetails.originalPriceAmountMicros,
                run {
                    // Trial length in days, read from the digit just before the W or D of the ISO
                    // period: "P1W" has W at index 2 and digit '1', giving 7; "P3D" gives 3. An
                    // empty period has no letters, so the result is 0.
                    var days = 0
                    val wIndex = skuDetails.freeTrialPeriod.indexOf("W")
                    if (wIndex > 1) {
                        val weeks = skuDetails.freeTrialPeriod[wIndex - 1].toString().toInt()
                        days += weeks * 7
                    }
                    val dIndex = skuDetails.freeTrialPeriod.indexOf("D")
                    if (dIndex > 1) {
                        val trialDays = skuDetails.freeTrialPeriod[dIndex - 1].toString().toInt()
                        days += trialDays
                    }
                    days
                },
                skuDetails.currencySymbol(),
                run {
                    // Strips every non-digit and converts years to months: "P1Y" gives 1*12=12 and
                    // "P3M" gives 3. An empty period parses to null and falls back to 1.
                    val period = skuDetails.subscriptionPeriod.replace(Regex("\\D+"),"").toIntOrNull() ?: 1
                    if (skuDetails.subscriptionPeriod.contains("Y")) {
                        period * 12
                    } else {
                        period
                    }
                },
                skuDetails.priceAmountMicros / 1_000_000.0,
                skuDetails.price.startsWith(skuDetails.currencySymbol().orEmpty()),
            )
        }
    }

    /**
     * replay=1 lets new collectors get the last list, and DROP_OLDEST lets tryEmit from
     * non-suspending code always store the newest list.
     */
    private val purchasesFlow = MutableSharedFlow<List<PurchaseItem>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val purchases: Flow<List<PurchaseItem>> = purchasesFlow

    /**
     * Queries details for one product type and merges them into skuDetailsState; only an OK
     * response changes the state.
     */
    private suspend fun loadPurchaseDetailsList(
        skuList: List<String>,
        billingClientSkuType: String
    ) {
        // The copy is taken before the suspending query, so the published list is this snapshot
        // plus the newly returned details.
        val updatedSkuList = skuDetailsState.value.toMutableList()

        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] querySkuDetails sks: $skuList")

        val params = SkuDetailsParams.newBuilder()
            .setType(billingClientSkuType)
            .setSkusList(skuList)
            .build()

        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] querySkuDetailsAsync")
        // Suspending extension from the billing KTX library; it resumes with both the
        // BillingResult and the details list.
        val skuDetailsResult = billingClient.querySkuDetails(params)
        // Process the result.
        val responseCode = skuDetailsResult.billingResult.responseCode
        val debugMessage = skuDetailsResult.billingResult.debugMessage

        when (responseCode) {
            BillingResponseCode.OK -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.debug("[iab] [gbcm] onSkuDetailsResponse: $responseCode $debugMessage")

                val skuDetailsList = skuDetailsResult.skuDetailsList

                // An OK response can still carry a null list; the unchanged snapshot is then
                // republished.
                if (skuDetailsList == null) {
                    Log2.tag("GoogleBillingLifecycle")
                    Log2.debug("[iab] [gbcm] onSkuDetailsResponse: null SkuDetails list")
                    skuDetailsState.value = updatedSkuList.toList()
                } else {
                    updatedSkuList += skuDetailsList
                    skuDetailsState.value = updatedSkuList.toList()
                    Log2.tag("GoogleBillingLifecycle")
                    Log2.debug("[iab] [gbcm] onSkuDetailsResponse: count ${skuDetailsList.size}")
                }
            }
            // These codes and the group below are only logged, so skuDetailsState keeps its
            // previous contents.
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.ITEM_ALREADY_OWNED,
            BillingResponseCode.ITEM_NOT_OWNED -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.warn("[iab] [gbcm] onSkuDetailsResponse: $responseCode $debugMessage")
            }
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.DEVELOPER_ERROR,
            BillingResponseCode.ERROR -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.debug("[iab] [gbcm] onSkuDetailsResponse: $responseCode $debugMessage")
            }
            else -> Unit
        }
    }

    /**
     * Ends the connection only when the client reports ready; calling this before startService
     * throws because billingClient is lateinit.
     */
    override fun stopService() {
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] kill service")

        if (billingClient.isReady) {
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    /**
     * Builds a fresh client every time, with pending purchases enabled, using this object for both
     * purchase updates and connection callbacks.
     */
    override fun startService() {
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] start service")

        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // A client that was just built is normally not ready yet, so this branch starts the
        // connection, and onBillingSetupFinished follows.
        if (!billingClient.isReady) {
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] start connection...")
            billingClient.startConnection(this)
        } else {
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] connection is already ready")
        }
    }

    /**
     * Consumes only when the intent carries a token under the extra key below. requestCode is not
     * read and the consume result is discarded.
     */
    override fun consumePurchaseFromIntent(
        requestCode: Int,
        data: Intent
    ) {
        if (data.hasExtra("puchase_token")) {
            val consumeParams =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(
                        data.getStringExtra("puchase_token")!!
                    )
                    .build()
            billingClient.consumeAsync(consumeParams, ConsumeResponseListener { _, _ -> })
        }
    }

    /**
     * Starts the Play purchase screen for a SKU whose details are already loaded; the outcome
     * arrives later in onPurchasesUpdated.
     */
    override fun launchBillingFlow(
        activity: Activity,
        sku: String,
        callback: () -> Unit
    ) {
        // Stored before the lookup, so even a call for an unknown SKU replaces the previous
        // callback.
        purchaseCallback = callback
        // Finds details only after queryPurchases has loaded them; before that every SKU counts as
        // not found and the method returns.
        val needSkuDetails = skuDetailsState.value.find { it.sku == sku }

        if (needSkuDetails == null) {
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] launchBillingFlow: sku: $sku not found")
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(needSkuDetails)
            .build()

        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] launchBillingFlow: sku: $sku")

        // Only logs; the launch is still attempted, and any failure shows up in the response code
        // logged below.
        if (!billingClient.isReady) {
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] launchBillingFlow: BillingResponse $responseCode $debugMessage")
    }

    /**
     * Opens the page for this SKU when a stored purchase lists it, and the general subscriptions
     * page otherwise.
     */
    override fun openSubscriptionSettings(sku: String) {
        val uri = if(purchasesFlow.asLiveData().value?.firstOrNull { sku in it.skus } != null) {
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=${sku}&package=${context.packageName}")
        } else {
            Uri.parse("https://play.google.com/store/account/subscriptions")
        }
        Intent(Intent.ACTION_VIEW).apply {
            // To create a new task:
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = uri
            context.startActivity(this)
        }
    }

    /**
     * Takes purchases keyed by product type, publishes them as one merged list, then acknowledges
     * the ones that need it.
     */
    fun processPurchases(purchasesResult: Map<String, List<Purchase>>) {
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] processPurchases: $purchasesResult purchase(s)")

        // The state is matched by ordinal against the local PurchaseState enum, with
        // UNSPECIFIED_STATE when none matches; isSubscriptionType is true only for the "subs" key,
        // the value of SkuType.SUBS.
        val purchases = purchasesResult.mapValues { (type, purchases) ->
            purchases.map { purchase ->
                PurchaseItem(
                    orderId = purchase.orderId,
                    packageName = purchase.packageName,
                    skus = purchase.skus,
                    purchaseToken = purchase.purchaseToken,
                    signature = purchase.signature,
                    purchaseState = PurchaseState.values().find { purchase.purchaseState == it.ordinal }?:PurchaseState.UNSPECIFIED_STATE,
                    purchaseTime = purchase.purchaseTime,
                    isAcknowledged = purchase.isAcknowledged,
                    isAutoRenewing = purchase.isAutoRenewing,
                    isSubscriptionType = "subs" == type
                )
            }
        }

        val mergedPurchases = purchases.values.flatten()
        // An empty input map emits an empty list, so collectors still get an answer when setup
        // fails.
        purchasesFlow.tryEmit(mergedPurchases)

        // Only completed purchases that are not yet acknowledged are picked; pending ones wait for
        // a later query.
        val acknowledgePurchaseTokens = purchasesResult.values.flatten()
            .filter { !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { it.purchaseToken }

        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] ${acknowledgePurchaseTokens.size} Purchase(s) will be acknowledged")

        acknowledgePurchaseTokens.forEach {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(it)
                .build()
            // Acknowledgement results are ignored, and a later query selects any purchase that is
            // still unacknowledged.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                AcknowledgePurchaseResponseListener {  })
        }
    }

    /**
     * Cancels any query still in flight so that two queries do not overlap, then runs on the
     * fallback dispatcher.
     */
    fun queryPurchases() {
        queryJob?.cancel()
        queryJob = scope.safeLaunch(CoroutineDefaults.fallbackDispatcher) {
            // Only logs; the queries below still run on a client that is not ready.
            if (!billingClient.isReady) {
                Log2.tag("GoogleBillingLifecycle")
                Log2.debug("[iab] [gbcm] queryPurchases: BillingClient is not ready")
            }
            Log2.tag("GoogleBillingLifecycle")
            Log2.debug("[iab] [gbcm] queryPurchases: SUBS & INAPP")

            val result = mutableMapOf<String, List<Purchase>>()
            // Both calls are suspending extensions, and the two types run one after the other.
            val subscriptionPurchases = billingClient.queryPurchasesAsync(SkuType.SUBS).purchasesList
            val inAppPurchases = billingClient.queryPurchasesAsync(SkuType.INAPP).purchasesList

            result[SkuType.SUBS] = subscriptionPurchases
            result[SkuType.INAPP] = inAppPurchases

            // Purchases are published before product details load, so the purchases flow can emit
            // first.
            processPurchases(result)

            // The same SKU list is sent for both types, and whatever each call returns is appended
            // to skuDetailsState.
            loadPurchaseDetailsList(skuList, SkuType.SUBS)
            loadPurchaseDetailsList(skuList, SkuType.INAPP)


        }
    }

    override fun onBillingServiceDisconnected() {
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] onBillingServiceDisconnected")
        // Reconnects right away with the same client; a successful setup then triggers
        // queryPurchases again.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] onBillingSetupFinished: $responseCode $debugMessage")
        when (responseCode) {
            BillingResponseCode.OK -> {
                queryPurchases()
            }
            else -> {
                // A failed setup publishes an empty purchase list instead of leaving collectors
                // with no value.
                processPurchases(emptyMap())
            }
        }
    }

    /**
     * The purchases argument is not used; on OK a full queryPurchases refreshes and acknowledges
     * purchases instead.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log2.tag("GoogleBillingLifecycle")
        Log2.debug("[iab] [gbcm] onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingResponseCode.OK -> {
                // Runs before the new query finishes, so purchase data may not be updated yet when
                // the callback runs.
                purchaseCallback?.invoke()
                queryPurchases()
            }
            BillingResponseCode.USER_CANCELED -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.debug("[iab] [gbcm] onPurchasesUpdated: User canceled the purchase")
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.debug("[iab] [gbcm] onPurchasesUpdated: The user already owns this item")
            }
            // Response codes not listed here reach only the log line above.
            BillingResponseCode.DEVELOPER_ERROR -> {
                Log2.tag("GoogleBillingLifecycle")
                Log2.error("[iab] [gbcm] onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
        }
    }

    companion object

}
