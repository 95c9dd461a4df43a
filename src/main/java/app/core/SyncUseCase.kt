package app.core

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.domain.community.SyncCommunityDatabasesWorker
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import java.util.concurrent.TimeUnit

/**
 * Schedules the community sync: [SyncCommunityDatabasesWorker] runs at once and then every
 * `community_sync_period` hours while a network is connected. Nothing is scheduled until the
 * device holds a community user. Runs after sign-in, after the username is created and at boot.
 */
class SyncUseCase(
    dispatcher: CoroutineDispatcher,
    private val workManager: WorkManager,
    private val remoteConfig: RemoteConfig,
    private val preferences: Preferences,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        if (preferences.userId == 0L) return
        val period = remoteConfig.getCommunitySyncPeriod()
        Log2.log("[COM] schedule Community sync every $period h")
        val request = PeriodicWorkRequestBuilder<SyncCommunityDatabasesWorker>(period, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // Sign-out cancels all work, so a running schedule is kept until then.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "SyncCommunityDatabasesWorker"
    }
}
