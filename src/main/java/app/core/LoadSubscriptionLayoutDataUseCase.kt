package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import net.elrilin.relax.sounds.domain.models.SubscriptionScreenStyles
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

/**
 * Reads the purchase screen's styles from remote config `subscription_screen` (JSON); null when
 * remote config holds none, so the screen keeps its default styles.
 */
class LoadSubscriptionLayoutDataUseCase(
    private val remoteConfig: RemoteConfigRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, SubscriptionScreenStyles?>(coroutineDispatcher) {

    override suspend fun execute(parameters: Unit): SubscriptionScreenStyles? {
        val json = remoteConfig.getSubscriptionScreen()
        if (json.isNullOrBlank()) return null
        return Json { ignoreUnknownKeys = true }.decodeFromString(SubscriptionScreenStyles.serializer(), json)
    }
}
