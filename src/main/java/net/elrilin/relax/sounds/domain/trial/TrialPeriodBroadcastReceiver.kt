/*
 * Broadcast receiver that runs the trial period check whenever it receives a broadcast. Both
 * lateinit fields must be assigned before onReceive is called. Otherwise, accessing them throws.
 */
package net.elrilin.relax.sounds.domain.trial

import android.content.Context
import android.content.Intent
import app.core.BaseBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import app.core.Log2
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

class TrialPeriodBroadcastReceiver : BaseBroadcastReceiver() {

    lateinit var applicationScope: CoroutineScope
    lateinit var checkTrialPeriodUseCase: CheckTrialPeriodUseCase

    init {
        Log2.log("TrialPeriodBroadcastReceiver instance: $this")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The check is launched in applicationScope, so onReceive returns without waiting for it
        // to finish.
        applicationScope.safeLaunch {
            checkTrialPeriodUseCase.invoke(Unit)
        }
    }
}
