/*
 * Assembles a SyncCommunityDatabasesWorker on each create call, drawing its dependencies from
 * AppComponent's modules and providers. The auth repository, the JSON instance and the background
 * dispatcher are obtained once per call and shared by the upload and download use cases. Each use
 * case also gets the community repository and web service through get().
 */
package app.core

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import net.elrilin.relax.sounds.domain.community.DownloadCommunityDataUseCase
import net.elrilin.relax.sounds.domain.community.SyncCommunityDatabasesWorker
import net.elrilin.relax.sounds.domain.community.UploadCommunityDataUseCase

/**
 * Builds [SyncCommunityDatabasesWorker] with its use cases for the worker factory that
 * `AppComponent.injectWorkManagerInitializer` registers.
 */
class SyncCommunityDatabasesWorkerFactory(
    private val appComponent: AppComponent,
) : WorkerAssistedFactory<SyncCommunityDatabasesWorker> {

    override fun create(appContext: Context, workerParams: WorkerParameters): SyncCommunityDatabasesWorker {
        val accountAuth = AuthProviders.provideAuthRepository(appComponent.servicesModule)
        val json = appComponent.appModule.provideJson()
        val dispatcher = ModuleProviders.provideBackgroundDispatcher()
        // The argument order must match the worker's constructor: context and params come first,
        // then the upload, download and sign-out use cases.
        return SyncCommunityDatabasesWorker(
            appContext,
            workerParams,
            UploadCommunityDataUseCase(accountAuth, appComponent.preferenceStorage.get(), appComponent.mixRepository.get(),
                appComponent.communityRepository.get(), appComponent.webService.get(), json, dispatcher),
            DownloadCommunityDataUseCase(appComponent.remoteConfigRepository.get(), appComponent.communityRepository.get(),
                appComponent.webService.get(), accountAuth, json, dispatcher),
            appComponent.createSignOutUseCase(),
        )
    }
}
