package net.elrilin.relax.sounds.mixes

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.DownloadState
import app.core.FavoriteMixAction
import app.core.ListState
import app.core.MixerShareUrlParams
import app.core.MusicPlayer
import app.core.OnDemandModulesManager
import app.core.RemoteConfig2
import app.core.RemoteConfigDataSource
import app.core.SoundRepository
import app.core.SoundSource
import app.core.UpdateMixSoundsParams
import app.core.getOrNull
import app.core.toSound
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.elrilin.musicplayer.utils.PlayerState
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.models.MixWithSounds
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import net.elrilin.relax.sounds.domain.mixes.DeleteMixUseCase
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The mixes jobs through their use cases, built as AppComponent builds them, on an in-memory
 * database holding two sounds, one category and one mix (id 1 "Night rain": rain 30, wind 70).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixesJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val dispatcher = Dispatchers.Unconfined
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
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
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
        mixRepository = MixRepository(db.mixDao(), db.deletedUserMixDao(), prefs)
        soundRepository = SoundRepository(db.soundMixDao(), db.soundDao())
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun browseByTab_builtInTabsComeFirstThenTheStoredCategories() = runBlocking {
        val tabs = LoadMixTabCategoriesUseCase(mixRepository, dispatcher)(Unit).getOrNull()!!
        assertEquals(listOf("favorite", "my_mixes", "new", "sleep"), tabs.map { it.categoryName })
        assertEquals(5L, tabs.last().serverId)
    }

    @Test
    fun favourite_markAndUnmark() = runBlocking {
        val setFavorite = SetFavoriteMixActionUseCase(mixRepository, dispatcher)
        setFavorite(FavoriteMixAction(1, true))
        assertTrue(mixRepository.getMix(1)!!.isFavorite)
        setFavorite(FavoriteMixAction(1, false))
        assertEquals(false, mixRepository.getMix(1)!!.isFavorite)
    }

    @Test
    fun shareLink_holdsTitleSoundsAndVolumesAfterShare() = runBlocking {
        val url = GenerateMixShareUrlUseCase(mixRepository, soundRepository, dispatcher)(1).getOrNull()
        assertEquals("http://www.mixshare.example/share?Night_rain&1,2&30,70", url)
    }

    @Test
    fun deleteMix_removesIt() = runBlocking {
        assertEquals(true, DeleteMixUseCase(mixRepository, analytics, dispatcher)(1).getOrNull())
        assertNull(mixRepository.getMix(1))
    }

    /** The wind sound as the mixer holds it, at the given volume. */
    private fun wind(volume: Int) =
        Sound(2, "wind.ogg", "ic_wind", false, volume, "wind", 1, 0, null, null, 2, 10, true, null, "nature", null, true, 0)

    @Test
    fun overwriteSounds_theMixTakesTheMixerSounds() = runBlocking {
        UpdateMixSoundsUseCase(mixRepository, dispatcher)(UpdateMixSoundsParams(1, listOf(wind(90))))
        assertEquals(listOf(2L to 90), soundRepository.getMixSounds(1).map { it.soundId to it.volume })
    }

    @Test
    fun shareFromMixer_linkOfTheMixerSoundsUnderTheMixName() = runBlocking {
        val url = GenerateMixerShareUrlUseCase(mixRepository, analytics, dispatcher)(MixerShareUrlParams(1L, listOf(wind(40)))).getOrNull()
        assertEquals("http://www.mixshare.example/share?Night_rain&2&40", url)
    }

    private val played = mutableListOf<SoundSource>()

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

    private val remoteConfig = RemoteConfig2(object : RemoteConfigDataSource {
        override suspend fun syncStrings() {}
        override fun setAttributes(keys: Map<String, MutableLiveData<String>>) {}
        override fun getString(s: String): LiveData<String> = MutableLiveData()
    })

    private val modules = object : OnDemandModulesManager {
        override fun getInstalledModules() = flowOf(emptyList<String>())
        override fun getInstallStatus() = emptyFlow<DownloadState>()
        override fun installModules(moduleNames: Array<String>, activity: WeakReference<Activity>, callback: (DownloadState) -> Unit) {}
        override fun isModuleInstalled(moduleName: String) = true
        override fun cancelInstall() {}
    }

    private fun mixerRepository() = MixerRepository(db.playerDao(), db.soundMixDao())

    /** The played sources as (file, volume). */
    private fun playedFiles() = played.map { it.fileKey to (it.getVolume() * 100).toInt() }

    /** The ids of the first page of a tab (MixesFragment's arguments: category id, filter). */
    private fun page(categoryId: Long, filter: Long): List<Long> = runBlocking {
        val paging = PagingMixesByCategoryUseCase(mixRepository, prefs, null, soundRepository, dispatcher)
        val source = MixPagingSourceFactory(MixesFilter.of(categoryId, filter), paging).invoke()
        val result = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
        (result as PagingSource.LoadResult.Page<Int, MixWithSounds>).data.map { it.mix.id }
    }

    private fun mix(id: Long): Mix = runBlocking {
        val entity = mixRepository.getMix(id)!!
        Mix(entity.id, entity.imageUrl, entity.isPro, entity.titleKey, entity.customName, entity.mixCategoryId, "sleep",
            entity.descriptionKey, entity.isCustom, entity.alarmTime, entity.flags,
            soundRepository.getSounds(id).map { it.toSound() }, entity.isVisible, entity.duration, entity.sequence,
            entity.isFavorite, emptyList(), emptyList(), entity.isPublic, entity.userId, entity.username, entity.isMyMix,
            entity.systemId)
    }

    @Test
    fun eachTabPagesItsMixes() {
        assertEquals(listOf(1L), page(5, MixesFilter.CATEGORY))
        assertEquals(emptyList<Long>(), page(0, MixesFilter.FAVORITES))
        runBlocking { SetFavoriteMixActionUseCase(mixRepository, dispatcher)(FavoriteMixAction(1, true)) }
        assertEquals(listOf(1L), page(0, MixesFilter.FAVORITES))
    }

    @Test
    fun playMix_fillsTheMixerWithItsSoundFilesAtTheirVolumes() = runBlocking {
        PlayMixUseCase(soundRepository, mixerRepository(), prefs, analytics, player, remoteConfig, dispatcher)(mix(1))

        assertEquals(listOf("rain.ogg" to 30, "wind.ogg" to 70), playedFiles())
        assertEquals(1L, prefs.currentMixId)
    }

    @Test
    fun saveMix_newNameIsStored_aNameAlreadyUsedIsRefused() = runBlocking {
        val save = SaveMixUseCase(mixRepository, prefs, analytics, dispatcher)
        val new = mix(1).copy(id = 0, titleKey = "Evening", customName = "Evening", imageUrl = "mix_bg_ocean", isPublic = true)

        assertTrue(save(new) is ListState.Loaded)
        val stored = mixRepository.getMix(prefs.currentMixId)!!
        assertEquals("Evening" to "mix_bg_ocean", stored.customName to stored.imageUrl)
        assertTrue(save(new) is ListState.Error)
    }

    @Test
    fun overwriteSounds_replacesTheMixSounds() = runBlocking {
        val wind = mix(1).sounds.filter { it.id == 2L }.onEach { it.volume = 90 }
        UpdateMixSoundsUseCase(mixRepository, dispatcher)(UpdateMixSoundsParams(1, wind))
        assertEquals(listOf(2L to 90), soundRepository.getMixSounds(1).map { it.soundId to it.volume })
    }

    @Test
    fun sharedLink_playsTheSameSoundsAtTheirVolumes() = runBlocking {
        val url = GenerateMixShareUrlUseCase(mixRepository, soundRepository, dispatcher)(1).getOrNull()!!
        val shared = PlaySharedMixUseCase(mixerRepository(), prefs, player, modules, remoteConfig, dispatcher)(url).getOrNull()!!

        assertEquals("Night rain", shared.customName)
        assertEquals(listOf("rain.ogg" to 30, "wind.ogg" to 70), playedFiles())
    }
}
