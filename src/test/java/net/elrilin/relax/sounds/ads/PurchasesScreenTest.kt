/*
 * Checks that the purchase screen takes its option styles from the remote config defaults. A
 * Firebase-backed RemoteConfig2 feeds the subscription layout use case, which feeds
 * PurchasesViewModel; the styles the view model publishes are then handed to a PurchasesAdapter,
 * and the test inspects the rows it binds. Every dispatcher is Unconfined, so loading runs on the
 * calling thread, and idling the main looper is enough to deliver each result.
 */
package net.elrilin.relax.sounds.ads

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.core.ItemViewHolder
import app.core.LoadSubscriptionLayoutDataUseCase
import app.core.PurchaseDetails
import app.core.PurchasesAdapter
import app.core.RemoteConfig2
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles
import net.elrilin.relax.sounds.ui.purchases.PurchasesViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchasesScreenTest {

    @Test
    fun purchaseScreenShowsTheOptionsInTheStylesOfRemoteConfigDefaults() {
        val context = RuntimeEnvironment.getApplication()
        // Reuses a FirebaseApp already registered for this context and only otherwise initializes
        // one, so a second test in the same process does not initialize twice; the `!!` fails the
        // test if initialization yields null.
        val app = FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!
        val remoteConfig = RemoteConfig2(RemoteRemoteConfigDataSource(Dispatchers.Unconfined, FirebaseRemoteConfig.getInstance(app)))
        val viewModel = PurchasesViewModel(LoadSubscriptionLayoutDataUseCase(remoteConfig, Dispatchers.Unconfined))

        var styles: SubscriptionScreenStyles? = null
        // observeForever needs no lifecycle owner; idling the main looper delivers any posted
        // value, and `styles!!` fails the test if none arrived.
        viewModel.screenStyles.observeForever(Observer { styles = it })
        ShadowLooper.idleMainLooper()
        val shown = styles!!
        assertEquals("sub_01m_premium", shown.focusSku)
        assertEquals("sub_12m_premium", shown.bestSellerSku)

        val adapter = PurchasesAdapter({ _, _, _ -> }, shown)
        val parent = FrameLayout(context)
        // Both holders come from the same parent with view type 0; the position each is bound to
        // below decides which option it shows.
        val monthly = adapter.onCreateViewHolder(parent, 0) as ItemViewHolder
        val yearly = adapter.onCreateViewHolder(parent, 0) as ItemViewHolder
        // Only months and period differ between the two options: 1 and "P1M" for the monthly SKU,
        // 12 and "P1Y" for the yearly one.
        adapter.submitList(listOf(option("sub_01m_premium", "P1M", 1), option("sub_12m_premium", "P1Y", 12)))
        ShadowLooper.idleMainLooper()
        adapter.onBindViewHolder(monthly, 0)
        adapter.onBindViewHolder(yearly, 1)

        // The focus SKU's row takes the focus text color and hides the save icon, while the
        // best-seller row keeps the plain button color, shows the icon and titles itself from its
        // 12 months.
        assertEquals(shown.focusButtonTextColorValue(), monthly.binding.purchaseTitle.currentTextColor)
        assertEquals(shown.buttonTextColorValue(), yearly.binding.purchaseTitle.currentTextColor)
        assertEquals(android.view.View.INVISIBLE, monthly.binding.premiumSaveIcon.visibility)
        assertEquals(android.view.View.VISIBLE, yearly.binding.premiumSaveIcon.visibility)
        assertEquals("12 months", yearly.binding.purchaseTitle.text.toString())
    }

    /**
     * Builds a PurchaseDetails with the SKU in its first two fields, type "subs", price "4.99",
     * the given period and month count, and empty or zero values elsewhere.
     */
    private fun option(sku: String, period: String, months: Int) = PurchaseDetails(
        sku, sku, "subs", "4.99", "", "USD", period, "", "", "", "", "", 0, 0, 0, "$", months, 4.99, true
    )
}
