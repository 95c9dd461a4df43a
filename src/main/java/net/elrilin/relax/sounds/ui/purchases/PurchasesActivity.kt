/*
 * Shows the premium purchase screen. onCreate starts the billing service and observes styles from
 * the view model. Each styles value rebuilds both lists and starts collecting the store's options
 * into the purchases list. Tapping an option logs it and launches the billing flow, whose callback
 * marks the user premium and closes the screen. The billing service is stopped in onDestroy, so
 * startService and stopService follow the activity's lifetime.
 */
package net.elrilin.relax.sounds.ui.purchases

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AdHelper
import app.core.AnalyticsManager
import app.core.BaseActivity
import app.core.BillingClientManager
import app.core.DescriptionListAdapter
import app.core.ItemClickListener
import app.core.Log2
import app.core.PurchaseDetails
import app.core.PurchaseEvent
import app.core.PurchasesAdapter
import app.core.ScreenEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.PurchasesActivityBinding
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class PurchasesActivity : BaseActivity(), ItemClickListener {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adHelper: AdHelper

    private val viewModel by viewModels<PurchasesViewModel>()

    override fun onItemClick(position: Int, item: Any, view: View?) {
        // The cast assumes the purchases adapter only reports PurchaseDetails items; any other
        // item type throws ClassCastException here.
        val xp = item as PurchaseDetails
        analyticsManager.logEvent(PurchaseEvent(xp.sku))
        // The lambda is handed to the billing manager for this sku; when it runs, premium is set
        // before the screen finishes and recreate is called on it.
        billingClientManager.launchBillingFlow(this, xp.sku) {
            Log2.log("purchase has been done")
            adHelper.setPremium(true)
            finish()
            ActivityCompat.recreate(this);
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null intent returns early, so only results that carry data reach
        // consumePurchaseFromIntent, together with their request code.
        val xintent = intent ?: return
        billingClientManager.consumePurchaseFromIntent(requestCode, xintent)
    }


    private lateinit var binding: PurchasesActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started before the view is built and stopped in onDestroy, so every lifecycle pass pairs
        // one start with one stop.
        billingClientManager.startService()

        binding = PurchasesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            analyticsManager.logEvent(ScreenEvent("purchases"))
            btnClose.setOnClickListener { finish() }
            // The state view is refreshed here and reset in showStyles once the first options list
            // arrives from the flow.
            stateView.refresh()
            // With the activity as owner, styles arrive only while it is started, and each
            // emission rebuilds both adapters.
            viewModel.screenStyles.observe(this@PurchasesActivity) { showStyles(it) }
        }
    }

    /**
     * Colours the screen, lists the premium descriptions and the store's subscription options,
     * the focus and best-seller options marked as the styles say.
     */
    fun showStyles(styles: SubscriptionScreenStyles) {
        with(binding) {
            root.setBackgroundColor(styles.backgroundColorValue())
            purchasesTitle.setTextColor(styles.accentColorValue())
            purchasesFooter.setTextColor(styles.footerColorValue())
            premiumIcon.setImageResource(styles.getImageIcon(this@PurchasesActivity))
            descriptionList.layoutManager = LinearLayoutManager(this@PurchasesActivity)
            descriptionList.adapter = DescriptionListAdapter(styles, resources.getStringArray(R.array.purchase_descriptions).toList())
            val adapter = PurchasesAdapter(this@PurchasesActivity, styles)
            purchasesList.layoutManager = LinearLayoutManager(this@PurchasesActivity)
            purchasesList.adapter = adapter
            // Each showStyles call launches another collector in lifecycleScope, and these
            // collectors end when the activity is destroyed; collectLatest cancels handling of an
            // older list when a newer one arrives.
            lifecycleScope.safeLaunch {
                billingClientManager.skuDetailsFlow.collectLatest { options ->
                    adapter.submitList(options)
                    stateView.reset()
                }
            }
        }
    }

    /**
     * Billing is stopped before super.onDestroy, matching the start in onCreate.
     */
    override fun onDestroy() {
        billingClientManager.stopService()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
