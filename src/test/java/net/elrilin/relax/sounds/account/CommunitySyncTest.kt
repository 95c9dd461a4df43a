/*
 * Builds each test on an in-memory Room database seeded by raw SQL, a Firebase email account and a
 * community user registered on a CommunityServer, then drives the sync worker, sign-out or account
 * deletion and checks the server, the database and the prefs. setUp must run first: WorkManager is
 * re-initialized with workerFactory, and that factory and signOutUseCase read the lateinit fields
 * only when called, so those fields must be set before any worker is built. runSync skips
 * WorkManager scheduling by building WorkerParameters itself and calling doWork directly. tearDown
 * closes the database and the server, then ends the app process.
 */
package net.elrilin.relax.sounds.account

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.core.CommunityMaintenanceUseCase
import app.core.ListState
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.FacebookLogin
import com.facebook.FacebookSdk
import community.server.CommunityServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.CommunityRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.di.modules.AppModule
import net.elrilin.relax.sounds.domain.community.DownloadCommunityDataUseCase
import net.elrilin.relax.sounds.domain.community.MakeAllMyMixesPublicUseCase
import net.elrilin.relax.sounds.domain.community.SyncCommunityDatabasesWorker
import net.elrilin.relax.sounds.domain.community.UploadCommunityDataUseCase
import net.elrilin.relax.sounds.domain.signin.CreateUserUseCase
import net.elrilin.relax.sounds.domain.signin.DeleteAccountUseCase
import net.elrilin.relax.sounds.domain.signin.SignOutUseCase
import net.elrilin.relax.sounds.utils.auth.AuthManagerImpl
import net.elrilin.relax.sounds.utils.auth.EmailAuthManagerImpl
import net.elrilin.relax.sounds.utils.auth.GoogleAuthManagerImpl
import net.elrilin.relax.sounds.start.endAppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The community sync worker, sign-out and account deletion against the replacement server, with
 * the parts built as AppComponent and SyncCommunityDatabasesWorkerFactory build them. The device
 * holds one own mix (id 2 "Rainy night": rain 40) and a signed-in email account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunitySyncTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = Dispatchers.IO
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own server,
     * which tearDown closes.
     */
    private val server = CommunityServer()
    /**
     * Built from the server's base URL when the field is initialized, so server must be declared
     * above it.
     */
    private val api = webService(server.baseUrl)
    private val json = AppModule().provideJson()
    /**
     * All lateinit fields are set in setUp; reading one earlier throws
     * UninitializedPropertyAccessException, including from inside workerFactory or signOutUseCase.
     */
    private lateinit var db: AppDatabase
    private lateinit var prefs: SharedPreferenceStorage
    private lateinit var mixRepository: MixRepository
    private lateinit var communityRepository: CommunityRepositoryImpl
    private lateinit var accountAuth: AuthManagerImpl
    private lateinit var workManager: WorkManager

    /**
     * Every key reads as an empty LiveData, so the download use case gets no remote config value.
     */
    private val remoteConfig = RemoteConfig2(object : RemoteConfigDataSource {
        override suspend fun syncStrings() {}
        override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
        override fun getString(s: String): LiveData<String> = MutableLiveData()
    })

    /**
     * Built anew on each call, so it uses the workManager and accountAuth that setUp assigned.
     */
    private fun signOutUseCase() = SignOutUseCase(
        accountAuth, FacebookLogin(), GoogleAuthManagerImpl(context),
        CommunityMaintenanceUseCase(dispatcher, workManager), prefs, dispatcher
    )

    /** SyncCommunityDatabasesWorkerFactory's wiring, with this test's database and server. */
    private val workerFactory = object : WorkerFactory() {
        // workerClassName is ignored: every request this factory serves gets a
        // SyncCommunityDatabasesWorker, including the delayed request in
        // signOutCancelsCommunityWork.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
            SyncCommunityDatabasesWorker(
                appContext, workerParameters,
                UploadCommunityDataUseCase(accountAuth, prefs, mixRepository, communityRepository, api, json, dispatcher),
                DownloadCommunityDataUseCase(remoteConfig, communityRepository, api, accountAuth, json, dispatcher),
                signOutUseCase()
            )
    }

    @Before
    fun setUp() = runBlocking {
        // FacebookLogin is built for sign-out and deletion, so the SDK gets an application id and
        // client token before sdkInitialize.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        // Clears any WorkManager left by an earlier test; WorkManager.initialize throws if an
        // instance is already set, and the new one must carry this instance's factory.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        workManager = WorkManager.getInstance(context)

        // Main-thread queries are allowed because column() and the runBlocking test bodies query
        // on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // Each inserted row refers only to ids inserted above it: sound 1 is in category 1, mix 2
        // is in mix category 2, and the SoundMix row links mix 2 to sound 1 at volume 40.
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (1, 'nature', 1)")
            execSQL("INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, isVisible) VALUES (1, 'rain', 'rain.ogg', 'ic_rain', 0, 1, 50, 0, 1)")
            execSQL("INSERT INTO MixCategories (id, categoryKey, isVisible) VALUES (2, 'my_mixes', 1)")
            // isMyMix 1 with isPublic 0: the mix is the user's own but private, so the sync test
            // makes it public before it runs the worker.
            execSQL("INSERT INTO Mixes (id, titleKey, customName, isPro, mixCategoryId, isCustom, isVisible, duration, sequence, isFavorite, flags, isMyMix, systemId, isPublic) VALUES (2, 'rainy', 'Rainy night', 0, 2, 1, 1, 0, 1, 0, 0, 1, 0, 0)")
            execSQL("INSERT INTO SoundMix (mixId, soundId, volume) VALUES (2, 1, 40)")
        }
        prefs = SharedPreferenceStorage(context)
        mixRepository = MixRepository(db.mixDao(), db.deletedUserMixDao(), prefs)
        communityRepository = CommunityRepositoryImpl(
            db.localMixStatisticsDao(), db.localSoundStatisticsDao(), db.deletedUserMixDao(),
            db.globalStatisticsDao(), db.mixSoundStatisticsDao(), db.mixDao(),
            db.globalUserMixDao(), db.globalUserMixSoundDao(), db.soundMixDao(), prefs
        )
        // The email account is created on a fresh FirebaseAuth, and AuthManagerImpl wraps that
        // same instance, so both see the same current user.
        val auth = freshFirebaseAuth()
        EmailAuthManagerImpl(auth).createUserWithEmail("listener@example.com", "secret1")
        accountAuth = AuthManagerImpl(auth)
        // Registers "calm_listener" on the server and stores the user id in prefs;
        // syncOfAnUnknownUserSignsOut later deletes this user with that id and the account's user
        // key.
        CreateUserUseCase(prefs, accountAuth, api, dispatcher)("calm_listener")
        // runBlocking returns the value of its last expression; Unit makes setUp return Unit,
        // which JUnit needs of a test method.
        Unit
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
        endAppProcess()
    }

    /** Runs the sync worker once, built by the factory as WorkManager would. */
    private fun runSync(): ListenableWorker.Result = runBlocking {
        // One single-thread executor serves as both the worker's background executor and its task
        // executor.
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Arguments in order: a random work id, empty input, no tags, default runtime extras, run
        // attempt 0, generation 0, the executors, the factory, then progress and foreground
        // updaters that throw, so a worker that reports progress or goes foreground would fail
        // here.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
        )
        // The cast is needed because createWorker returns ListenableWorker; calling doWork
        // directly skips constraints and retries and hands back the worker's Result.
        val worker = workerFactory.createWorker(context, SyncCommunityDatabasesWorker::class.java.name, params)
        (worker as SyncCommunityDatabasesWorker).doWork()
    }

    /**
     * Reads the first column of each row as a string, in query order, until moveToNext returns
     * false; numbers come back as text, so a count of 1 reads as "1". use closes the cursor.
     */
    private fun column(sql: String): List<String> = db.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /**
     * After sign-in all own mixes are public; the sync uploads them with the play
     * statistics, stores the community id the server gives, and downloads the community into the
     * global tables.
     */
    @Test
    fun syncUploadsMyMixesAndDownloadsTheCommunity() = runBlocking {
        // Makes the own mix 2 public so the upload includes it.
        MakeAllMyMixesPublicUseCase(mixRepository, dispatcher)(true)
        // Logs one play of system mix 7, which should come back as count 1 in the global
        // statistics after upload and download.
        communityRepository.addSystemMixLog(7)

        assertEquals(ListenableWorker.Result.success(), runSync())

        // The server holds the one uploaded mix and gives it community id 1, which the sync writes
        // back on mix 2's row.
        assertEquals(listOf("Rainy night"), server.mixTitles())
        assertEquals(1L, mixRepository.getMix(2)!!.communityMixId)
        // The download fills the global tables: the title, the count 1 for mix 7, and rain's
        // volume 40 from the seeded SoundMix row.
        assertEquals(listOf("Rainy night"), column("SELECT title FROM GlobalUserMixes"))
        assertEquals(listOf("1"), column("SELECT count FROM GlobalSystemMixStatistics WHERE mixId = 7"))
        assertEquals(listOf("40"), column("SELECT volume FROM GlobalUserMixSounds"))
    }

    /** Sign-out clears the community user and cancels the community work. */
    @Test
    fun signOutCancelsCommunityWork() = runBlocking {
        // The one-hour delay keeps the request ENQUEUED, not running, when sign-out cancels it.
        val pending = OneTimeWorkRequestBuilder<SyncCommunityDatabasesWorker>()
            .setInitialDelay(1, java.util.concurrent.TimeUnit.HOURS).build()
        // result.get() blocks until the request is stored, so the cancel that follows can find it.
        workManager.enqueue(pending).result.get()

        signOutUseCase()(Unit)
        // Runs any work that sign-out queued on the main looper before the checks.
        idleMain()

        // Sign-out resets the stored user id to 0 and drops the user key.
        assertEquals(0L, prefs.userId)
        assertNull(accountAuth.getUserKey())
        // get() blocks until the work info is read; CANCELLED shows that sign-out reached this
        // request through the WorkManager that setUp built.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(pending.id).get()!!.state)
    }

    /**
     * After re-authentication the account is deleted on the server and on the device.
     */
    @Test
    fun deleteAccountAfterReauthentication() = runBlocking {
        // Re-authenticates with the password given at sign-up in setUp.
        accountAuth.reauthenticate("secret1")
        val delete = DeleteAccountUseCase(accountAuth, FacebookLogin(), GoogleAuthManagerImpl(context), api, prefs, mixRepository, dispatcher)
        // The result is Loaded(Unit); the server then lists no user names and the device keeps
        // neither a user key nor a user id.
        assertEquals(ListState.Loaded(Unit), delete(Unit))

        assertEquals(emptyList<String>(), server.userNames())
        assertNull(accountAuth.getUserKey())
        assertEquals(0L, prefs.userId)
    }

    /** An upload answered 404 (the user is gone from the server) fails and signs out. */
    @Test
    fun syncOfAnUnknownUserSignsOut() = runBlocking {
        // The server forgets the user; the device still holds it.
        api.deleteUser(prefs.userId, accountAuth.getUserKey()!!, 0).execute()

        // The result is failure, not retry, and the session on the device is gone as well: user id
        // 0 and no user key.
        assertEquals(ListenableWorker.Result.failure(), runSync())
        assertEquals(0L, prefs.userId)
        assertNull(accountAuth.getUserKey())
    }
}
