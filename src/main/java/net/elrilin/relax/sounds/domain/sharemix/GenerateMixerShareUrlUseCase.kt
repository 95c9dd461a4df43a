/*
 * Builds the same three-part share link from sounds passed in directly, taking only the title from
 * a stored mix when a mixId is given, and logs a share event before returning the link.
 */
package net.elrilin.relax.sounds.domain.sharemix

import app.core.AnalyticsManager
import app.core.MixerShareUrlParams
import app.core.ShareEvent
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase

open class GenerateMixerShareUrlUseCase(
    private val mixRepository: MixRepository,
    private val analyticsManager: AnalyticsManager,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<MixerShareUrlParams, String>(dispatcher) {

    override suspend fun execute(parameters: MixerShareUrlParams): String {
        // With no mixId, or no stored mix for it, the name is null and the title falls back to "No
        // title".
        val mixCustomName = parameters.mixId?.let { mixId ->
            mixRepository.getMix(mixId.toLong())?.customName
        }

        val sounds = parameters.sounds
        val mixTitle = mixCustomName?.replace(" ", "_")?.replace("&", "%26") ?: "No title"

        val soundIds = sounds.map { it.id }.joinToString(",")
        val volumes = sounds.map { it.volume }.joinToString(",")

        analyticsManager.logEvent(ShareEvent())

        return "http://www.mixshare.example/share?$mixTitle&$soundIds&$volumes"
    }
}
