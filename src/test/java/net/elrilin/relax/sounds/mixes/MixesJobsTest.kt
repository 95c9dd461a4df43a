package net.elrilin.relax.sounds.mixes

import android.app.Application
import androidx.room.Room
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.FavoriteMixAction
import app.core.MixerShareUrlParams
import app.core.UpdateMixSoundsParams
import app.core.SoundRepository
import app.core.getOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.data.AppDatabase
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.domain.mixes.DeleteMixUseCase
import net.elrilin.relax.sounds.domain.mixes.LoadMixTabCategoriesUseCase
import net.elrilin.relax.sounds.domain.mixes.SetFavoriteMixActionUseCase
import net.elrilin.relax.sounds.domain.mixes.UpdateMixSoundsUseCase
import net.elrilin.relax.sounds.domain.models.Sound
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixShareUrlUseCase
import net.elrilin.relax.sounds.domain.sharemix.GenerateMixerShareUrlUseCase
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
}
