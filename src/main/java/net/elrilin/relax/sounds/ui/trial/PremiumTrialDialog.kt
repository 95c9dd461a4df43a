/*
 * Shows a full-screen dialog that offers a trial through a rewarded ad button and a premium
 * button. The view model connects billing in onCreate and disconnects it in onDestroy.
 * onViewCreated attaches click handlers and observers tied to the view lifecycle, and labels the
 * premium button from the billing product details. As the rewarded video listener, the dialog
 * shows the ad button when the ad loads, enables the trial when it completes, and shows a toast
 * when loading fails.
 */
package net.elrilin.relax.sounds.ui.trial

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AdManager
import app.core.Log2
import app.core.BaseDialogFragment
import app.core.BillingClientManager
import app.core.CloseClickHandler
import app.core.HasTrialsObserver
import app.core.LiveDataObserver
import app.core.RetryClickHandler
import app.core.RewardedVideoListener
import app.core.TrialStateObserver
import app.core.ViewClickHandler
import app.core.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import net.elrilin.ads.share.BaseRewardedAd
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.PreviewFragmentBinding
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

@AndroidEntryPoint
class PremiumTrialDialog : BaseDialogFragment(R.layout.preview_fragment), RewardedVideoListener {

    @Inject
    internal lateinit var adManager: AdManager
    @Inject
    lateinit var billingClientManager: BillingClientManager

    private val viewModel: PremiumTrialViewModel by viewModels()

    /**
     * Can be null; onDestroyView clears its listener only when an ad is present.
     */
    internal var rewardedAd: BaseRewardedAd? = null

    internal val binding by viewBinding(PreviewFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing connection lasts for the fragment, not its view, so it is paired with
        // disconnectBilling in onDestroy and survives view re-creation.
        viewModel.connectBilling()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disconnectBilling()
    }

    override fun onDestroyView() {
        // Detach the listener before the view goes, since onRewardedVideoLoaded writes to the
        // view binding and must not run after the view is destroyed.
        rewardedAd?.rewardListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart because the dialog window exists by then; both dimensions fill the
        // screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // click listeners
        binding.btnClose.setOnClickListener(CloseClickHandler(this))//close
        viewModel.screenLayoutStyle.observe(viewLifecycleOwner, LiveDataObserver(this))

        binding.btnPremium.setOnClickListener(RetryClickHandler(this))

        viewModel.trialFlow().asLiveData()
            .observe(viewLifecycleOwner, TrialStateObserver(this))

        viewModel.hasAvailableTrials.observe(viewLifecycleOwner, HasTrialsObserver(this))

        val rewardButton = binding.btnRewardAd.findViewById<Button>(R.id.btnRewardAd)

        with(rewardButton) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument for the text.
            val hours = viewModel.trialDays
            text = resources.getQuantityString(R.plurals.trial_hours, hours, hours)
            setOnClickListener(ViewClickHandler(this@PremiumTrialDialog))
        }

        safeLaunch(viewLifecycleOwner.lifecycleScope) {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so the button is never written while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                billingClientManager.skuDetailsFlow
                    .collectLatest { products ->
                        // show the free days of the yearly premium subscription on the premium button
                        val product = products.firstOrNull { it.sku == getString(R.string.sub_12m_premium) }
                        // If no product matches the yearly SKU, the button keeps its current text.
                        if (product != null) {
                            // A trialDays of 0 or below gives an empty label; 7 gives the
                            // free-days plural string formatted with 7.
                            binding.btnPremium.text =
                                product.trialDays.takeIf { it <= 0 }?.let { "" }
                                    ?: binding.btnPremium.context?.resources?.getQuantityString(
                                        R.plurals.subscription_free_days,
                                        product.trialDays,
                                        product.trialDays
                                    )
                        }
                    }
            }
        }
    }

    override fun onRewardedVideoFailedToLoad() {
        Log2.logger.info("[rad] Error loading rewarded ad..")
        // A short toast tells the user the ad failed to load; the reward button stays as it was.
        Toast.makeText(context, R.string.error_loading_rewarded, Toast.LENGTH_SHORT).show()
    }

    override fun onRewardedVideoCompleted() {
        Log2.logger.info("[rad] Rewarded Video Completed")
        // Granting the trial is left to the view model; the dialog only passes the completion on.
        viewModel.enableTrialPeriod()
    }

    override fun onRewardedVideoLoaded() {
        Log2.logger.info("[rad] Fetched rewarded ad..")
        // This runs only while the listener is attached, which onDestroyView stops. It swaps the
        // progress indicator for the reward button.
        binding.btnRewardAd.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }
}
