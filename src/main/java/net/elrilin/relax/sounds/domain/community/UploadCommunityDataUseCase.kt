/*
 * Builds one Statistics payload from five lists: system-mix counts, per-sound counts, the user's
 * mixes changed since the last sync, their sounds and mixes marked as deleted. It uploads the
 * payload as JSON with the user key and a verification id derived from that key. A successful
 * non-empty reply is decoded as Statistics and saved through the community repository. Then the
 * sync time moves forward and the deleted-mix records are cleared. Failures surface as exceptions,
 * which handleError logs before the base use case turns them into a state.
 */
package net.elrilin.relax.sounds.domain.community

import app.core.AccountAuth
import app.core.CommunityRepository
import app.core.ErrorMessages
import kotlinx.serialization.json.Json
import app.core.ListState
import app.core.Log2
import app.core.Preferences
import app.core.WebService
import kotlinx.coroutines.CoroutineDispatcher
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.models.Statistics
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.utils.coroutines.SuspendUseCase
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min

class UploadCommunityDataUseCase(
    private val authProvider: AccountAuth,
    private val sharedPreferenceStorage: Preferences,
    private val mixRepository: MixRepository,
    private val communityRepository: CommunityRepository,
    private val webService: WebService,
    private val json: Json,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override fun handleError(
        e: Exception,
        parameters: Unit,
        everLogged: Boolean
    ): ListState<Unit> {
        Log2.error(ErrorMessages.concatMessage("[COM] [req] uploadStatistics error:", e))

        return super.handleError(e, parameters, everLogged)
    }

    suspend fun execute() {
        val userId = sharedPreferenceStorage.userId
        val language = Locale.getDefault().language

        // With no user key nothing is built or sent, and execute returns normally, so the caller
        // sees no error.
        val authUserId = authProvider.getUserKey()
        if (authUserId != null) {
            val date = Calendar.getInstance().getTime()

            val systemMixStats =
                communityRepository.getLocalSystemMixStatistics()
                    .map {
                        GlobalSystemMixStatisticsEntity(it.systemId, it.count, date)
                    }

            val mixStats =
                communityRepository.getLocalSoundStatistics()
                    .map {
                        GlobalSystemMixSoundStatisticsEntity(it.systemId, it.soundId, it.count)
                    }

            val lastSyncTime = sharedPreferenceStorage.lastSyncTime

            // Keeps mixes with an id above 1 that changed after the last sync. A null updatedAt
            // counts as now, so such mixes are always sent. Example: with lastSyncTime 1000, a mix
            // updated at 900 is dropped and one updated at 1200 is kept.
            val localUserMixes = mixRepository.mixDao.getMyMixes().filter {
                it.mix.id > 1 &&
                        (it.mix.updatedAt?.time
                            ?: Calendar.getInstance().getTimeInMillis()) > lastSyncTime
            }

            // Null fields get defaults: community id 0, an empty image and name, category 2 and
            // the current date.
            val userMixes = localUserMixes.map {
                GlobalUserMixEntity(
                    it.mix.communityMixId ?: 0,
                    userId,
                    it.mix.imageUrl ?: "",
                    it.mix.customName ?: "",
                    it.mix.username,
                    it.mix.mixTypes,
                    language,
                    it.mix.mixCategoryId ?: 2,
                    it.mix.isPublic,
                    it.mix.updatedAt ?: Date()
                ).apply {
                    mixId = it.mix.id
                }
            }

            val userMixSounds = localUserMixes.map { mix ->
                mix.sounds.map { sound ->
                    GlobalUserMixSoundEntity(
                        userId,
                        mix.mix.communityMixId ?: 0,
                        sound.soundId,
                        sound.volume
                    ).apply {
                        mixId = mix.mix.id
                    }
                }

            }.flatten()

            // Deleted mixes carry only their community id and the user id; every other field is a
            // blank placeholder.
            val deletedUserMixes =
                communityRepository.getDeletedUserMixes()
                    .map {
                        GlobalUserMixEntity(
                            it.communityMixId,
                            userId,
                            "",
                            "",
                            null,
                            "",
                            "",
                            0,
                            false,
                            Date()
                        )
                    }

            val statistics =
                Statistics(
                    systemMixStats,
                    mixStats,
                    userMixes,
                    userMixSounds,
                    deletedUserMixes
                )

            val s = json.encodeToString<Statistics>(Statistics.serializer(), statistics)

            // Verification id: 27 plus the char codes of the first six characters of the user key
            var checksum = 27
            // Example: user key "abc" gives 27 + 97 + 98 + 99 = 321. Keys shorter than six
            // characters use all their characters.
            for (i in 0 until min(6, authUserId.length)) {
                checksum += authUserId.get(i).code
            }

            Log2.info("[COM]  upload   userId:$userId, v_id:$checksum data:${s}")

            val result = webService.uploadStatistics(s, authUserId, checksum).awaitResponse()

            // Only a 2xx reply with a non-empty body counts as success. Its body is parsed as the
            // Statistics to store locally.
            if (result.isSuccessful && !result.body().isNullOrEmpty()) {
                val statistics =
                    json.decodeFromString<Statistics>(Statistics.serializer(), result.body()!!)

                communityRepository.saveStatistics(statistics)
                // Moving the sync time forward after saving means the next run sends only mixes
                // updated from now on. If decoding or saving throws, the sync time and the deleted
                // mixes stay as they were and are sent again.
                sharedPreferenceStorage.lastSyncTime = Calendar.getInstance().getTimeInMillis()

                //statistics synced, can clear deleted user mixes
                communityRepository.clearDeletedUserMixes()

                return
            } else {
                // A 404 is kept as HttpException so its status code stays readable; the sync
                // worker signs out on a 404 HttpException. Any other failure becomes a plain
                // Exception carrying the status message.
                if(result.code() == 404) {
                    throw HttpException(result)
                }
                throw Exception(result.message())
            }
        }
    }

    override suspend fun execute(parameters: Unit) = execute()

    companion object
}
