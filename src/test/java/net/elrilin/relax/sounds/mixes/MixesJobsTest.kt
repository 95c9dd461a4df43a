package net.elrilin.relax.sounds.mixes

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.DownloadState
import app.core.ListState
import app.core.MixActionListener
import app.core.MixFlowUseCase
import app.core.MixViewHolder
import app.core.MixerListAdapter
import app.core.MixPlayerFragmentArgs
import app.core.MixerShareUrlParams
import app.core.MixerViewModelDelegate
import app.core.MusicPlayer
import app.core.OnDemandModulesManager
import app.core.PurchaseState
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.SoundRepository
import app.core.SoundSource
import app.core.UpdateMixSoundsParams
import app.core.UserSessionDelegate
import app.core.CommunityMaintenanceUseCase
import app.core.getOrNull
import app.core.toSound
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.mixes.DeleteMixUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixDetailsUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixTabCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.MixPagingSourceFactory
import net.elrilin.relax.sounds.domain.mixes.MixesFilter
import net.elrilin.relax.sounds.domain.mixes.PagingMixesByCategoryUseCase
import net.elrilin.relax.sounds.domain.mixes.PlayMixUseCase
import net.elrilin.relax.sounds.domain.mixes.SaveMixUseCase
import net.elrilin.relax.sounds.domain.mixes.SetFavoriteMixActionUseCase
import net.elrilin.relax.sounds.domain.mixes.UpdateMixSoundsUseCase
import net.elrilin.relax.sounds.domain.models.Mix
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixerShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.PlaySharedMixUseCase
import net.elrilin.relax.sounds.ui.mixes.MixViewModel
import net.elrilin.relax.sounds.ui.mixes.edit.SaveMixViewModel
import net.elrilin.relax.sounds.ui.mixes.pager.MixesPagerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mixes jobs through their use cases, built as AppComponent builds them, on an in-memory
 * database holding two sounds, one category and one mix (id 1 "Night rain": rain 30, wind 70).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixesJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Passed to every use case; Unconfined starts their work in the calling thread rather than
     * posting it to another dispatcher.
     */
    private val dispatcher = Dispatchers.Unconfined
    /**
     * Rebuilt in setUp for each test, because the repositories need the freshly seeded database.
     */
    private lateinit var db: AppDatabase
    private lateinit var prefs: SharedPreferenceStorage
    private lateinit var mixRepository: MixRepository
    private lateinit var soundRepository: SoundRepository

    private val analytics = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {}
        override fun setUserProperty(name: String, value: String) {}
    }

    @Before
    fun setUp() {
        // In-memory, so each test starts from an empty schema. Main-thread queries are allowed
        // because the Robolectric test thread is the main thread, and Room would refuse them
        // otherwise.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // Seeds through the raw helper, not the DAOs, and columns left out of each INSERT take the
        // table's defaults. Mix category 5 is the id the tab and paging tests look for. Both mix
        // sounds are stored away from their default volume of 50 (30 and 70), so the play tests
        // can tell mix volumes from defaults.
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO SoundCategories (id, categoryKey, isVisible) VALUES (1, 'nature', 1)")
            execSQL("INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, isVisible) VALUES (1, 'rain', 'rain.ogg', 'ic_rain', 0, 1, 50, 0, 1)")
            execSQL("INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, isVisible) VALUES (2, 'wind', 'wind.ogg', 'ic_wind', 0, 1, 50, 0, 1)")
            execSQL("INSERT INTO MixCategories (id, categoryKey, isVisible) VALUES (5, 'sleep', 1)")
            execSQL("INSERT INTO Mixes (id, titleKey, customName, isPro, mixCategoryId, isCustom, isVisible, duration, sequence, isFavorite, flags, isMyMix, systemId, isPublic) VALUES (1, 'night', 'Night rain', 0, 5, 0, 1, 0, 1, 0, 0, 0, 1, 0)")
            execSQL("INSERT INTO SoundMix (mixId, soundId, volume) VALUES (1, 1, 30)")
            execSQL("INSERT INTO SoundMix (mixId, soundId, volume) VALUES (1, 2, 70)")
        }
        prefs = SharedPreferenceStorage(context)
        // Built on the same database the SQL above wrote to, so the repositories see the seeded
        // rows.
        mixRepository = MixRepository(db.mixDao(), db.deletedUserMixDao(), prefs)
        soundRepository = SoundRepository(db.soundMixDao(), db.soundDao())
    }

    @After
    fun tearDown() = db.close()

    /** Runs the main looper (viewModelScope) until [read] gives a value. */
    private fun <T> awaitValue(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /**
     * A non-premium session: premiumFlow gives false once, and the shared flows never emit because
     * nothing emits into them.
     */
    private val session = object : UserSessionDelegate {
        override val purchaseState = PurchaseState.Default
        override val purchaseStateFlow = MutableSharedFlow<PurchaseState>()
        override val purchasesFlow = MutableSharedFlow<Any>()
        override val premiumFlow = flowOf(false)
        override val isSignedInFlow = MutableSharedFlow<Boolean>()
        override fun connectBilling() {}
        override fun disconnectBilling() {}
    }

    /**
     * An empty mixer: no current mix, no sounds, and flows that never emit.
     */
    private val mixerDelegate = object : MixerViewModelDelegate {
        override var currentMix: Mix? = null
        override var sounds: List<Sound> = emptyList()
        override val remainingTime = MutableSharedFlow<Long>()
        override val soundsState = emptyFlow<List<Sound>>()
        override val mixState = emptyFlow<ListState<Mix>>()
        override fun cancelTimer() {}
        override fun setTimer(millisInFuture: Long) {}
    }

    /** MixViewModel as AppComponent builds it. */
    private fun mixViewModel() = MixViewModel(
        MixFlowUseCase(mixRepository, soundRepository, modules, dispatcher),
        GenerateMixShareUrlUseCase(mixRepository, soundRepository, dispatcher),
        DeleteMixUseCase(mixRepository, analytics, dispatcher),
        SetFavoriteMixActionUseCase(mixRepository, dispatcher),
        PagingMixesByCategoryUseCase(mixRepository, prefs, null, soundRepository, dispatcher),
        mixerDelegate)

    /**
     * Built on the same repositories and prefs the tests read back, so a save can be checked in
     * the database.
     */
    private fun saveMixViewModel() = SaveMixViewModel(LoadMixCategoriesUseCase(mixRepository, dispatcher),
        LoadMixDetailsUseCase(mixRepository, soundRepository, dispatcher),
        SaveMixUseCase(mixRepository, prefs, analytics, dispatcher), session)

    @Test
    fun browseByTab_builtInTabsComeFirstThenTheStoredCategories() {
        // The pager view model loads its tabs on the main looper, which is why awaitValue is used
        // below.
        val pager = MixesPagerViewModel(session, LoadMixTabCategoriesUseCase(mixRepository, dispatcher),
            CommunityMaintenanceUseCase(prefs, dispatcher))
        val tabs = awaitValue { pager.tabCategories.value }
        // Three built-in tabs come first, then the one stored mix category, whose serverId is its
        // database id 5.
        assertEquals(listOf("favorite", "my_mixes", "new", "sleep"), tabs.map { it.categoryName })
        assertEquals(5L, tabs.last().serverId)
    }

    @Test
    fun favourite_markedInTheListIsSeenOnTheFavouritesTab() {
        val vm = mixViewModel()
        val owner = object : LifecycleOwner {
            // Put straight into RESUMED and never destroyed, so the lifecycle scope that
            // submitData runs in stays active.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        // the list of a tab, its heart passed on to the view model as MixesFragment does
        val adapter = MixerListAdapter(null, owner, null, null, object : MixActionListener {
            override fun onItemClick(position: Int, mix: Mix?) {}
            // Passes the heart on to the view model as the tab's fragment would; mix is expected
            // to be non-null here.
            override fun onFavoriteClick(mix: Mix?, isFav: Boolean) = vm.setFavoriteMix(mix!!.id, isFav)
            override fun onMoreClick(mix: Mix?) {}
        })
        // A fixed one-item page holding the seeded mix. The adapter applies it on the main looper,
        // so the item count is waited for.
        adapter.submitData(owner.lifecycle, PagingData.from(listOf(mix(1))))
        awaitValue { adapter.itemCount.takeIf { it > 0 } }
        // The row layout is inflated from the parent's context, which carries the app theme here.
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.AppTheme))
        // Asks for view type 1 and casts the holder to MixViewHolder, so a different holder for
        // that type fails the test with ClassCastException.
        val row = adapter.onCreateViewHolder(parent, 1) as MixViewHolder
        // Position 0 is the only item, mix 1.
        adapter.onBindViewHolder(row, 0)
        assertEquals("Night rain", row.binding.titleText.text.toString())
        // The click goes through the adapter's listener to setFavoriteMix. The favourites page is
        // then polled, because the update runs asynchronously.
        row.binding.favoriteToggle.performClick()
        awaitValue { page(0, MixesFilter.FAVORITES).takeIf { it.isNotEmpty() } }
        assertEquals(listOf(1L), page(0, MixesFilter.FAVORITES))
        // Unmarking through the view model empties the favourites tab again.
        vm.setFavoriteMix(1, false)
        awaitValue { page(0, MixesFilter.FAVORITES).takeIf { it.isEmpty() } }
    }

    @Test
    fun shareFromTheList_sendsTheLinkOfTheMix() {
        val vm = mixViewModel()
        // The link joins three parts with &: the custom name with its space turned into an
        // underscore (Night_rain), the sound ids comma-joined (1,2), and their volumes in the same
        // order (30,70).
        vm.shareMix(1)
        assertEquals("http://www.mixshare.example/share?Night_rain&1,2&30,70", awaitValue { vm.shareUrlEvent.value }.peekContent())
    }

    @Test
    fun deleteMix_afterConfirming() {
        mixViewModel().deleteMix(1)
        // Unit.takeIf yields non-null only once getMix(1) returns null, so this waits until the
        // row is gone.
        awaitValue { Unit.takeIf { runBlocking { mixRepository.getMix(1) } == null } }
    }

    /** Stands for the fragment and dialog navigators: it only records where the graph leads. */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * Graph nodes of this navigator's type become plain NavDestinations named after it.
         */
        override fun createDestination() = NavDestination(name)
        /**
         * Returning the destination tells NavController the navigation happened, so it pushes a
         * back stack entry without showing anything.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun timedPlayer_theLinkOfAMixWithADurationOpensThePlayerWithIt() {
        val nav = NavController(context)
        // setGraph inflates nav_main and needs a navigator for every node type the graph holds, so
        // both are added first.
        nav.navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
        nav.navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
        nav.setGraph(R.xml.nav_main)
        // the link MixesFragment opens for a mix with a duration
        nav.navigate(Uri.parse("app://bliss/mixPlayer?mixId=1&mixDuration=90000"))
        // The deep link matches the mix player destination, and its query parameters become that
        // destination's arguments.
        assertEquals(R.id.mixPlayerFragment, nav.currentDestination?.id)
        val args = MixPlayerFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        // mixDuration arrives as args.duration, 90000 ms, passed through unchanged.
        assertEquals(1L to 90000L, args.mixId to args.duration)
    }

    /** The wind sound as the mixer holds it, at the given volume. */
    private fun wind(volume: Int) =
        Sound(2, "wind.ogg", "ic_wind", false, volume, "wind", 1, 0, null, null, 2, 10, true, null, "nature", null, true, 0)

    @Test
    fun overwriteSounds_theMixTakesTheMixerSounds() = runBlocking {
        // Replaces the mix's sounds with the given list. Before: rain 30 and wind 70. After: only
        // wind at 90.
        UpdateMixSoundsUseCase(mixRepository, dispatcher)(UpdateMixSoundsParams(1, listOf(wind(90))))
        assertEquals(listOf(2L to 90), soundRepository.getMixSounds(1).map { it.soundId to it.volume })
    }

    @Test
    fun shareFromMixer_linkOfTheMixerSoundsUnderTheMixName() = runBlocking {
        // Uses the sounds passed in, not those stored for mix 1, but takes the mix's name:
        // Night_rain, id 2, volume 40.
        val url = GenerateMixerShareUrlUseCase(mixRepository, analytics, dispatcher)(MixerShareUrlParams(1L, listOf(wind(40)))).getOrNull()
        assertEquals("http://www.mixshare.example/share?Night_rain&2&40", url)
    }

    private val played = mutableListOf<SoundSource>()

    /**
     * Records what it is asked to play. isPlaying and hasPlayers are true once any source has been
     * added, clearSounds empties the record, and every other call does nothing.
     */
    private val player = object : MusicPlayer {
        override val playerStateFlow: Flow<PlayerState> = emptyFlow()
        override val playbackTimeFlow: Flow<Long> = emptyFlow()
        override fun isPlaying() = played.isNotEmpty()
        override fun hasPlayers() = played.isNotEmpty()
        override suspend fun addSounds(sounds: Array<out SoundSource>) { played += sounds }
        override suspend fun seekTo(fileKey: String, progress: Long) {}
        override suspend fun deleteSounds(soundKeys: Array<out String>) {}
        override suspend fun pause(fadeOutMillis: Long) {}
        override suspend fun updateSoundVolumePercentage(fileKey: String, volume0to100: Int) {}
        override suspend fun clearSounds() { played.clear() }
        override suspend fun play(fadeInMillis: Long) {}
        override suspend fun getBufferedPercentage(fileKey: String) = 0
    }

    /**
     * Every key reads back as a LiveData with no value, and syncing does nothing.
     */
    private val remoteConfig = RemoteConfig2(object : RemoteConfigDataSource {
        override suspend fun syncStrings() {}
        override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
        override fun getString(s: String): LiveData<String> = MutableLiveData()
    })

    /**
     * Reports no installed modules through its flow, yet answers true for any name in
     * isModuleInstalled. It is declared after mixViewModel uses it; that works because
     * mixViewModel runs only inside tests, once every field is set.
     */
    private val modules = object : OnDemandModulesManager {
        override fun getInstalledModules() = flowOf(emptyList<String>())
        override fun getInstallStatus() = emptyFlow<DownloadState>()
        override fun installModules(moduleNames: Array<String>, activity: WeakReference<Activity>, callback: (DownloadState) -> Unit) {}
        override fun isModuleInstalled(moduleName: String) = true
        override fun cancelInstall() {}
    }

    /**
     * A new repository on each call, built over the same database.
     */
    private fun mixerRepository() = MixerRepository(db.playerDao(), db.soundMixDao())

    /** The played sources as (file, volume). */
    private fun playedFiles() = played.map { it.fileKey to (it.getVolume() * 100).toInt() }

    /** The ids of the first page of a tab (MixesFragment's arguments: category id, filter). */
    private fun page(categoryId: Long, filter: Long): List<Long> = runBlocking {
        // A fresh use case and paging source on each call, so each page reflects the database as
        // it is now.
        val paging = PagingMixesByCategoryUseCase(mixRepository, prefs, null, soundRepository, dispatcher)
        val source = MixPagingSourceFactory(MixesFilter.of(categoryId, filter), paging).invoke()
        // One refresh load from the start (key null), up to 10 items, no placeholders. A result
        // other than Page fails the cast.
        val result = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
        (result as PagingSource.LoadResult.Page<Int, MixWithSounds>).data.map { it.mix.id }
    }

    private fun mix(id: Long): Mix = runBlocking {
        // The stored mix must exist, or !! throws.
        val entity = mixRepository.getMix(id)!!
        // The category name is fixed to sleep, the seeded mix category, and the two lists after
        // isFavorite are left empty.
        Mix(entity.id, entity.imageUrl, entity.isPro, entity.titleKey, entity.customName, entity.mixCategoryId, "sleep",
            entity.descriptionKey, entity.isCustom, entity.alarmTime, entity.flags,
            soundRepository.getSounds(id).map { it.toSound() }, entity.isVisible, entity.duration, entity.sequence,
            entity.isFavorite, emptyList(), emptyList(), entity.isPublic, entity.userId, entity.username, entity.isMyMix,
            entity.systemId)
    }

    @Test
    fun eachTabPagesItsMixes() {
        // Mix 1 sits in category 5. No seeded mix is a favourite, so the favourites tab is empty.
        assertEquals(listOf(1L), page(5, MixesFilter.CATEGORY))
        assertEquals(emptyList<Long>(), page(0, MixesFilter.FAVORITES))
    }

    @Test
    fun playMix_fillsTheMixerWithItsSoundFilesAtTheirVolumes() = runBlocking {
        // Sends mix 1's sounds to the player at the mix's volumes, 30 and 70 rather than the
        // default 50, and records it as the current mix.
        PlayMixUseCase(soundRepository, mixerRepository(), prefs, analytics, player, remoteConfig, dispatcher)(mix(1))

        assertEquals(listOf("rain.ogg" to 30, "wind.ogg" to 70), playedFiles())
        assertEquals(1L, prefs.currentMixId)
    }

    @Test
    fun saveMix_newNameIsStored_aNameAlreadyUsedIsRefused() {
        val form = saveMixViewModel()
        form.mixName.value = "Evening"
        // single() needs exactly one stored mix category, and the seed provides one (sleep).
        form.selectedCategory.value = awaitValue { form.categories.value }.single()
        form.imageUrl.value = "mix_bg_ocean"
        // Saves with mix 1's sounds. On success the new mix's id becomes prefs.currentMixId, which
        // the next lines read back.
        form.saveMix(0, mix(1).sounds)
        awaitValue { form.saveResult.value as? ListState.Loaded }
        val stored = runBlocking { mixRepository.getMix(prefs.currentMixId)!! }
        // The name and image come from the form, and the stored mix is public.
        assertEquals(Triple("Evening", "mix_bg_ocean", true), Triple(stored.customName, stored.imageUrl, stored.isPublic))

        // Saving the same name a second time ends in an Error state.
        form.saveMix(0, mix(1).sounds)
        awaitValue { form.saveResult.value as? ListState.Error }
    }

    @Test
    fun sharedLink_playsTheSameSoundsAtTheirVolumes() = runBlocking {
        // The name now holds &, the character that also separates the link's parts, to check that
        // the name still comes back whole.
        db.openHelper.writableDatabase.execSQL("UPDATE Mixes SET customName = 'Rain & wind' WHERE id = 1")
        val url = GenerateMixShareUrlUseCase(mixRepository, soundRepository, dispatcher)(1).getOrNull()!!
        // Plays the link as a received share would. The mix comes back under its name, and the
        // player gets the same files at the same volumes.
        val shared = PlaySharedMixUseCase(mixerRepository(), prefs, player, modules, remoteConfig, dispatcher)(url).getOrNull()!!

        assertEquals("Rain & wind", shared.customName)
        assertEquals(listOf("rain.ogg" to 30, "wind.ogg" to 70), playedFiles())
    }

    /** A link to a sound of a pack that is not installed fails, and the mixer keeps what it held. */
    @Test
    fun sharedLink_ofASoundNotInstalledLeavesTheMixerAsItWas() = runBlocking {
        // A third sound that belongs to the forest pack.
        db.openHelper.writableDatabase.execSQL("INSERT INTO Sounds (id, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, isVisible, demandModuleName) VALUES (3, 'birds', 'birds.ogg', 'ic_birds', 0, 1, 50, 0, 1, 'forest')")
        // Fills the mixer with mix 1's sounds, rain 30 and wind 70; this is the state that must
        // survive.
        mixerRepository().insertSoundsOfMix(1)
        // Delegates everything to modules except isModuleInstalled, which reports only forest as
        // missing.
        val missingForest = object : OnDemandModulesManager by modules {
            override fun isModuleInstalled(moduleName: String) = moduleName != "forest"
        }

        // The link names the mix Birds and asks for sound 3 at volume 50.
        val result = PlaySharedMixUseCase(mixerRepository(), prefs, player, missingForest, remoteConfig, dispatcher)("http://www.mixshare.example/share?Birds&3&50")

        assertTrue(result is ListState.Error)
        // single() also checks that each sound still has exactly one player row.
        assertEquals(mapOf(1L to 30, 2L to 70), db.playerDao().getPlayersWithSounds().associate { it.sound.id to it.players.single().volume })
    }
}
