/*
 * Runs one background community sync: it uploads local data first and starts the download only
 * when the upload result is not a ListState.Error. Either step ending in ListState.Error makes the
 * worker return failure; otherwise it returns success.
 */
package net.elrilin.relax.sounds.domain.community

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.core.ListState
import app.core.Log2
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase
import retrofit2.HttpException

@HiltWorker
class SyncCommunityDatabasesWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val uploadDataUseCase: UploadCommunityDataUseCase,
    private val downloadDataUseCase: DownloadCommunityDataUseCase,
    private val signOutUseCase: SignOutUseCase
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        Log2.info("[COM] Start sync community data")

        val uploadResult = uploadDataUseCase(Unit)

        when (uploadResult) {
            is ListState.Error -> {

                if (uploadResult.exception is HttpException) {
                    // A 404 from the upload is treated as a deleted account, so the user is signed
                    // out locally before the worker fails.
                    if (uploadResult.exception.code() == 404) {
                        Log2.info("[COM] user is already deleted")
                        signOutUseCase(Unit)
                    }
                }

                return Result.failure()
            }

            else -> {
                // The download's own error state decides the result, so a failed download still
                // fails the whole sync.
                val downloadResult = downloadDataUseCase(Unit)

                if (downloadResult is ListState.Error) {
                    return Result.failure()
                }
            }
        }

        return Result.success()
    }

    companion object

}
