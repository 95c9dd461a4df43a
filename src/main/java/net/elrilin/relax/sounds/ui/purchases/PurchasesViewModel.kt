/*
 * Loads the subscription screen styles once through the use case and exposes them as LiveData.
 * Fixed default styles take their place whenever the loaded state holds no value.
 */
package net.elrilin.relax.sounds.ui.purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.core.ListState
import app.core.LoadSubscriptionLayoutDataUseCase
import app.core.getOrNull
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles

class PurchasesViewModel(
        loadSubscriptionLayoutDataUseCase: LoadSubscriptionLayoutDataUseCase
) : ViewModel() {

    /**
     * The liveData block runs when the data is first observed and emits one ListState. map then
     * turns it into a non-null SubscriptionScreenStyles, so observers never receive null.
     */
    val screenStyles = liveData<ListState<SubscriptionScreenStyles?>> {
        emit(loadSubscriptionLayoutDataUseCase(Unit))
    }
            .map {
                // Default styles when no loaded styles are available
                it.getOrNull() ?: SubscriptionScreenStyles(
                        "#ec9103",
                        "#ffffff",
                        "#ffffff",
                        "#000000",
                        "#ec9103",
                        "#ffffff",
                        "sub_01m_premium",
                        "sub_12m_premium",
                        "#575757",
                        "ic_premium_icon_01",
                        1,
                        "#000000",
                        null
                )
            }
}
