/*
 * Wires the app's object graph for Hilt. The root component creates each app-wide singleton
 * through a provider that builds one object by id and is wrapped in Dagger's DoubleCheck, so the
 * first get() constructs the object and later calls return that same instance. Nested component
 * classes for services, retained activity scopes, view models, activities and fragments keep a
 * reference to this root and read its shared providers, while most use cases are constructed fresh
 * for each injection. Hilt reaches the graph through the builder classes at the end: a retained
 * component is built first, then an activity component from it, and from that fragment components
 * and a view model factory whose key set must match the view model map. Each builder's setter must
 * run before build(), and the file-wide suppression covers the many unchecked `as T` and map
 * casts.
 */
@file:Suppress("UNCHECKED_CAST")

package app.core


import dagger.internal.DoubleCheck

import javax.inject.Provider
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.Service
import android.media.AudioManager
import android.os.PowerManager
import androidx.fragment.app.Fragment
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import net.elrilin.musicplayer.MusicPlayerImpl
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.dao.MixDao
import net.elrilin.relax.sounds.data.dao.PlayerDao
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.remoteconfig.RemoteRemoteConfigDataSource
import net.elrilin.relax.sounds.data.repositories.AlarmRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.CommunityRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.di.MainApplication
import net.elrilin.relax.sounds.di.WorkManagerInitializer
import net.elrilin.relax.sounds.di.modules.AppModule
import net.elrilin.relax.sounds.domain.alarm.AlarmBroadcastReceiver
import net.elrilin.relax.sounds.domain.alarm.CancelAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.CreateNewAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.DeleteAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmMixUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.LoadAllMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.alarm.ObserveAllAlarmsUseCase
import net.elrilin.relax.sounds.domain.alarm.PlayPreviewMixUseCase
import net.elrilin.relax.sounds.domain.alarm.RingAlarmActionUseCase
import net.elrilin.relax.sounds.domain.alarm.SnoozeAlarmUseCase
import net.elrilin.relax.sounds.domain.alarm.TimeFormatUseCase
import net.elrilin.relax.sounds.domain.alarm.UpdateAlarmUseCase
import net.elrilin.relax.sounds.domain.community.AddSystemMixStatisticsUseCase
import net.elrilin.relax.sounds.domain.community.GetUniqueUsernameUseCase
import net.elrilin.relax.sounds.domain.community.MakeAllMyMixesPublicUseCase
import net.elrilin.relax.sounds.domain.mixer.ClearMixerUseCase
import net.elrilin.relax.sounds.domain.mixer.ObservePopularSoundsOfMixUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMediaPlayerStateUseCase
import net.elrilin.relax.sounds.domain.mixer.ObserveMixerPlaylistDataUseCase
import net.elrilin.relax.sounds.domain.mixer.ToggleSelectedSoundUseCase
import net.elrilin.relax.sounds.domain.mixer.UpdateSoundVolumeUseCase
import net.elrilin.relax.sounds.domain.mixes.DeleteMixUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixDetailsUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixTabCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.mixes.PagingMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.mixes.SaveMixUseCase
import net.elrilin.relax.sounds.domain.mixes.SetFavoriteMixActionUseCase
import net.elrilin.relax.sounds.domain.mixes.UpdateMixSoundsUseCase
import net.elrilin.relax.sounds.domain.onboarding.CompleteOnboardingUseCase
import net.elrilin.relax.sounds.domain.onboarding.PlayOnboardingMixUseCase
import net.elrilin.relax.sounds.domain.purchases.UserSessionDelegateImpl
import net.elrilin.relax.sounds.domain.purchases.ObservePremiumPurchaseUseCase
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixerShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.PlaySharedMixUseCase
import net.elrilin.relax.sounds.domain.signin.CreateUserUseCase
import net.elrilin.relax.sounds.domain.signin.CreateUserWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.domain.signin.DeleteAccountUseCase
import net.elrilin.relax.sounds.domain.signin.FindUserUseCase
import net.elrilin.relax.sounds.domain.signin.SendPasswordResetEmailUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithEmailAndPasswordUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithFacebookUseCase
import net.elrilin.relax.sounds.domain.signin.SignInWithGoogleUseCase
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase
import net.elrilin.relax.sounds.domain.sounds.LoadSoundCategoriesUseCase
import net.elrilin.relax.sounds.domain.sounds.ObserveSoundsByCategoryUseCase
import net.elrilin.relax.sounds.domain.trial.CheckTrialPeriodUseCase
import net.elrilin.relax.sounds.domain.trial.LoadPreviewLayoutDataUseCase
import net.elrilin.relax.sounds.domain.trial.TrialPeriodBroadcastReceiver
import net.elrilin.relax.sounds.service.BootBroadcastReceiver
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.service.music.MusicService
import net.elrilin.relax.sounds.ui.MixerViewModelDelegateImpl
import net.elrilin.relax.sounds.ui.alarm.AlarmDialog
import net.elrilin.relax.sounds.ui.alarm.AlarmViewModel
import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesViewModel
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingActivity
import net.elrilin.relax.sounds.ui.alarm.ring.AlarmRingViewModel
import net.elrilin.relax.sounds.ui.community.onboarding.CommunityOnboardingFragment
import net.elrilin.relax.sounds.ui.community.onboarding.CommunityOnboardingViewModel
import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerFragment
import net.elrilin.relax.sounds.ui.community.pager.CommunityPagerViewModel
import net.elrilin.relax.sounds.ui.consent.ConsentDialog
import net.elrilin.relax.sounds.ui.launcher.LaunchViewModel
import net.elrilin.relax.sounds.ui.launcher.LauncherActivity
import net.elrilin.relax.sounds.ui.main.DownloadModuleDialog
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.main.MainViewModel
import net.elrilin.relax.sounds.ui.mixer.MixerFragment
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerDialog
import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerViewModel
import net.elrilin.relax.sounds.ui.mixer.timer.TimerDialog
import net.elrilin.relax.sounds.ui.mixes.MixViewModel
import net.elrilin.relax.sounds.ui.mixes.MixesFragment
import net.elrilin.relax.sounds.ui.mixes.edit.MixBackgroundPicker
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixDialog
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixViewModel
import net.elrilin.relax.sounds.ui.mixes.more.MoreMixOptionsDialog
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerFragment
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerViewModel
import net.elrilin.relax.sounds.ui.mixes.player.MixPlayerFragment
import net.elrilin.relax.sounds.ui.onboarding.OnboardingActivity
import net.elrilin.relax.sounds.ui.onboarding.OnboardingViewModel
import net.elrilin.relax.sounds.ui.purchases.PurchasesActivity
import net.elrilin.relax.sounds.ui.purchases.PurchasesViewModel
import net.elrilin.relax.sounds.ui.rating.RatingDialog
import net.elrilin.relax.sounds.ui.settings.SettingsFragment
import net.elrilin.relax.sounds.ui.settings.SettingsViewModel
import net.elrilin.relax.sounds.ui.signin.SignInActivity
import net.elrilin.relax.sounds.ui.signin.SignInFragment
import net.elrilin.relax.sounds.ui.signin.SignInViewModel
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordFragment
import net.elrilin.relax.sounds.ui.signin.forgot.ForgotPasswordViewModel
import net.elrilin.relax.sounds.ui.signin.login.LoginFragment
import net.elrilin.relax.sounds.ui.signin.login.LoginViewModel
import net.elrilin.relax.sounds.ui.signin.register.RegisterFragment
import net.elrilin.relax.sounds.ui.signin.register.RegisterViewModel
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameFragment
import net.elrilin.relax.sounds.ui.signin.username.ManageUsernameViewModel
import net.elrilin.relax.sounds.ui.sounds.SoundsFragment
import net.elrilin.relax.sounds.ui.sounds.SoundsViewModel
import net.elrilin.relax.sounds.ui.sounds.pager.SoundPagerViewModel
import net.elrilin.relax.sounds.ui.sounds.pager.SoundViewPagerFragment
import net.elrilin.relax.sounds.ui.trial.PremiumTrialDialog
import net.elrilin.relax.sounds.ui.trial.PremiumTrialViewModel
import net.elrilin.relax.sounds.utils.auth.GoogleAuthManagerImpl
import net.elrilin.relax.sounds.utils.billing.GoogleBillingClientManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Root component, created once per application from its module objects. appModule,
 * applicationContextModule and servicesModule are passed to static helper calls on each lookup,
 * and no provider here wraps those results, so nothing caches them at this level. Besides holding
 * the singletons, it is the entry point for service component builders, retained component
 * builders, broadcast receiver injection and the WorkManager initializer.
 */
class AppComponent(
    val appModule: AppModule,
    val applicationContextModule: ApplicationContextModule,
    val databaseModule: DatabaseModule,
    val servicesModule: ServicesModule,
    val networkModule: NetworkModule
) : GeneratedComponent, ActivityComponentHolder.RetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, BaseBroadcastReceiverInjector, ReceiverComponent,
    WorkerEntryPoint {
    /**
     * Self reference handed to builders and child components, so that all of them read this
     * instance's singleton providers instead of building their own.
     */
    val appComponent: AppComponent = this
    /**
     * SharedPreferenceStorage on the application context (case 1); most use cases in this file
     * receive this single instance.
     */
    val preferenceStorage: Provider<Preferences>
    /**
     * Room database from case 4. Every DAO provider below, and the alarm repository, takes its DAO
     * from this one database object.
     */
    val appDatabase: Provider<AppDatabase>
    val mixDao: Provider<MixDao>
    /**
     * Filled by case 5 from database.deletedUserMixDao(); MixRepository in case 2 receives it as
     * its second argument.
     */
    val mixCategoryDao: Provider<DeletedUserMixDao>
    val mixRepository: Provider<MixRepository>
    val communityRepository: Provider<CommunityRepository>
    val remoteConfigDataSource: Provider<RemoteConfigDataSource>
    val remoteConfigRepository: Provider<RemoteConfigRepository>
    val webService: Provider<WebService>
    /**
     * Holds the Json instance from appModule.provideJson() (case 10); CommunityOnboardingUseCase
     * and the settings fragment's dataManager field receive it.
     */
    val appInfo: Provider<Json>
    val workManager: Provider<WorkManager>
    /**
     * Not memoized: each get() returns a new SyncCommunityDatabasesWorkerFactory built with this
     * component, and the worker factory map in inject(initializer) is where it is read.
     */
    val syncCommunityDatabasesWorkerFactory: Provider<Any>
    val adsManager: Provider<AdHelper>
    /**
     * Application-wide scope from case 15, shared by receivers, the billing manager, both music
     * players and the mixer delegate.
     */
    val coroutineScope: Provider<CoroutineScope>
    /**
     * Two product ids read from string resources in case 16, in the order sub_12m_premium then
     * sub_01m_premium; both the billing manager and ObservePremiumPurchaseUseCase receive this
     * same list.
     */
    val skuList: Provider<List<String>>
    val billingClientManager: Provider<BillingClientManager>
    val analyticsLogger: Provider<AnalyticsLogger>
    val userSessionDelegateImpl: Provider<UserSessionDelegateImpl>
    val userSessionDelegate: Provider<UserSessionDelegate>
    val alarmManager: Provider<AlarmManager>
    val trialReminderScheduler: Provider<TrialReminderScheduler>
    val playerDao: Provider<PlayerDao>
    val soundDao: Provider<SoundMixDao>
    val mixerRepository: Provider<MixerRepository>
    /**
     * Main player (case 23). alarmMusicPlayer (case 31) is built the same way but is a separate
     * singleton, so code that receives both holds two different player objects.
     */
    val musicPlayer: Provider<MusicPlayer>
    val alarmScheduler: Provider<AlarmScheduler>
    val alarmRepository: Provider<AlarmRepository>
    val inAppReviewManager: Provider<InAppRatingManager>
    /**
     * AppUpdatePrompt created by case 27 with false as its second constructor argument.
     */
    val inAppUpdateManager: Provider<ActivityConsumer>
    val onDemandModulesManager: Provider<OnDemandModulesManager>
    /**
     * SoundMixDao2 from database.soundMixDao() (case 30). MixerRepository and SoundRepository both
     * receive it, while soundDao above is a SoundMixDao from database.soundDao().
     */
    val soundCategoryDao: Provider<SoundMixDao2>
    val soundRepository: Provider<SoundRepository>
    val alarmMusicPlayer: Provider<MusicPlayer>
    val audioVolumeController: Provider<AudioVolumeController>
    val mixerViewModelDelegateImpl: Provider<MixerViewModelDelegateImpl>
    val mixerViewModelDelegate: Provider<MixerViewModelDelegate>
    val notificationHelper: Provider<NotificationHelper>
    val wakeLockManager: Provider<WakeLockManager>

    /**
     * None of these providers runs during init, so a case may read a field assigned later in this
     * block; for example case 20 (mixerRepository) reads soundCategoryDao, which is assigned
     * further down. Calling get() inside init would see unassigned fields.
     */
    init {
        // Every scoped binding is wrapped once so that it is created only on first use.
        val provider1: Provider<Preferences> = SwitchingProvider(this, 1)
        // SwitchingProvider is never a DoubleCheck, so this condition always wraps. DoubleCheck
        // builds under a lock on the first get() and returns that object afterwards. Each id must
        // match the branch that builds this field's type: the cast to T in get() is unchecked, so
        // a wrong id fails only where the value is used, with ClassCastException.
        preferenceStorage = if (provider1 !is DoubleCheck<*>) DoubleCheck.provider(provider1) else provider1
        val provider2: Provider<AppDatabase> = SwitchingProvider(this, 4)
        appDatabase = if (provider2 !is DoubleCheck<*>) DoubleCheck.provider(provider2) else provider2
        val provider3: Provider<MixDao> = SwitchingProvider(this, 3)
        mixDao = if (provider3 !is DoubleCheck<*>) DoubleCheck.provider(provider3) else provider3
        val provider4: Provider<DeletedUserMixDao> = SwitchingProvider(this, 5)
        mixCategoryDao = if (provider4 !is DoubleCheck<*>) DoubleCheck.provider(provider4) else provider4
        val provider5: Provider<MixRepository> = SwitchingProvider(this, 2)
        // Example chain: the first mixRepository.get() runs case 2, which calls mixDao.get() (case
        // 3), which calls appDatabase.get() (case 4) to build the Room database. A later
        // playerDao.get() finds the database already cached and only fetches the DAO.
        mixRepository = if (provider5 !is DoubleCheck<*>) DoubleCheck.provider(provider5) else provider5
        val provider6: Provider<CommunityRepository> = SwitchingProvider(this, 6)
        communityRepository = if (provider6 !is DoubleCheck<*>) DoubleCheck.provider(provider6) else provider6
        val provider7: Provider<RemoteConfigDataSource> = SwitchingProvider(this, 9)
        remoteConfigDataSource = if (provider7 !is DoubleCheck<*>) DoubleCheck.provider(provider7) else provider7
        val provider8: Provider<RemoteConfigRepository> = SwitchingProvider(this, 8)
        remoteConfigRepository = if (provider8 !is DoubleCheck<*>) DoubleCheck.provider(provider8) else provider8
        val provider9: Provider<WebService> = SwitchingProvider(this, 7)
        // The first webService.get() also builds remoteConfigRepository (case 8) and
        // remoteConfigDataSource (case 9), because case 7 needs the community URL before it can
        // create Retrofit.
        webService = if (provider9 !is DoubleCheck<*>) DoubleCheck.provider(provider9) else provider9
        val provider10: Provider<Json> = SwitchingProvider(this, 10)
        appInfo = if (provider10 !is DoubleCheck<*>) DoubleCheck.provider(provider10) else provider10
        val provider11: Provider<WorkManager> = SwitchingProvider(this, 11)
        workManager = if (provider11 !is DoubleCheck<*>) DoubleCheck.provider(provider11) else provider11
        // Stored without DoubleCheck, so the worker factory map hands out a fresh factory object
        // each time the provider is asked.
        syncCommunityDatabasesWorkerFactory = SwitchingProvider(this, 0)
        val provider12: Provider<AdHelper> = SwitchingProvider(this, 12)
        adsManager = if (provider12 !is DoubleCheck<*>) DoubleCheck.provider(provider12) else provider12
        val provider13: Provider<CoroutineScope> = SwitchingProvider(this, 15)
        coroutineScope = if (provider13 !is DoubleCheck<*>) DoubleCheck.provider(provider13) else provider13
        val provider14: Provider<List<String>> = SwitchingProvider(this, 16)
        skuList = if (provider14 !is DoubleCheck<*>) DoubleCheck.provider(provider14) else provider14
        val provider15: Provider<BillingClientManager> = SwitchingProvider(this, 14)
        billingClientManager = if (provider15 !is DoubleCheck<*>) DoubleCheck.provider(provider15) else provider15
        val provider16: Provider<AnalyticsLogger> = SwitchingProvider(this, 17)
        analyticsLogger = if (provider16 !is DoubleCheck<*>) DoubleCheck.provider(provider16) else provider16
        val provider17: Provider<UserSessionDelegateImpl> = SwitchingProvider(this, 13)
        // Stored before wrapping, so get() on this field runs case 13 directly and builds a new
        // UserSessionDelegateImpl each time.
        userSessionDelegateImpl = provider17
        // The same DoubleCheck instance is cast to the interface type rather than wrapped a second
        // time, so every reader of userSessionDelegate receives the one UserSessionDelegateImpl
        // built by case 13.
        userSessionDelegate = (if (provider17 !is DoubleCheck<*>) DoubleCheck.provider(provider17) else provider17) as Provider<UserSessionDelegate>
        val provider18: Provider<AlarmManager> = SwitchingProvider(this, 19)
        alarmManager = if (provider18 !is DoubleCheck<*>) DoubleCheck.provider(provider18) else provider18
        val provider19: Provider<TrialReminderScheduler> = SwitchingProvider(this, 18)
        trialReminderScheduler = if (provider19 !is DoubleCheck<*>) DoubleCheck.provider(provider19) else provider19
        val provider20: Provider<PlayerDao> = SwitchingProvider(this, 21)
        playerDao = if (provider20 !is DoubleCheck<*>) DoubleCheck.provider(provider20) else provider20
        val provider21: Provider<SoundMixDao> = SwitchingProvider(this, 22)
        soundDao = if (provider21 !is DoubleCheck<*>) DoubleCheck.provider(provider21) else provider21
        val provider22: Provider<MixerRepository> = SwitchingProvider(this, 20)
        mixerRepository = if (provider22 !is DoubleCheck<*>) DoubleCheck.provider(provider22) else provider22
        val provider23: Provider<MusicPlayer> = SwitchingProvider(this, 23)
        musicPlayer = if (provider23 !is DoubleCheck<*>) DoubleCheck.provider(provider23) else provider23
        val provider24: Provider<AlarmScheduler> = SwitchingProvider(this, 24)
        alarmScheduler = if (provider24 !is DoubleCheck<*>) DoubleCheck.provider(provider24) else provider24
        val provider25: Provider<AlarmRepository> = SwitchingProvider(this, 25)
        alarmRepository = if (provider25 !is DoubleCheck<*>) DoubleCheck.provider(provider25) else provider25
        val provider26: Provider<InAppRatingManager> = SwitchingProvider(this, 26)
        inAppReviewManager = if (provider26 !is DoubleCheck<*>) DoubleCheck.provider(provider26) else provider26
        val provider27: Provider<ActivityConsumer> = SwitchingProvider(this, 27)
        inAppUpdateManager = if (provider27 !is DoubleCheck<*>) DoubleCheck.provider(provider27) else provider27
        val provider28: Provider<OnDemandModulesManager> = SwitchingProvider(this, 28)
        onDemandModulesManager = if (provider28 !is DoubleCheck<*>) DoubleCheck.provider(provider28) else provider28
        val provider29: Provider<SoundMixDao2> = SwitchingProvider(this, 30)
        soundCategoryDao = if (provider29 !is DoubleCheck<*>) DoubleCheck.provider(provider29) else provider29
        val provider30: Provider<SoundRepository> = SwitchingProvider(this, 29)
        soundRepository = if (provider30 !is DoubleCheck<*>) DoubleCheck.provider(provider30) else provider30
        val provider31: Provider<MusicPlayer> = SwitchingProvider(this, 31)
        alarmMusicPlayer = if (provider31 !is DoubleCheck<*>) DoubleCheck.provider(provider31) else provider31
        val provider32: Provider<AudioVolumeController> = SwitchingProvider(this, 32)
        audioVolumeController = if (provider32 !is DoubleCheck<*>) DoubleCheck.provider(provider32) else provider32
        val provider33: Provider<MixerViewModelDelegateImpl> = SwitchingProvider(this, 33)
        mixerViewModelDelegateImpl = provider33
        // Same pattern as the session delegate: the raw provider goes into the Impl field, and the
        // interface field holds the cached single instance that MusicService and the mixer-related
        // view models all receive.
        mixerViewModelDelegate = (if (provider33 !is DoubleCheck<*>) DoubleCheck.provider(provider33) else provider33) as Provider<MixerViewModelDelegate>
        val provider34: Provider<NotificationHelper> = SwitchingProvider(this, 34)
        notificationHelper = if (provider34 !is DoubleCheck<*>) DoubleCheck.provider(provider34) else provider34
        val provider35: Provider<WakeLockManager> = SwitchingProvider(this, 35)
        wakeLockManager = if (provider35 !is DoubleCheck<*>) DoubleCheck.provider(provider35) else provider35
    }

    /**
     * Hilt asks for a builder for each service to inject; the returned builder must receive
     * service() before build().
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceCBuilder(appComponent)
    }

    /**
     * observeAllAlarmsUseCase and startCommunityWorkUseCase are built new for each injected receiver. The scope,
     * alarm scheduler and session delegate are the shared singletons.
     */
    override fun injectBaseBroadcastReceiver(receiver: BaseBroadcastReceiver) {
        // A receiver of any other type passes through this when unchanged. AlarmBroadcastReceiver
        // has its own override below.
        when (receiver) {
            is BootBroadcastReceiver -> injectBootBroadcastReceiver(receiver)
            is TrialPeriodBroadcastReceiver -> injectTrialPeriodBroadcastReceiver(receiver)
        }
    }

    /**
     * observeAllAlarmsUseCase gets the object from createRefreshWorkUseCase and
     * startCommunityWorkUseCase gets a SyncUseCase. The first userSessionDelegate read builds its
     * whole graph through case 13: billing manager, analytics logger, product id list and a
     * SignOutUseCase that needs WorkManager.
     */
    fun injectBootBroadcastReceiver(receiver: BootBroadcastReceiver) {
        receiver.coroutineScope = coroutineScope.get()
        receiver.observeAllAlarmsUseCase = createRefreshWorkUseCase()
        receiver.alarmScheduler = alarmScheduler.get()
        receiver.startCommunityWorkUseCase = createSyncUseCase()
        receiver.userSessionDelegate = userSessionDelegate.get()
    }

    /**
     * LoadAlarmUseCase is built inline with the same arguments as createLoadAlarmUseCase.
     * CheckTrialPeriodUseCase is new on each call, while the scheduler and scope are the shared
     * singletons.
     */
    override fun injectAlarmBroadcastReceiver(receiver: AlarmBroadcastReceiver) {
        receiver.checkTrialPeriodUseCase = createCheckTrialPeriodUseCase()
        receiver.alarmScheduler = alarmScheduler.get()
        receiver.loadAlarmUseCase = LoadAlarmUseCase(alarmRepository.get(), ModuleProviders.provideBackgroundDispatcher())
        receiver.coroutineScope = coroutineScope.get()
    }

    /**
     * The trial receiver shares the application scope under the field name applicationScope and
     * gets its own CheckTrialPeriodUseCase.
     */
    fun injectTrialPeriodBroadcastReceiver(receiver: TrialPeriodBroadcastReceiver) {
        receiver.applicationScope = coroutineScope.get()
        receiver.checkTrialPeriodUseCase = createCheckTrialPeriodUseCase()
    }

    /**
     * The map key is the worker's fully qualified class name, which the Hilt worker factory
     * compares with the class name that WorkManager asks it to create. Moving or renaming the
     * worker class without changing this string keeps it from being created through this map. The
     * cast only changes the declared value type and is unchecked.
     */
    override fun inject(initializer: WorkManagerInitializer) {
        initializer.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            ImmutableMap.of("net.elrilin.relax.sounds.domain.community.SyncCommunityDatabasesWorker",
                syncCommunityDatabasesWorkerFactory) as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>)
    }

    /**
     * Fills five application fields from root singletons. Reading remoteConfigRepository and
     * adsManager here builds remote config first, and ad helper case 12 then reuses that cached
     * repository.
     */
    fun injectMainApplication(application: MainApplication) {
        application.sharedPreferenceStorage = preferenceStorage.get()
        application.remoteConfig = remoteConfigRepository.get()
        application.adHelper = adsManager.get()
        application.analytics = userSessionDelegate.get()
        application.applicationScope = coroutineScope.get()
    }

    /**
     * Each call returns a new builder, and each build() returns a new retained component with its
     * own lifecycle; only this AppComponent is shared between them.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedCBuilder(appComponent)
    }

    /**
     * New instance per call over the shared preference storage, trial reminder scheduler, mixer
     * repository and main music player. Both broadcast receivers that check the trial and
     * LaunchViewModel call this.
     */
    fun createCheckTrialPeriodUseCase(): CheckTrialPeriodUseCase=CheckTrialPeriodUseCase(preferenceStorage.get(),trialReminderScheduler.get(),ModuleProviders.provideBackgroundDispatcher(),mixerRepository.get(),musicPlayer.get())
    /**
     * Builds a new ObserveAllAlarmsUseCase on each call, for the boot receiver and for
     * AlarmViewModel in view model case 2.
     */
    fun createRefreshWorkUseCase(): ObserveAllAlarmsUseCase=ObserveAllAlarmsUseCase(alarmRepository.get(),analyticsLogger.get(),CoroutineProviders.provideDispatcher())

    /**
     * Assembles a new SignOutUseCase on each call. The auth repository and one auth manager come
     * from static helpers, a GoogleAuthManagerImpl is created on the spot, and only WorkManager
     * and preference storage are shared singletons. Session delegate case 13 calls this while it
     * is first built, and SettingsViewModel calls it too.
     */
    fun createSignOutUseCase(): SignOutUseCase {
        val authRepository = AuthProviders.provideAuthRepository(servicesModule)
        val facebookAuthManager = AuthProviders.provideFacebookAuthManager(appModule)
        val context = ModuleProviders.provideContext(applicationContextModule)
        val googleAuthManager = GoogleAuthManagerImpl(context)
        val dispatcher = ModuleProviders.provideBackgroundDispatcher()
        val manager = workManager.get()
        // Here CommunityMaintenanceUseCase receives a dispatcher and WorkManager;
        // MixesPagerViewModel constructs one from preference storage and a dispatcher instead.
        val cancelSyncUseCase = CommunityMaintenanceUseCase(dispatcher, manager)
        val storage = preferenceStorage.get()
        val mainDispatcher = Dispatchers.Main
        // requireNonNull throws NullPointerException with this message only for a null value;
        // Dispatchers.Main is a non-null Kotlin property, so this returns normally.
        Objects.requireNonNull(mainDispatcher, "Cannot return null from a non-@Nullable @Provides method")
        return SignOutUseCase(authRepository, facebookAuthManager, googleAuthManager, cancelSyncUseCase, storage, mainDispatcher)
    }

    /**
     * New SyncUseCase per call, sharing WorkManager, the remote config repository and preferences.
     * Its callers are the boot receiver and the login, sign-in, register and username view models.
     */
    fun createSyncUseCase(): SyncUseCase=SyncUseCase(ModuleProviders.provideBackgroundDispatcher(),workManager.get(),remoteConfigRepository.get(),preferenceStorage.get())

    /**
     * The nested classes in this file are not inner classes, so they cannot call AppComponent
     * members implicitly; these static helpers take the component explicitly and can be called
     * from any of them.
     */
    companion object {
        @JvmStatic
        fun createGoogleAuthManager(component: AppComponent): GoogleAuthManager {
            val context = ModuleProviders.provideContext(component.applicationContextModule)
            return GoogleAuthManagerImpl(context)
        }

        @JvmStatic
        fun createLoadAlarmUseCase(component: AppComponent): LoadAlarmUseCase=LoadAlarmUseCase(component.alarmRepository.get(),ModuleProviders.provideBackgroundDispatcher())
    }

    // Creates the singleton binding selected by id.
    class SwitchingProvider<T>(val appComponent: AppComponent, val id: Int) : Provider<T> {
        /**
         * Each branch builds one object and reads its dependencies through the component's fields,
         * so those dependencies are themselves cached singletons. An id outside 0 to 35 throws
         * AssertionError carrying that id.
         */
        override fun get(): T= when(id) {
            0 -> {
                // The worker factory receives the whole component rather than individual
                // dependencies.
                SyncCommunityDatabasesWorkerFactory(appComponent) as T
            }
            1 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // The application context comes from ApplicationContextModule, so this storage
                // never holds an activity.
                SharedPreferenceStorage(context) as T
            }
            2 -> {
                // The three reads go through the cached providers, so building the repository also
                // builds the mix DAO, the deleted-user-mix DAO and the database if they do not
                // exist yet.
                val dao = appComponent.mixDao.get()
                val categoryDao = appComponent.mixCategoryDao.get()
                val storage = appComponent.preferenceStorage.get()
                MixRepository(dao, categoryDao, storage) as T
            }
            3 -> {
                val database = appComponent.appDatabase.get()
                val dao = database.mixDao()
                // DAO getters are Java methods returning platform types; this check turns an
                // unexpected null into an immediate NullPointerException with this message rather
                // than a failure at first use.
                Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                dao as T
            }
            4 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // The file name passed to Room is the package name, a dot and the dbName string
                // resource, so for package p and resource value d Room uses the file p.d in the
                // app's database directory.
                val dbName = context.getString(net.elrilin.relax.sounds.R.string.dbName)
                val appContext = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val packageName = appContext.packageName
                // Nineteen migrations cover each step from version 1 to version 20 without gaps,
                // and Room runs them in sequence from the installed version; if the database
                // declares version 20, a device at 17 runs 17 to 18, 18 to 19 and 19 to 20 in
                // order. With no path and no destructive fallback, Room throws when it opens the
                // database, so a new schema version needs a migration added to this chain.
                val builder = Room.databaseBuilder(appContext, AppDatabase::class.java, packageName + "." + dbName)
                    .addMigrations(Migration1To2(appContext))
                    .addMigrations(Migration2To3(appContext))
                    .addMigrations(Migration3To4(appContext))
                    .addMigrations(Migration4To5(appContext))
                    .addMigrations(Migration5To6(appContext))
                    .addMigrations(Migration6To7())
                    .addMigrations(Migration7To8(appContext))
                    .addMigrations(Migration8To9(appContext))
                    .addMigrations(Migration9To10(appContext))
                    .addMigrations(Migration10To11(appContext))
                    .addMigrations(Migration11To12())
                    .addMigrations(Migration12To13(appContext))
                    .addMigrations(Migration13To14(appContext))
                    .addMigrations(Migration14To15(appContext))
                    .addMigrations(Migration15To16(appContext))
                    .addMigrations(Migration16To17(appContext))
                    .addMigrations(Migration17To18(appContext))
                    .addMigrations(Migration18To19())
                    .addMigrations(Migration19To20(appContext))
                    .addCallback(DatabaseCallback(appContext))
                // Room's build() does not open the database file; Room opens it on first access,
                // so migrations and the callback run then, not at this point.
                Log2.log("[db] creating database object")
                val database = builder.build()
                database as T
            }
            5 -> {
                val database = appComponent.appDatabase.get()
                // Same null check as the other DAO cases; this DAO fills the mixCategoryDao field.
                val categoryDao = database.deletedUserMixDao()
                Objects.requireNonNull(categoryDao, "Cannot return null from a non-@Nullable @Provides method")
                categoryDao as T
            }
            6 -> {
                val database = appComponent.appDatabase.get()
                val storage = appComponent.preferenceStorage.get()
                // The nine DAOs are fetched from the database object directly, so none of them
                // passes through the requireNonNull checks used in cases 3, 5, 21, 22 and 30; only
                // the argument order ties each DAO to its constructor parameter.
                CommunityRepositoryImpl(database.localMixStatisticsDao(), database.localSoundStatisticsDao(), database.deletedUserMixDao(),
                    database.globalStatisticsDao(), database.mixSoundStatisticsDao(), database.mixDao(),
                    database.globalUserMixDao(), database.globalUserMixSoundDao(), database.soundMixDao(), storage) as T
            }
            7 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // The community URL is read once when the WebService is first built. Because the
                // result is cached, later changes to remote config do not change the base URL of
                // this WebService.
                val configRepository = appComponent.remoteConfigRepository.get()
                val cacheDir = context.cacheDir
                val file = File(cacheDir, "http-cache")
                // OkHttp response cache in the http-cache folder of the app's cache directory,
                // limited to 10485760 bytes, which is 10 × 1024 × 1024.
                val cache = Cache(file, 10485760)
                var baseUrl = configRepository.getCommunityUrl()
                // Retrofit requires the base URL to end with a slash.
                if (baseUrl.takeLast(1) != "/") {
                    // A value ending in api becomes api/; a value that already ends in a slash is
                    // left as it is.
                    baseUrl = baseUrl + "/"
                }
                // HttpLoggingInterceptor starts at level NONE, and nothing here changes the level,
                // so it logs nothing.
                val interceptor = HttpLoggingInterceptor()
                val unit = TimeUnit.SECONDS
                // Read and connect timeouts are 60 seconds each; write and call timeouts keep
                // OkHttp's defaults.
                val client = OkHttpClient.Builder().readTimeout(60L, unit).connectTimeout(60L, unit)
                    .addInterceptor(interceptor).cache(cache).build()
                // ApiConverterFactory is the only converter registered, so each request and
                // response body type that WebService declares must be one it can handle, or
                // Retrofit throws when that method is set up.
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ApiConverterFactory())
                    .build()
                    .create(WebService::class.java) as T
            }
            8 -> {
                val dataSource = appComponent.remoteConfigDataSource.get()
                // RemoteConfig2 wraps the cached data source; because both are singletons, each
                // holder of remoteConfigRepository sees the same wrapper.
                RemoteConfig2(dataSource) as T
            }
            9 -> {
                val dispatcher = Dispatchers.IO
                // Uses the default FirebaseRemoteConfig instance, with Dispatchers.IO handed to
                // the data source for its work.
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                RemoteRemoteConfigDataSource(dispatcher, remoteConfig) as T
            }
            10 -> {
                // Delegates to appModule, then cached by DoubleCheck, so all readers share one
                // Json configuration.
                appComponent.appModule.provideJson() as T
            }
            11 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // Returns the process-wide WorkManager for the application context; caching it
                // here only saves repeated lookups.
                WorkManager.getInstance(context) as T
            }
            12 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val configRepository = appComponent.remoteConfigRepository.get()
                // Ad helper construction reads remote config, so the first ad lookup also builds
                // the remote config chain if it does not exist yet.
                AdHelper(context, configRepository) as T
            }
            13 -> {
                // Builds the session delegate together with four helper use cases.
                // billingClientManager and preferenceStorage are read several times, but each read
                // returns the same cached object. ObservePremiumPurchaseUseCase gets the product
                // id list and the promo_premium string as separate arguments.
                val billingManager = appComponent.billingClientManager.get()
                val storage = appComponent.preferenceStorage.get()
                val billingManager2 = appComponent.billingClientManager.get()
                val logger = appComponent.analyticsLogger.get()
                val skus = appComponent.skuList.get()
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val promoSku = context.getString(net.elrilin.relax.sounds.R.string.promo_premium)
                val dispatcher = CoroutineProviders.provideDispatcher()
                val verifyPurchasesUseCase = ObservePremiumPurchaseUseCase(storage, billingManager2, logger, skus, promoSku, dispatcher)
                // The auth repository comes from a static helper on servicesModule, so it passes
                // through no cached provider here.
                val authRepository = AuthProviders.provideAuthRepository(appComponent.servicesModule)
                val dispatcher2 = ModuleProviders.provideBackgroundDispatcher()
                val observeAuthUseCase = ObservePurchasesUseCase(authRepository, dispatcher2)
                val storage2 = appComponent.preferenceStorage.get()
                val dispatcher3 = CoroutineProviders.provideDispatcher()
                val loadUserUseCase = ObservePremiumStatusUseCase(storage2, dispatcher3)
                val storage3 = appComponent.preferenceStorage.get()
                val storage4 = appComponent.preferenceStorage.get()
                val dispatcher4 = CoroutineProviders.provideDispatcher()
                val observeStateUseCase = ObserveUserIdUseCase(storage4, dispatcher4)
                // Building the sign-out use case reads workManager and preferenceStorage, so the
                // session delegate's first creation also creates those.
                val signOutUseCase = appComponent.createSignOutUseCase()
                UserSessionDelegateImpl(billingManager, verifyPurchasesUseCase, observeAuthUseCase, loadUserUseCase, storage3,
                    observeStateUseCase, signOutUseCase) as T
            }
            14 -> {
                // The billing manager shares the application scope and the same product id list
                // that case 13 passes to the purchase use case.
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val scope = appComponent.coroutineScope.get()
                val skus = appComponent.skuList.get()
                GoogleBillingClientManager(context, skus, scope) as T
            }
            15 -> {
                // SupervisorJob lets one failing child coroutine fail alone instead of cancelling
                // its siblings and the scope; with Dispatchers.Main, launched work starts on the
                // main thread unless another dispatcher is given.
                val dispatcher = Dispatchers.Main
                Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method")
                CoroutineScope(SupervisorJob() + dispatcher) as T
            }
            16 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val list = ArrayList<String>()
                // The list keeps this order, so the 12-month id sits at index 0 and the 1-month id
                // at index 1.
                list.add(context.getString(net.elrilin.relax.sounds.R.string.sub_12m_premium))
                list.add(context.getString(net.elrilin.relax.sounds.R.string.sub_01m_premium))
                list as T
            }
            17 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // Firebase analytics is obtained for the application context and Crashlytics from
                // its default instance; both are wrapped in a single logger object.
                val analytics = FirebaseAnalytics.getInstance(context)
                val crashlytics = FirebaseCrashlytics.getInstance()
                FirebaseAnalyticsLogger(analytics, crashlytics) as T
            }
            18 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // The reminder scheduler receives the cached AlarmManager from case 19.
                val manager = appComponent.alarmManager.get()
                TrialReminderSchedulerImpl(manager, context) as T
            }
            19 -> {
                // "alarm" is the value of Context.ALARM_SERVICE. If the lookup returned null, the
                // Kotlin cast would throw instead of storing null.
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                (context.getSystemService("alarm") as AlarmManager) as T
            }
            20 -> {
                // The mixer repository combines the player DAO with the SoundMixDao2 from case 30,
                // not with the SoundMixDao from case 22.
                val dao = appComponent.playerDao.get()
                val sounds = appComponent.soundCategoryDao.get()
                MixerRepository(dao, sounds) as T
            }
            21 -> {
                val database = appComponent.appDatabase.get()
                // Player DAO for the mixer repository, checked for null like the other DAO cases.
                val dao = database.playerDao()
                Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                dao as T
            }
            22 -> {
                val database = appComponent.appDatabase.get()
                // Despite sharing a base name with case 30, this is database.soundDao(), typed
                // SoundMixDao, and SoundRepository in case 29 receives it.
                val dao = database.soundDao()
                Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                dao as T
            }
            23 -> {
                // Main player on the application context and shared scope; case 31 builds an
                // identical but separate instance.
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val scope = appComponent.coroutineScope.get()
                MusicPlayerImpl(context, scope) as T
            }
            24 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // AlarmScheduler and TrialReminderSchedulerImpl receive the same AlarmManager
                // singleton.
                val manager = appComponent.alarmManager.get()
                AlarmScheduler(manager, context) as T
            }
            25 -> {
                // The alarm repository takes the alarm DAO straight from the database;
                // AlarmScheduler in case 24 is a separate singleton, so use cases that store and
                // schedule alarms, such as UpdateAlarmUseCase, receive both.
                val database = appComponent.appDatabase.get()
                val dao = database.alarmDao()
                AlarmRepositoryImpl(dao) as T
            }
            26 -> {
                // Rating prompt cached once, so MainActivity and SettingsFragment share the same
                // object.
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                StoreRatingPrompt(context) as T
            }
            27 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // Update prompt built once with false as its second argument; MainActivity
                // receives it through the inAppUpdate field.
                AppUpdatePrompt(context, false) as T
            }
            28 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // One on-demand module manager shared by fragments, the download dialog and
                // several use cases.
                DynamicModuleManager(context) as T
            }
            29 -> {
                // The argument order follows the constructor: the SoundMixDao2 comes first and the
                // SoundMixDao second.
                val categoryDao = appComponent.soundCategoryDao.get()
                val sounds = appComponent.soundDao.get()
                SoundRepository(categoryDao, sounds) as T
            }
            30 -> {
                val database = appComponent.appDatabase.get()
                // database.soundMixDao() backs the soundCategoryDao field, checked for null before
                // the cast.
                val dao = database.soundMixDao()
                Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
                dao as T
            }
            31 -> {
                // Second MusicPlayerImpl, kept apart from case 23 so that alarm playback has its
                // own player object.
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                val scope = appComponent.coroutineScope.get()
                MusicPlayerImpl(context, scope) as T
            }
            32 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // "audio" is the value of Context.AUDIO_SERVICE; the volume controller wraps the
                // system AudioManager.
                val manager = context.getSystemService("audio") as AudioManager
                AudioVolumeControllerImpl(manager) as T
            }
            33 -> {
                // Builds the mixer delegate from three use cases. MixFlowUseCase here takes mix
                // repository, preferences, sound repository and dispatcher, while MixViewModel in
                // view model case 11 passes mix repository, sound repository, module manager and
                // dispatcher, so check which constructor applies before changing either call.
                val repository = appComponent.mixerRepository.get()
                val dispatcher = ModuleProviders.provideBackgroundDispatcher()
                val observeStateUseCase = ObserveMixerPlaylistDataUseCase(repository, dispatcher)
                val repository1 = appComponent.mixRepository.get()
                val storage = appComponent.preferenceStorage.get()
                val sounds = appComponent.soundRepository.get()
                val dispatcher2 = ModuleProviders.provideBackgroundDispatcher()
                val loadMixUseCase = MixFlowUseCase(repository1, storage, sounds, dispatcher2)
                val storage2 = appComponent.preferenceStorage.get()
                val repository2 = appComponent.mixRepository.get()
                val sounds2 = appComponent.soundRepository.get()
                val community = appComponent.communityRepository.get()
                val repository3 = appComponent.mixerRepository.get()
                val dispatcher3 = ModuleProviders.provideBackgroundDispatcher()
                val addSystemMixStatisticsUseCase = AddSystemMixStatisticsUseCase(storage2, repository2, sounds2,
                    community, repository3, dispatcher3)
                val scope = appComponent.coroutineScope.get()
                val player = appComponent.musicPlayer.get()
                // The delegate is cached, so MusicService, MixerViewModel, MixViewModel and
                // CustomTimerViewModel all hold this same instance and the same main music player.
                MixerViewModelDelegateImpl(observeStateUseCase, loadMixUseCase, addSystemMixStatisticsUseCase, scope, player) as T
            }
            34 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // "notification" is the value of Context.NOTIFICATION_SERVICE.
                val manager = context.getSystemService("notification") as NotificationManager
                NotificationHelper(context, manager) as T
            }
            35 -> {
                val context = ModuleProviders.provideContext(appComponent.applicationContextModule)
                // "power" is the value of Context.POWER_SERVICE; the wake lock manager wraps the
                // system PowerManager.
                val manager = context.getSystemService("power") as PowerManager
                WakeLockManagerImpl(manager) as T
            }
            else-> {
                // Reached only when a field was created with an id that has no branch above.
                throw AssertionError(id)
            }
        }
    }

    /**
     * Created per service injection by ServiceCBuilder. Injection gives the service root
     * singletons and builds its use cases fresh on each call.
     */
    class ServiceComponentImpl(val appComponent: AppComponent, service: Service) : ServiceComponent, GeneratedComponent,
        AlarmServiceInjector {
        /**
         * RingAlarmActionUseCase receives both the main and the alarm player, which are distinct
         * singletons, while CancelAlarmUseCase and SnoozeAlarmUseCase receive only
         * alarmMusicPlayer. UpdateAlarmUseCase is built inline with the same arguments as
         * createUpdateAlarmUseCase.
         */
        override fun injectAlarmService(service: AlarmService) {
            service.notificationHelper=appComponent.notificationHelper.get()
            service.wakeLocks=appComponent.wakeLockManager.get()
            service.ringAlarmActionUseCase=RingAlarmActionUseCase(appComponent.soundRepository.get(),appComponent.remoteConfigRepository.get(),appComponent.audioVolumeController.get(),appComponent.musicPlayer.get(),appComponent.alarmMusicPlayer.get(),CoroutineProviders.provideDispatcher())
            service.updateAlarmUseCase=UpdateAlarmUseCase(appComponent.alarmRepository.get(),appComponent.alarmScheduler.get(),ModuleProviders.provideBackgroundDispatcher())
            service.loadAlarmUseCase=AppComponent.createLoadAlarmUseCase(appComponent)
            service.cancelAlarmUseCase=CancelAlarmUseCase(appComponent.alarmMusicPlayer.get(),appComponent.mixerRepository.get(),appComponent.audioVolumeController.get(),ModuleProviders.provideBackgroundDispatcher())
            service.snoozeAlarmUseCase=SnoozeAlarmUseCase(appComponent.audioVolumeController.get(),appComponent.alarmScheduler.get(),appComponent.alarmMusicPlayer.get(),ModuleProviders.provideBackgroundDispatcher())
        }

        /**
         * MusicService shares the mixer delegate and main player with the mixer screens, while its
         * MusicNotificationManager is constructed from the service itself on each injection.
         */
        fun injectMusicService(service: MusicService) {
            service.mixerViewModelDelegate=appComponent.mixerViewModelDelegate.get()
            service.musicPlayer=appComponent.musicPlayer.get()
            service.mMusicNotificationManager=MusicNotificationManager(service)
        }
    }

    /**
     * One per retained activity scope, which Hilt keeps across configuration changes. Activity
     * components built from it share its lifecycle provider.
     */
    class ActivityRetainedComponentImpl(val appComponent: AppComponent) : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        val activityRetainedComponentImpl: ActivityRetainedComponentImpl = this
        val activityRetainedLifecycleProvider: Provider<Any>

        /**
         * Wrapped so that each retained component owns exactly one RetainedLifecycleImpl, whoever
         * asks first.
         */
        init {
            val provider: Provider<Any> = LifecycleProvider(appComponent, this, 0)
            activityRetainedLifecycleProvider = if (provider !is DoubleCheck<*>) DoubleCheck.provider(provider) else provider
        }

        /**
         * Each activity instance gets a new ActivityComponentImpl tied to this retained component.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityCBuilder(appComponent, activityRetainedComponentImpl)
        }

        /**
         * The cast restores the lifecycle type that the Provider<Any> field hides; the first call
         * creates the lifecycle object.
         */
        fun activityRetainedLifecycle(): ActivityRetainedLifecycle {
            return activityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle
        }

        /**
         * T is cast unchecked in get(); the Provider<Any> field above is what holds it.
         */
        class LifecycleProvider<T>(appComponent: AppComponent, activityRetainedComponentImpl: ActivityRetainedComponentImpl, id: Int) : Provider<T> {
            /**
             * get() returns a new retained lifecycle. The DoubleCheck above keeps the first result.
             */
            override fun get(): T {
                return RetainedLifecycleImpl() as T
            }
        }
    }

    /**
     * One per view model creation through ViewModelCBuilder.build(). Its 23 providers have no
     * DoubleCheck, so each get() builds a new view model with new use cases, while repositories,
     * players and delegates come from the root's singletons.
     */
    class ViewModelComponentImpl(
        val appComponent: AppComponent,
        val activityRetainedComponentImpl: ActivityRetainedComponentImpl,
        savedStateHandle: SavedStateHandle
    ) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        val viewModelComponentImpl: ViewModelComponentImpl = this
        /**
         * Each field's id selects its branch in ViewModelSwitchingProvider.get(); ids 0 to 22
         * follow the alphabetical order of the view model class names.
         */
        val alarmMixesViewModel: Provider<AlarmMixesViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 0)
        val alarmRingViewModel: Provider<AlarmRingViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 1)
        val alarmViewModel: Provider<AlarmViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 2)
        val communityOnboardingViewModel: Provider<CommunityOnboardingViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 3)
        val communityPagerViewModel: Provider<CommunityPagerViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 4)
        val customTimerViewModel: Provider<CustomTimerViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 5)
        val forgotPasswordViewModel: Provider<ForgotPasswordViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 6)
        val launchViewModel: Provider<LaunchViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 7)
        val loginViewModel: Provider<LoginViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 8)
        val mainViewModel: Provider<MainViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 9)
        val manageUsernameViewModel: Provider<ManageUsernameViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 10)
        val mixViewModel: Provider<MixViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 11)
        val mixerViewModel: Provider<MixerViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 12)
        val mixesPagerViewModel: Provider<MixesPagerViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 13)
        val onboardingViewModel: Provider<OnboardingViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 14)
        val premiumTrialViewModel: Provider<PremiumTrialViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 15)
        val purchasesViewModel: Provider<PurchasesViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 16)
        internal val registerViewModel: Provider<RegisterViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 17)
        val saveMixViewModel: Provider<SaveMixViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 18)
        val settingsViewModel: Provider<SettingsViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 19)
        val signInViewModel: Provider<SignInViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 20)
        val soundPagerViewModel: Provider<SoundPagerViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 21)
        internal val soundsViewModel: Provider<SoundsViewModel> = ViewModelSwitchingProvider(appComponent, activityRetainedComponentImpl, this, 22)

        /**
         * With this map empty, no view model key resolves to an assisted factory, and creation
         * goes through the provider map below.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
            // The expected size 23 equals the number of entries. Keys are the view model classes
            // and must match getViewModelKeys exactly. Guava's build() throws
            // IllegalArgumentException if a key is put twice. The final cast only relaxes the
            // value type and is unchecked.
            return ImmutableMap.builderWithExpectedSize<Class<*>, Provider<out ViewModel>>(23)
                .put(AlarmMixesViewModel::class.java, alarmMixesViewModel)
                .put(AlarmRingViewModel::class.java, alarmRingViewModel)
                .put(AlarmViewModel::class.java, alarmViewModel)
                .put(CommunityOnboardingViewModel::class.java, communityOnboardingViewModel)
                .put(CommunityPagerViewModel::class.java, communityPagerViewModel)
                .put(CustomTimerViewModel::class.java, customTimerViewModel)
                .put(ForgotPasswordViewModel::class.java, forgotPasswordViewModel)
                .put(LaunchViewModel::class.java, launchViewModel)
                .put(LoginViewModel::class.java, loginViewModel)
                .put(MainViewModel::class.java, mainViewModel)
                .put(ManageUsernameViewModel::class.java, manageUsernameViewModel)
                .put(MixViewModel::class.java, mixViewModel)
                .put(MixerViewModel::class.java, mixerViewModel)
                .put(MixesPagerViewModel::class.java, mixesPagerViewModel)
                .put(OnboardingViewModel::class.java, onboardingViewModel)
                .put(PremiumTrialViewModel::class.java, premiumTrialViewModel)
                .put(PurchasesViewModel::class.java, purchasesViewModel)
                .put(RegisterViewModel::class.java, registerViewModel)
                .put(SaveMixViewModel::class.java, saveMixViewModel)
                .put(SettingsViewModel::class.java, settingsViewModel)
                .put(SignInViewModel::class.java, signInViewModel)
                .put(SoundPagerViewModel::class.java, soundPagerViewModel)
                .put(SoundsViewModel::class.java, soundsViewModel)
                .build() as Map<Class<*>, Provider<ViewModel>>
        }

        /**
         * New per call; the login and sign-in view models use it.
         */
        fun createFindUserUseCase(): FindUserUseCase=FindUserUseCase(appComponent.webService.get(),appComponent.preferenceStorage.get(),CoroutineProviders.provideDispatcher())
        /**
         * New per call; the login, sign-in and username view models use it.
         */
        fun createMakeMixesPublicUseCase(): MakeAllMyMixesPublicUseCase=MakeAllMyMixesPublicUseCase(appComponent.mixRepository.get(),ModuleProviders.provideBackgroundDispatcher())
        /**
         * New per call over the main music player; the mixer and onboarding view models use it.
         */
        fun createPlayMixUseCase(): PlayMixUseCase=PlayMixUseCase(appComponent.soundRepository.get(),appComponent.mixerRepository.get(),appComponent.preferenceStorage.get(),appComponent.analyticsLogger.get(),appComponent.musicPlayer.get(),appComponent.remoteConfigRepository.get(),ModuleProviders.provideBackgroundDispatcher())
        /**
         * New per call; AlarmRingViewModel and AlarmViewModel use it.
         */
        fun createUpdateAlarmUseCase(): UpdateAlarmUseCase=UpdateAlarmUseCase(appComponent.alarmRepository.get(),appComponent.alarmScheduler.get(),ModuleProviders.provideBackgroundDispatcher())

        // Creates the view model selected by id.
        class ViewModelSwitchingProvider<T>(
            appComponent: AppComponent,
            activityRetainedComponentImpl: ActivityRetainedComponentImpl,
            val viewModelComponentImpl: ViewModelComponentImpl,
            val id: Int
        ) : Provider<T> {
            // Each call builds a new view model and new use case objects, and every dependency is
            // read through viewModelComponentImpl.appComponent, so only the root singletons are
            // shared. An id outside 0 to 22 throws AssertionError.
            override fun get(): T= when(id) {
                0 -> {
                    val component = viewModelComponentImpl
                    // The alarm mixes screen gets alarmMusicPlayer twice, inside
                    // PlayPreviewMixUseCase and as a direct argument, plus the main player inside
                    // PlayPreviewMixUseCase.
                    AlarmMixesViewModel(LoadAllMixesByCategoryUseCase(component.appComponent.mixRepository.get(),
                        component.appComponent.soundRepository.get(), component.appComponent.userSessionDelegate.get(),
                        ModuleProviders.provideBackgroundDispatcher(), component.appComponent.onDemandModulesManager.get()),
                        PlayPreviewMixUseCase(component.appComponent.musicPlayer.get(), component.appComponent.alarmMusicPlayer.get(),
                            component.appComponent.soundRepository.get(), component.appComponent.remoteConfigRepository.get(),
                            CoroutineProviders.provideDispatcher()), component.appComponent.alarmMusicPlayer.get()) as T
                }
                1 -> {
                    val component = viewModelComponentImpl
                    // All four alarm-ring collaborators are fresh; cancel and snooze use the alarm
                    // player and the shared volume controller.
                    AlarmRingViewModel(AppComponent.createLoadAlarmUseCase(component.appComponent),
                        CancelAlarmUseCase(component.appComponent.alarmMusicPlayer.get(), component.appComponent.mixerRepository.get(),
                            component.appComponent.audioVolumeController.get(), ModuleProviders.provideBackgroundDispatcher()),
                        SnoozeAlarmUseCase(component.appComponent.audioVolumeController.get(), component.appComponent.alarmScheduler.get(),
                            component.appComponent.alarmMusicPlayer.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.createUpdateAlarmUseCase()) as T
                }
                2 -> {
                    val component = viewModelComponentImpl
                    // Seven collaborators; TimeFormatUseCase takes no arguments, and the load,
                    // delete, create and update use cases share the same repository and scheduler
                    // singletons.
                    AlarmViewModel(TimeFormatUseCase(), AppComponent.createLoadAlarmUseCase(component.appComponent),
                        DeleteAlarmUseCase(component.appComponent.alarmRepository.get(), component.appComponent.alarmScheduler.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        CreateNewAlarmUseCase(component.appComponent.alarmRepository.get(), component.appComponent.alarmScheduler.get(),
                            component.appComponent.analyticsLogger.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.createUpdateAlarmUseCase(),
                        LoadAlarmMixUseCase(component.appComponent.mixRepository.get(), CoroutineProviders.provideDispatcher()),
                        component.appComponent.createRefreshWorkUseCase()) as T
                }
                3 -> {
                    val component = viewModelComponentImpl
                    // Community onboarding combines the session delegate with a use case over
                    // remote config and the Json instance.
                    CommunityOnboardingViewModel(component.appComponent.userSessionDelegate.get(),
                        CommunityOnboardingUseCase(component.appComponent.remoteConfigRepository.get(),
                            component.appComponent.appInfo.get(), ModuleProviders.provideBackgroundDispatcher())) as T
                }
                4 -> {
                    val component = viewModelComponentImpl
                    // The tabs use case receives only a dispatcher; the session delegate is the
                    // shared singleton.
                    CommunityPagerViewModel(component.appComponent.userSessionDelegate.get(),
                        LoadCommunityTabsUseCase(ModuleProviders.provideBackgroundDispatcher())) as T
                }
                5 -> {
                    val component = viewModelComponentImpl
                    // Load and save use cases share one preference storage, and the view model
                    // also gets the shared mixer delegate.
                    CustomTimerViewModel(LoadCustomTimerTimeUseCase(component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher()),
                        SaveTimeUseCase(component.appComponent.preferenceStorage.get(), component.appComponent.analyticsLogger.get(),
                            CoroutineProviders.provideDispatcher()), component.appComponent.mixerViewModelDelegate.get()) as T
                }
                6 -> {
                    val component = viewModelComponentImpl
                    // The email auth object comes from a static helper on servicesModule, not from
                    // a cached field.
                    ForgotPasswordViewModel(SendPasswordResetEmailUseCase(ModuleProviders.provideEmailAuth(component.appComponent.servicesModule),
                        ModuleProviders.provideBackgroundDispatcher())) as T
                }
                7 -> {
                    val component = viewModelComponentImpl
                    // The launch screen gets a fresh trial check plus the shared ad helper and
                    // session delegate.
                    LaunchViewModel(OnboardingCompletedUseCase(component.appComponent.preferenceStorage.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.appComponent.createCheckTrialPeriodUseCase(), component.appComponent.adsManager.get(),
                        component.appComponent.userSessionDelegate.get()) as T
                }
                8 -> {
                    val component = viewModelComponentImpl
                    // Six collaborators; the auth repository comes from the static helper and so
                    // passes through no cached provider.
                    LoginViewModel(component.appComponent.userSessionDelegate.get(),
                        SignInWithEmailAndPasswordUseCase(ModuleProviders.provideEmailAuth(component.appComponent.servicesModule),
                            component.appComponent.analyticsLogger.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.createMakeMixesPublicUseCase(), component.appComponent.createSyncUseCase(),
                        component.createFindUserUseCase(), AuthProviders.provideAuthRepository(component.appComponent.servicesModule)) as T
                }
                9 -> {
                    val component = viewModelComponentImpl
                    // Five preference-backed use cases, each given the same preference storage
                    // singleton; remote config appears both directly and inside
                    // RatingPromptUseCase.
                    MainViewModel(component.appComponent.remoteConfigRepository.get(),
                        FlowSource(component.appComponent.preferenceStorage.get(), ModuleProviders.provideBackgroundDispatcher()),
                        PreferenceUseCase(component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher()),
                        SaveConsentUseCase(component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher()),
                        RatingPromptUseCase(component.appComponent.preferenceStorage.get(), component.appComponent.remoteConfigRepository.get(),
                            ModuleProviders.provideBackgroundDispatcher()), component.appComponent.userSessionDelegate.get(),
                        RatingUseCase(component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher())) as T
                }
                10 -> {
                    val component = viewModelComponentImpl
                    // Both the username lookup and user creation use the shared WebService, so the
                    // first view model of this type may build the network stack.
                    ManageUsernameViewModel(GetUniqueUsernameUseCase(component.appComponent.webService.get(), ModuleProviders.provideBackgroundDispatcher()),
                        CreateUserUseCase(component.appComponent.preferenceStorage.get(), AuthProviders.provideAuthRepository(component.appComponent.servicesModule),
                            component.appComponent.webService.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.createMakeMixesPublicUseCase(), component.appComponent.createSyncUseCase()) as T
                }
                11 -> {
                    val component = viewModelComponentImpl
                    // Five use cases, four of them over the shared mix repository, plus the shared
                    // mixer delegate.
                    MixViewModel(MixFlowUseCase(component.appComponent.mixRepository.get(), component.appComponent.soundRepository.get(),
                        component.appComponent.onDemandModulesManager.get(), ModuleProviders.provideBackgroundDispatcher()),
                        GenerateMixShareUrlUseCase(component.appComponent.mixRepository.get(), component.appComponent.soundRepository.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        DeleteMixUseCase(component.appComponent.mixRepository.get(), component.appComponent.analyticsLogger.get(),
                            CoroutineProviders.provideDispatcher()),
                        SetFavoriteMixActionUseCase(component.appComponent.mixRepository.get(), CoroutineProviders.provideDispatcher()),
                        PagingMixesByCategoryUseCase(component.appComponent.mixRepository.get(), component.appComponent.preferenceStorage.get(),
                            component.appComponent.communityRepository.get(), component.appComponent.soundRepository.get(),
                            CoroutineProviders.provideDispatcher()), component.appComponent.mixerViewModelDelegate.get()) as T
                }
                12 -> {
                    val component = viewModelComponentImpl
                    // Fourteen positional constructor arguments, several of the same type: the
                    // analytics logger, remote config, module manager and music player each appear
                    // both inside use cases and directly. Keep the order aligned with the
                    // constructor, and note that every player argument here is the main player,
                    // not the alarm player.
                    MixerViewModel(GenerateMixerShareUrlUseCase(component.appComponent.mixRepository.get(), component.appComponent.analyticsLogger.get(),
                        ModuleProviders.provideBackgroundDispatcher()),
                        ToggleSelectedSoundUseCase(component.appComponent.mixerRepository.get(), component.appComponent.analyticsLogger.get(),
                            component.appComponent.musicPlayer.get(), component.appComponent.remoteConfigRepository.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        UpdateSoundVolumeUseCase(component.appComponent.mixerRepository.get(), component.appComponent.musicPlayer.get(),
                            CoroutineProviders.provideDispatcher()),
                        ClearMixerUseCase(component.appComponent.mixerRepository.get(), component.appComponent.preferenceStorage.get(),
                            component.appComponent.analyticsLogger.get(), component.appComponent.musicPlayer.get(),
                            CoroutineProviders.provideDispatcher()),
                        UpdateMixSoundsUseCase(component.appComponent.mixRepository.get(), CoroutineProviders.provideDispatcher()),
                        component.createPlayMixUseCase(), component.appComponent.analyticsLogger.get(),
                        PlaySharedMixUseCase(component.appComponent.mixerRepository.get(), component.appComponent.preferenceStorage.get(),
                            component.appComponent.musicPlayer.get(), component.appComponent.onDemandModulesManager.get(),
                            component.appComponent.remoteConfigRepository.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.appComponent.remoteConfigRepository.get(),
                        ObservePopularSoundsOfMixUseCase(component.appComponent.communityRepository.get(), component.appComponent.mixerRepository.get(),
                            component.appComponent.onDemandModulesManager.get(), component.appComponent.preferenceStorage.get(),
                            ModuleProviders.provideBackgroundDispatcher()), component.appComponent.onDemandModulesManager.get(),
                        ObserveMediaPlayerStateUseCase(component.appComponent.musicPlayer.get(), component.appComponent.analyticsLogger.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        component.appComponent.mixerViewModelDelegate.get(), component.appComponent.musicPlayer.get()) as T
                }
                13 -> {
                    val component = viewModelComponentImpl
                    // This CommunityMaintenanceUseCase is built from preference storage and a
                    // dispatcher, unlike the one in createSignOutUseCase.
                    MixesPagerViewModel(component.appComponent.userSessionDelegate.get(),
                        LoadMixTabCategoriesUseCase(component.appComponent.mixRepository.get(), ModuleProviders.provideBackgroundDispatcher()),
                        CommunityMaintenanceUseCase(component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher())) as T
                }
                14 -> {
                    val component = viewModelComponentImpl
                    // The onboarding player reuses createPlayMixUseCase, so it plays through the
                    // same main player as the mixer.
                    OnboardingViewModel(CompleteOnboardingUseCase(component.appComponent.preferenceStorage.get(), ModuleProviders.provideBackgroundDispatcher()),
                        PlayOnboardingMixUseCase(component.appComponent.mixRepository.get(), component.appComponent.soundRepository.get(),
                            component.createPlayMixUseCase(), ModuleProviders.provideBackgroundDispatcher())) as T
                }
                15 -> {
                    val component = viewModelComponentImpl
                    // EnableTrialPeriodUseCase receives the shared trial reminder scheduler;
                    // remote config is passed to four of the five arguments' owners.
                    PremiumTrialViewModel(component.appComponent.remoteConfigRepository.get(), component.appComponent.userSessionDelegate.get(),
                        HasAvailableTrialsUseCase(component.appComponent.remoteConfigRepository.get(), component.appComponent.preferenceStorage.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        EnableTrialPeriodUseCase(component.appComponent.preferenceStorage.get(), component.appComponent.remoteConfigRepository.get(),
                            component.appComponent.trialReminderScheduler.get(), component.appComponent.analyticsLogger.get(),
                            ModuleProviders.provideBackgroundDispatcher()),
                        LoadPreviewLayoutDataUseCase(component.appComponent.remoteConfigRepository.get(), ModuleProviders.provideBackgroundDispatcher())) as T
                }
                16 -> {
                    val component = viewModelComponentImpl
                    // Only the subscription layout use case; purchases themselves go through the
                    // billing manager injected into the activity.
                    PurchasesViewModel(LoadSubscriptionLayoutDataUseCase(component.appComponent.remoteConfigRepository.get(),
                        ModuleProviders.provideBackgroundDispatcher())) as T
                }
                17 -> {
                    val component = viewModelComponentImpl
                    // Registration receives a fresh SyncUseCase from the root helper.
                    RegisterViewModel(CreateUserWithEmailAndPasswordUseCase(ModuleProviders.provideEmailAuth(component.appComponent.servicesModule),
                        component.appComponent.analyticsLogger.get(), component.appComponent.createSyncUseCase(),
                        ModuleProviders.provideBackgroundDispatcher())) as T
                }
                18 -> {
                    val component = viewModelComponentImpl
                    // The save-mix view model combines three mix use cases with the shared session
                    // delegate.
                    SaveMixViewModel(LoadMixCategoriesUseCase(component.appComponent.mixRepository.get(), ModuleProviders.provideBackgroundDispatcher()),
                        LoadMixDetailsUseCase(component.appComponent.mixRepository.get(), component.appComponent.soundRepository.get(),
                            CoroutineProviders.provideDispatcher()),
                        SaveMixUseCase(component.appComponent.mixRepository.get(), component.appComponent.preferenceStorage.get(),
                            component.appComponent.analyticsLogger.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.appComponent.userSessionDelegate.get()) as T
                }
                19 -> {
                    val component = viewModelComponentImpl
                    // The sign-out and delete-account paths each build their own Google auth
                    // manager, one inside createSignOutUseCase and one from
                    // createGoogleAuthManager, and the auth repository helper is called three
                    // times in this branch.
                    SettingsViewModel(component.appComponent.createSignOutUseCase(),
                        DeleteAccountUseCase(AuthProviders.provideAuthRepository(component.appComponent.servicesModule),
                            AuthProviders.provideFacebookAuthManager(component.appComponent.appModule),
                            AppComponent.createGoogleAuthManager(component.appComponent), component.appComponent.webService.get(),
                            component.appComponent.preferenceStorage.get(), component.appComponent.mixRepository.get(),
                            CoroutineProviders.provideDispatcher()),
                        AuthProviders.provideAuthRepository(component.appComponent.servicesModule),
                        UpdateSettingsUseCase(component.appComponent.analyticsLogger.get(), component.appComponent.preferenceStorage.get(),
                            CoroutineProviders.provideDispatcher())) as T
                }
                20 -> {
                    val component = viewModelComponentImpl
                    // The auth repository helper is called three times here, once for each sign-in
                    // use case and once as a direct argument.
                    SignInViewModel(component.appComponent.userSessionDelegate.get(),
                        SignInWithFacebookUseCase(AuthProviders.provideAuthRepository(component.appComponent.servicesModule),
                            component.appComponent.analyticsLogger.get(), ModuleProviders.provideBackgroundDispatcher()),
                        SignInWithGoogleUseCase(AuthProviders.provideAuthRepository(component.appComponent.servicesModule),
                            component.appComponent.analyticsLogger.get(), ModuleProviders.provideBackgroundDispatcher()),
                        component.createFindUserUseCase(), component.createMakeMixesPublicUseCase(),
                        component.appComponent.createSyncUseCase(), AuthProviders.provideAuthRepository(component.appComponent.servicesModule)) as T
                }
                21 -> {
                    val component = viewModelComponentImpl
                    // Sound categories come from the shared sound repository and preferences.
                    SoundPagerViewModel(LoadSoundCategoriesUseCase(component.appComponent.soundRepository.get(),
                        component.appComponent.preferenceStorage.get(), ModuleProviders.provideBackgroundDispatcher())) as T
                }
                22 -> {
                    val component = viewModelComponentImpl
                    // Sound lists combine the sound and mixer repositories with the module manager
                    // and preferences.
                    SoundsViewModel(ObserveSoundsByCategoryUseCase(component.appComponent.soundRepository.get(),
                        component.appComponent.mixerRepository.get(), component.appComponent.onDemandModulesManager.get(),
                        component.appComponent.preferenceStorage.get(), CoroutineProviders.provideDispatcher())) as T
                }
                else-> {
                    // Reached only if a field above was given an id with no branch.
                    throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Created per activity by ActivityCBuilder. It sets fields on known activity types and
     * supplies the view model factory and fragment builders, all backed by the root singletons.
     */
    class ActivityComponentImpl(
        val appComponent: AppComponent,
        val activityRetainedComponentImpl: ActivityRetainedComponentImpl,
        activity: Activity
    ) : ActivityComponent, GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, BaseActivityInjector, SignInActivityInjector {
        val activityComponentImpl: ActivityComponentImpl = this

        /**
         * Each call builds a new factory from the key set and a fresh ViewModelCBuilder. Only
         * classes named in getViewModelKeys are created through getHiltViewModelMap.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            // associateWith maps each class to true, so the 23 keys become a 23-entry map of class
            // to true.
            val keys = getViewModelKeys().associateWith { true }
            // A new view model builder for each factory, tied to this activity's retained
            // component.
            val builder = ViewModelCBuilder(appComponent, activityRetainedComponentImpl)
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder)
        }

        override fun injectBaseActivity(activity: BaseActivity) {
            // An activity of another type passes through unchanged; SignInActivity has its own
            // override below.
            when (activity) {
                is MainActivity -> injectMainActivity(activity)
                is PurchasesActivity -> injectPurchasesActivity(activity)
                is OnboardingActivity -> injectOnboardingActivity(activity)
                is LauncherActivity -> injectLauncherActivity(activity)
                is AlarmRingActivity -> injectAlarmRingActivity(activity)
            }
        }

        /**
         * The activity gets shared rating, update, ad and analytics singletons; none of them is
         * scoped to this activity.
         */
        fun injectMainActivity(activity: MainActivity) {
            activity.inAppRating = appComponent.inAppReviewManager.get()
            activity.inAppUpdate = appComponent.inAppUpdateManager.get()
            activity.adHelper = appComponent.adsManager.get()
            activity.adSettings = appComponent.analyticsLogger.get()
        }

        /**
         * This must list the same 23 classes as getHiltViewModelMap. ImmutableSet.of drops a
         * repeated entry silently, unlike the map builder, which throws.
         */
        fun getViewModelKeys(): Set<Class<*>> {
            return ImmutableSet.of(
                AlarmMixesViewModel::class.java,
            AlarmRingViewModel::class.java,
            AlarmViewModel::class.java,
            CommunityOnboardingViewModel::class.java,
            CommunityPagerViewModel::class.java,
            CustomTimerViewModel::class.java,
            ForgotPasswordViewModel::class.java,
            LaunchViewModel::class.java,
            LoginViewModel::class.java,
            MainViewModel::class.java,
            ManageUsernameViewModel::class.java,
            MixViewModel::class.java,
            MixerViewModel::class.java,
            MixesPagerViewModel::class.java,
            OnboardingViewModel::class.java,
            PremiumTrialViewModel::class.java,
            PurchasesViewModel::class.java,
            RegisterViewModel::class.java,
            SaveMixViewModel::class.java,
            SettingsViewModel::class.java,
            SignInViewModel::class.java,
            SoundPagerViewModel::class.java,
            SoundsViewModel::class.java
               )
        }

        /**
         * The purchases screen gets the same billing manager that case 13 gave the session
         * delegate.
         */
        fun injectPurchasesActivity(activity: PurchasesActivity) {
            activity.analyticsManager = appComponent.analyticsLogger.get()
            activity.billingClientManager = appComponent.billingClientManager.get()
            activity.adHelper = appComponent.adsManager.get()
        }

        /**
         * Only remote config is set; everything else the onboarding screen needs comes from its
         * view model.
         */
        fun injectOnboardingActivity(activity: OnboardingActivity) {
            activity.remoteConfigRepository = appComponent.remoteConfigRepository.get()
        }

        /**
         * Caller must set savedStateHandle before build().
         */
        fun viewModelComponentBuilder(): ViewModelComponentBuilder {
            return ViewModelCBuilder(appComponent, activityRetainedComponentImpl)
        }

        /**
         * Each fragment gets a builder that carries this activity component, which is how
         * fragments share its view model factory.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder {
            return FragmentCBuilder(appComponent, activityRetainedComponentImpl, activityComponentImpl)
        }

        /**
         * Empty override required by SignInActivityInjector.
         */
        override fun injectSignInActivity(activity: SignInActivity) {}

        /**
         * Sets nothing; injectBaseActivity still routes AlarmRingActivity here.
         */
        fun injectAlarmRingActivity(activity: AlarmRingActivity) {}

        /**
         * Sets nothing; injectBaseActivity still routes LauncherActivity here.
         */
        fun injectLauncherActivity(activity: LauncherActivity) {}
    }

    /**
     * Created per fragment by FragmentCBuilder. It sets fields on known fragment and dialog types
     * and shares its activity's view model factory.
     */
    class FragmentComponentImpl(
        val appComponent: AppComponent,
        activityRetainedComponentImpl: ActivityRetainedComponentImpl,
        val activityComponentImpl: ActivityComponentImpl,
        fragment: Fragment
    ) : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, BaseFragmentInjector,
        BaseDialogFragmentInjector, SettingsFragmentInjector, MixerFragmentInjector, SoundsFragmentInjector,
        MixOptionsComponent, SoundViewPagerInjector, CustomTimerDialogInjector, UsernameFragmentInjector,
        DownloadDialogCallback, SignInFragmentInjector {
        /**
         * Delegates, so each call builds a new factory from the same activity component and key
         * set.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            return activityComponentImpl.getHiltInternalFactoryFactory()
        }

        /**
         * Only these two BaseFragment types are handled here; any other passes through unchanged.
         */
        override fun injectBaseFragment(fragment: BaseFragment) {
            when (fragment) {
                is MixesFragment -> injectMixes(fragment)
                is SignInFragment -> injectSignIn(fragment)
            }
        }

        /**
         * Only these three dialog types are handled; any other dialog passes through unchanged.
         */
        override fun injectBaseDialogFragment(dialog: BaseDialogFragment) {
            when (dialog) {
                is SaveMixDialog -> injectSaveMixDialog(dialog)
                is AlarmDialog -> injectAlarmDialog(dialog)
                is PremiumTrialDialog -> injectPremiumTrialDialog(dialog)
            }
        }

        /**
         * The auth repository and one auth manager come from static helpers, googleAuthManager is
         * a new instance per injection, and the remaining fields are root singletons; dataManager
         * receives the Json instance.
         */
        override fun injectSettings(settingsFragment: SettingsFragment) {
            settingsFragment.billingClientManager=appComponent.billingClientManager.get()
            settingsFragment.inAppRating=appComponent.inAppReviewManager.get()
            settingsFragment.analyticsManager=appComponent.analyticsLogger.get()
            settingsFragment.authManager=AuthProviders.provideAuthRepository(appComponent.servicesModule)
            settingsFragment.facebookAuthManager=AuthProviders.provideFacebookAuthManager(appComponent.appModule)
            settingsFragment.googleAuthManager=AppComponent.createGoogleAuthManager(appComponent)
            settingsFragment.mixDao=appComponent.mixDao.get()
            settingsFragment.dataManager=appComponent.appInfo.get()
            settingsFragment.preferences=appComponent.preferenceStorage.get()
        }

        /**
         * Shared module manager and ad helper; MixesFragment is routed here from
         * injectBaseFragment.
         */
        fun injectMixes(mixesFragment: MixesFragment) {
            mixesFragment.onDemandModulesManager=appComponent.onDemandModulesManager.get()
            mixesFragment.adHelper=appComponent.adsManager.get()
        }

        /**
         * Only the shared module manager; the mixer screen's other dependencies arrive through
         * MixerViewModel.
         */
        override fun injectMixer(mixerFragment: MixerFragment) {
            mixerFragment.onDemandModulesManager=appComponent.onDemandModulesManager.get()
        }

        /**
         * Shared module manager and analytics logger.
         */
        override fun injectSounds(soundsFragment: SoundsFragment) {
            soundsFragment.onDemandModulesManager=appComponent.onDemandModulesManager.get()
            soundsFragment.analyticsManager=appComponent.analyticsLogger.get()
        }

        /**
         * The options dialog gets only the analytics logger.
         */
        override fun injectMoreMixOptionsDialog(dialog: MoreMixOptionsDialog) {
            dialog.analyticsManager = appComponent.analyticsLogger.get()
        }

        /**
         * The settings field receives the shared remote config repository.
         */
        fun injectSaveMixDialog(dialog: SaveMixDialog) {
            dialog.adHelper = appComponent.adsManager.get()
            dialog.settings = appComponent.remoteConfigRepository.get()
        }

        /**
         * A new Google auth manager per injection; the other auth manager comes from the static
         * helper on appModule.
         */
        override fun injectSignIn(signInFragment: SignInFragment) {
            signInFragment.facebookAuthManager=AuthProviders.provideFacebookAuthManager(appComponent.appModule)
            signInFragment.googleAuthManager=AppComponent.createGoogleAuthManager(appComponent)
        }

        /**
         * The trial dialog shares the billing manager and ad helper with the purchases screen.
         */
        fun injectPremiumTrialDialog(dialog: PremiumTrialDialog) {
            dialog.billingClientManager = appComponent.billingClientManager.get()
            dialog.adManager = appComponent.adsManager.get()
        }

        /**
         * The download dialog shares the same module manager as the fragments above.
         */
        override fun injectDownloadModuleDialog(dialog: DownloadModuleDialog) {
            dialog.onDemandModulesManager = appComponent.onDemandModulesManager.get()
        }

        // The alarm dialog holds no injected field; its view model comes from the factory.
        fun injectAlarmDialog(dialog: AlarmDialog) {}

        /**
         * Sets nothing, like each empty inject method that follows.
         */
        fun injectMixBackgroundPicker(picker: MixBackgroundPicker) {}

        fun injectCommunityPagerFragment(fragment: CommunityPagerFragment) {}

        fun injectRatingDialog(dialog: RatingDialog) {}

        fun injectCommunityOnboardingFragment(fragment: CommunityOnboardingFragment) {}

        internal fun injectRegisterFragment(fragment: RegisterFragment) {}

        fun injectTimerDialog(dialog: TimerDialog) {}

        /**
         * Empty override required by UsernameFragmentInjector.
         */
        override fun injectManageUsernameFragment(fragment: ManageUsernameFragment) {}

        fun injectMixesPagerFragment(fragment: MixesPagerFragment) {}

        fun injectConsentDialog(dialog: ConsentDialog) {}

        fun injectAlarmMixesDialog(dialog: AlarmMixesDialog) {}

        fun injectMixPlayerFragment(fragment: MixPlayerFragment) {}

        /**
         * Empty override required by CustomTimerDialogInjector; the dialog's view model carries
         * its dependencies.
         */
        override fun injectCustomTimerDialog(dialog: CustomTimerDialog) {}

        fun injectForgotPasswordFragment(fragment: ForgotPasswordFragment) {}

        fun injectAlarmsFragment(fragment: AlarmsFragment) {}

        fun injectLoginFragment(fragment: LoginFragment) {}

        /**
         * Empty override required by SoundViewPagerInjector.
         */
        override fun injectSoundViewPagerFragment(fragment: SoundViewPagerFragment) {}
    }

    /**
     * Holds mutable state, so each builder should serve one build; build() throws
     * NullPointerException through !! if service() was not called first.
     */
    class ServiceCBuilder(val appComponent: AppComponent) : ServiceComponentBuilder {
        var service: Service?= null

        override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

        override fun build(): ServiceComponent = ServiceComponentImpl(appComponent, service!!)
    }

    /**
     * viewModelLifecycle() returns the builder without storing its argument; only the
     * SavedStateHandle is kept, and build() throws NullPointerException if savedStateHandle() was
     * not called first.
     */
    class ViewModelCBuilder(val appComponent: AppComponent, val activityRetainedComponentImpl: ActivityRetainedComponentImpl) : ViewModelComponentBuilder {
        var savedStateHandle: SavedStateHandle?= null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, savedStateHandle!!)
    }

    /**
     * Carries the activity component so each fragment component can reuse its view model factory;
     * fragment() must come before build().
     */
    class FragmentCBuilder(
        val appComponent: AppComponent,
        val activityRetainedComponentImpl: ActivityRetainedComponentImpl,
        val activityComponentImpl: ActivityComponentImpl
    ) : FragmentComponentBuilder {
        var fragment: Fragment?= null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): FragmentComponent = FragmentComponentImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl, fragment!!)
    }

    /**
     * activity() must come before build(), which throws NullPointerException through !! otherwise.
     */
    class ActivityCBuilder(val appComponent: AppComponent, val activityRetainedComponentImpl: ActivityRetainedComponentImpl) : ActivityComponentBuilder {
        var activity: Activity?= null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        override fun build(): ActivityComponent = ActivityComponentImpl(appComponent, activityRetainedComponentImpl, activity!!)
    }

    /**
     * The SavedStateHandleHolder is not stored, and build() needs no input, so each call yields a
     * new retained component.
     */
    class ActivityRetainedCBuilder(val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(appComponent)
    }
}
