/*
 * On boot completion, this receiver starts two independent coroutines on an injected scope. One
 * waits for the signed-in flag to become true and then runs the sync use case once. The other
 * reads the current alarm list once and reschedules each alarm.
 */
package net.elrilin.relax.sounds.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Alarm2
import app.core.AlarmScheduling
import app.core.ListState
import app.core.SyncUseCase
import app.core.UserSessionDelegate
import app.core.getOrNull
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import net.elrilin.relax.sounds.domain.alarm.ObserveAllAlarmsUseCase
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

@AndroidEntryPoint(BroadcastReceiver::class)
class BootBroadcastReceiver(): Hilt_BootBroadcastReceiver() {


    //region ----------------------- FIELDS -------------------------------

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var alarmScheduler: AlarmScheduling

    @Inject
    lateinit var userSessionDelegate: UserSessionDelegate

    @Inject
    lateinit var startCommunityWorkUseCase: SyncUseCase

    @Inject
    lateinit var observeAllAlarmsUseCase: ObserveAllAlarmsUseCase

    //endregion ----------------------- FIELDS -------------------------------


    //region ---------------------- PUBLIC METHODS -------------------------------

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects the lateinit fields in this call, so it must run
        // before any of them are read.
        super.onReceive(context, intent)

        // Any other broadcast action does nothing.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Starts the community work once the session flag first becomes true
            safeLaunch(coroutineScope) {
                // Because of take(1), the collection ends after the first true value. If the user
                // never signs in, the coroutine stays suspended for as long as the scope lives.
                userSessionDelegate.isSignedInFlow.filter { it }.take(1).collectLatest {
                    startCommunityWorkUseCase(Unit)
                }
            }

            // Reschedules every stored alarm after a reboot
            safeLaunch(coroutineScope) {
                (observeAllAlarmsUseCase(Unit).first() as ListState<*>?)?.getOrNull().let {
                    // If first() or getOrNull() yields null, the chain ends here and no alarm is
                    // scheduled.
                    it as List<Alarm2>?
                }?.let {
                    if (it.isEmpty()) return@let
                    for (alarm in it) {
                        // The alarm's own id is passed as the second argument to the scheduler.
                        alarmScheduler.schedule(alarm, alarm.id)
                    }
                }
            }
        }
    }

    //endregion ---------------------- PUBLIC METHODS -------------------------------



}
