/*
 * Clears stored community data, then downloads mix statistics page by page and marks the download
 * finished. Each page is requested with the user key and a checksum derived from it, decoded from
 * JSON into Statistics, and its four lists are handed to the repository. Paging stops at the first
 * page whose lists are all empty, or at the page cap from remote config.
 */
package net.elrilin.relax.sounds.domain.community

import app.core.AccountAuth
import app.core.CommunityRepository
import kotlinx.serialization.json.Json
import app.core.ListState
import app.core.Log2
import app.core.RemoteConfig
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.models.Statistics
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import retrofit2.await

class DownloadCommunityDataUseCase(
    private val remoteConfigRepository: RemoteConfig,
    private val communityRepository: CommunityRepository,
    private val webService: WebService,
    private val settings: AccountAuth,
    private val json: Json,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(parameters: Unit) {
        executeDownload()
    }

    override fun handleError(e: Exception, parameters: Unit, reportToCrashlytics: Boolean): ListState<Unit> {
        Log2.error("[COM] [req] downloadGlobalData error:$e")
        return super.handleError(e, parameters, reportToCrashlytics)
    }

    suspend fun executeDownload() {
        var startFromTimestamp = "all"
        var page = 1

        var hasNextPage = true
        val limit = remoteConfigRepository.getCommunityPageSizeLimit().toInt()
        // Without a user key the method returns before clearing anything, so finishDownload is not
        // called either.
        val key: String = settings.getUserKey() ?: return
        communityRepository.clearCommunityData()

        // With limit 3 and every page non-empty, pages 1 to 3 are fetched and page ends at 4 with
        // hasNextPage still true.
        while (hasNextPage && page <= limit) {
            Log2.debug("[COM] [req] request download startFrom:$startFromTimestamp, page:$page")
            // Checksum: 27 plus the char codes of the first six characters of the key
            var checksum = 27
            for (index in 0 until 6) {
                // A key shorter than six characters adds only its own characters, and an empty key
                // leaves the checksum at 27.
                if (index < key.length) {
                    checksum += key[index].code
                }
            }
            val line = webService.downloadStatistics(key, checksum, startFromTimestamp, page).await()
            Log2.debug("[COM] downloaded  raw data:$line")
            val statistics = json.decodeFromString(Statistics.serializer(), line)
            communityRepository.saveSystemMixes(statistics.systemMixes)
            communityRepository.saveMixSystemMixSounds(statistics.mixSystemMixSounds)

            communityRepository.saveUserMixes(statistics.userMixEntities, statistics.userMixSounds)
            page++

            hasNextPage = statistics.userMixEntities.isNotEmpty() or
                    statistics.userMixSounds.isNotEmpty() or
                    statistics.systemMixes.isNotEmpty() or
                    statistics.mixSystemMixSounds.isNotEmpty()
        }
        // Still true here means the cap ended the loop. This is reported as an exception, and
        // pages already saved are kept.
        if (hasNextPage) {
            Log2.logException(Exception("[COM] Paging limit exceeded ($page)"))
        }

        communityRepository.finishDownload()
    }
}
