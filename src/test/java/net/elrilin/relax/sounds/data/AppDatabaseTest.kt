/*
 * Opens the app's Room database under Robolectric with its real file name, all migrations and the
 * seeding callback. It then checks what the first open seeds and how mixes, favourites, alarms,
 * the mixer, play statistics and the selected-mix preference behave. setUp builds the database and
 * preferences before each test and tearDown closes the database. Each test builds its repositories
 * from the open database's DAOs.
 */
package net.elrilin.relax.sounds.data

import android.content.Context
import androidx.paging.PagingSource
import androidx.room.Room
import app.core.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.data.entities.SoundMixEntity
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.data.repositories.AlarmRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.CommunityRepositoryImpl
import net.elrilin.relax.sounds.data.repositories.MixRepository
import net.elrilin.relax.sounds.data.repositories.MixerRepository
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The app's own Application starts once the start area lands; the database needs only a context.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Set in setUp before every test; lateinit because Robolectric's application exists only once
     * the runner is running.
     */
    private lateinit var context: Context
    private lateinit var db: AppDatabase
    private lateinit var prefs: SharedPreferenceStorage

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Built as AppComponent builds it: same file name, migrations and callback.
        db = Room.databaseBuilder(context, AppDatabase::class.java, context.packageName + "." + context.getString(R.string.dbName))
            .addMigrations(
                Migration1To2(context), Migration2To3(context), Migration3To4(context), Migration4To5(context),
                Migration5To6(context), Migration6To7(), Migration7To8(context), Migration8To9(context),
                Migration9To10(context), Migration10To11(context), Migration11To12(), Migration12To13(context),
                Migration13To14(context), Migration14To15(context), Migration15To16(context), Migration16To17(context),
                Migration17To18(context), Migration18To19(), Migration19To20(context)
            )
            .addCallback(DatabaseCallback(context))
            .build()
        prefs = SharedPreferenceStorage(context)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Each call makes a new repository over the same DAOs and preferences.
     */
    private fun mixRepository() = MixRepository(db.mixDao(), db.deletedUserMixDao(), prefs)

    @Test
    fun firstOpenSeedsSoundsAndMixes() = runBlocking {
        val categories = db.soundDao().getAllCategories()
        assertTrue(categories.any { it.id == 9L && it.isVisible })
        // Each seeded category key must name a string resource sound_category_<key>.
        categories.forEach { assertNotEquals(0, string("sound_category_" + it.categoryKey)) }

        // first() takes the flow's first emission; category 9 must hold sounds, and the first of
        // them must be keyed city.
        val sounds = db.soundDao().getSoundsByCategory(9).first()
        assertTrue(sounds.isNotEmpty())
        assertEquals("city", sounds.first().categoryKey)

        val soundRepository = SoundRepository(db.soundMixDao(), db.soundDao())
        val onboarding = mixRepository().getMix(1)!!
        assertNotEquals(0, string("mix_title_" + onboarding.titleKey))
        // Sorted because only the set of mix 1's sounds, 1 and 3, is asserted, not their order.
        assertEquals(listOf(1L, 3L), soundRepository.getSounds(1).map { it.sound.id }.sorted())
        assertNotNull(mixRepository().getMix(68))
        assertEquals("sleep", mixRepository().getMixWithSounds(1)!!.key)

        // filterNotNull because the list may hold nulls; category 99 must be hidden, and each
        // visible one needs mixes and a title string.
        val mixCategories = db.mixDao().getAllCategories().filterNotNull()
        assertFalse(mixCategories.first { it.id == 99L }.isVisible)
        mixCategories.filter { it.isVisible }.forEach {
            assertTrue(db.mixDao().getMixesByCategory(it.id).isNotEmpty())
            assertNotEquals(0, string("mix_category_" + it.key))
        }
    }

    @Test
    fun savedMixIsMyMixAndTitlesStayUnique() = runBlocking {
        val repository = mixRepository()
        // Both entries carry mixId 0, yet getMyMixes below returns them under the new mix, with
        // volumes 30 and 60 by sound id.
        val sounds = listOf(SoundMixEntity(mixId = 0, soundId = 1, volume = 30), SoundMixEntity(mixId = 0, soundId = 5, volume = 60))
        val mix = repository.createMix("Evening", 1, null, sounds, false, 999, "mix_bg_rain", "0,1", false)

        val myMixes = db.mixDao().getMyMixes()
        assertEquals(listOf(mix.id), myMixes.map { it.mix.id })
        assertEquals(listOf(30, 60), myMixes.first().sounds.sortedBy { it.soundId }.map { it.volume })
        // Reusing the title Evening must throw even though one argument differs; runBlocking is
        // nested because assertThrows takes a non-suspending lambda.
        assertThrows(RuntimeException::class.java) {
            runBlocking { repository.createMix("Evening", 1, null, sounds, false, 999, "mix_bg_rain", "0", false) }
        }

        assertTrue(repository.deleteMix(mix.id))
        assertTrue(db.mixDao().getMyMixes().isEmpty())
    }

    @Test
    fun favouriteMixShowsInFavouritesTab() = runBlocking {
        mixRepository().setFavoriteMix(3, true)
        // The paging source is loaded directly with a 20-item refresh; the cast fails the test
        // unless load returns a page.
        val page = db.mixDao().pagingFavoriteMixes()
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(3L), page.data.map { it.mix.id })
        assertEquals("focus", page.data.first().categoryKey)
    }

    @Test
    fun secondAlarmAtSameTimeIsRefused() = runBlocking {
        val repository = AlarmRepositoryImpl(db.alarmDao())
        val id = repository.insertAlarm(Alarm(0, 7, 30, true, true, false, 68, "Wake", "MO,TU"))
        assertEquals("MO,TU", repository.getAlarm(id).scheduledDays)
        // A second alarm with the same 7 and 30 must throw, although its other fields differ.
        assertThrows(Exception::class.java) {
            runBlocking { repository.insertAlarm(Alarm(0, 7, 30, true, false, false, 1, null, null)) }
        }
        // Updating an alarm does not count it as its own duplicate.
        repository.updateAlarm(repository.getAlarm(id).copy(label = "Work"))
        // getAlarms is a flow; its first emission must hold only the relabelled alarm.
        assertEquals(listOf("Work"), repository.getAlarms().first().map { it.label })
    }

    @Test
    fun mixerKeepsTenSoundsAndOneToneType() = runBlocking {
        val mixer = MixerRepository(db.playerDao(), db.soundMixDao())
        // Mix 1's sounds 1 and 3 go into the player table, and the observed list then has two
        // entries.
        assertEquals(listOf(1L, 3L), mixer.insertSoundsOfMix(1).map { it.soundId }.sorted())
        assertEquals(2, mixer.observeMixes().first().size)

        val playerDao = db.playerDao()
        suspend fun sound(id: Long) = playerDao.getSoundsByIds(listOf(id)).first()
        // toggleSelectedSound returns true on add, false on remove and null on refusal.
        assertEquals(true, playerDao.toggleSelectedSound(sound(5)))
        assertEquals(true, playerDao.toggleSelectedSound(sound(7)))
        // The isochronic tone replaced the binaural one.
        assertEquals(listOf(1L, 3L, 7L), playerDao.getPlayersWithSounds().map { it.sound.id }.sorted())
        assertEquals(false, playerDao.toggleSelectedSound(sound(7)))

        mixer.clearMixer()
        // Sounds 1 to 10 fill the player, so sound 11 is refused and the count stays at ten.
        playerDao.insertSounds((1L..10L).toList(), List(10) { 50 })
        assertNull(playerDao.toggleSelectedSound(sound(11)))
        assertEquals(10, playerDao.countPlayers())
    }

    @Test
    fun soundsMigrationKeepsCustomMixesAndFavourites() = runBlocking {
        val repository = mixRepository()
        val custom = repository.createMix("Mine", 2, null, listOf(SoundMixEntity(mixId = 0, soundId = 9)), false, 999, "", "0", false)
        repository.setFavoriteMix(2, true)

        // Runs the last migration again on the open, already-current database after user data was
        // stored.
        Migration19To20(context).migrate(db.openHelper.writableDatabase)

        assertTrue(repository.getMix(2)!!.isFavorite)
        assertEquals("Mine", repository.getMix(custom.id)!!.customName)
        assertEquals(2, SoundRepository(db.soundMixDao(), db.soundDao()).getMixSounds(1).size)
    }

    @Test
    fun playsAreCountedPerSystemMixAndSound() = runBlocking {
        val repository = CommunityRepositoryImpl(
            db.localMixStatisticsDao(), db.localSoundStatisticsDao(), db.deletedUserMixDao(), db.globalStatisticsDao(),
            db.mixSoundStatisticsDao(), db.mixDao(), db.globalUserMixDao(), db.globalUserMixSoundDao(), db.soundMixDao(), prefs
        )
        // Two plays of system mix 3 give one row with count 2; one play of sound 5 in that mix
        // gives count 1.
        repeat(2) { repository.addSystemMixLog(3) }
        repository.addSoundLog(3, 5)
        assertEquals(listOf(3 to 2L), repository.getLocalSystemMixStatistics().map { it.systemId to it.count })
        assertEquals(listOf(1L), repository.getLocalSoundStatistics().map { it.count })
        // Clearing deleted user mixes must also empty the local system mix statistics.
        repository.clearDeletedUserMixes()
        assertTrue(repository.getLocalSystemMixStatistics().isEmpty())
    }

    @Test
    fun selectedMixIdIsObserved() {
        prefs.currentMixId = 4
        // Only this flow read blocks, as the test itself is not in runBlocking.
        assertEquals(4L, runBlocking { prefs.observeSelectedMixId().first() })
    }

    /**
     * getIdentifier returns 0 when the package has no string of that name; the assertions above
     * compare against 0.
     */
    private fun string(name: String) = context.resources.getIdentifier(name, "string", context.packageName)
}
