package net.elrilin.relax.sounds.ui.purchases

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import app.core.AdHelperImpl
import app.core.AnalyticsManager
import app.core.BaseActivity
import app.core.BillingClientManager
import app.core.ClickHandler2
import app.core.ItemClickListener
import app.core.LiveDataObserver
import app.core.Log2
import app.core.PurchaseDetails
import app.core.PurchaseEvent
import app.core.ScreenEvent
import javax.inject.Inject
import net.elrilin.relax.sounds.databinding.PurchasesActivityBinding

class PurchasesActivity : BaseActivity(), ItemClickListener {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var billingClientManager: BillingClientManager

    @Inject
    lateinit var adHelper: AdHelperImpl

    private val viewModel by viewModels<PurchasesViewModel>()

    /**
     * Any item that is not a PurchaseDetails fails the cast and throws ClassCastException.
     */
    override fun onItemClick(position: Int, item: Any, view: View?) {
        val xp = item as PurchaseDetails
        analyticsManager.logEvent(PurchaseEvent(xp.sku, 4))
        // This callback runs only when a purchase completes. Premium is set before the screen
        // closes, so the new state is in place when the activity is recreated.
        billingClientManager.launchPurchase(this, xp.sku) {
            Log2.log("purchase has been done")
            adHelper.setPremium(true)
            finish()
            ActivityCompat.recreate(this);
        }
    }

    /**
     * A null intent returns early, so the billing manager never sees that result.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val xintent = intent ?: return
        billingClientManager.handleActivityResult(requestCode, xintent)
    }


    private lateinit var binding: PurchasesActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opened here and closed in onDestroy, so every activity instance pairs one start with one
        // end.
        billingClientManager.startConnection()

        binding = PurchasesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            analyticsManager.logEvent(ScreenEvent(3))
            btnClose.setOnClickListener(ClickHandler2(this@PurchasesActivity))
            stateView.refresh()
            viewModel.screenStyles.observe(this@PurchasesActivity, LiveDataObserver(this@PurchasesActivity))
        }
    }

    override fun onDestroy() {
        // The billing connection is ended before the base class tears down the activity.
        billingClientManager.endConnection()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
