/*
 * Room database with fourteen entity tables at schema version 20, plus two functions used to
 * reload bundled mix data. The database exposes twelve DAOs through abstract accessors that Room
 * implements. migrateSoundsAndMixes snapshots Mixes into a temporary table and deletes non-custom
 * mixes with their sound links. It then reloads rows from the data.sql asset through importData
 * and copies each snapshot row's favorite flag back by systemId. Foreign key checks stay off for
 * the whole sequence.
 */
package net.elrilin.relax.sounds.data

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.Alarm
import app.core.AlarmDao
import app.core.DeletedUserMixDao
import app.core.GlobalStatisticsDao
import app.core.GlobalUserMixQueries
import app.core.GlobalUserMixSoundQueries
import app.core.LocalMixStatisticQueries
import app.core.LocalMixStatisticsEntity
import app.core.LocalSoundStatisticQueries
import app.core.Log2
import app.core.MixCategory
import app.core.MixSoundStatisticsDao
import app.core.PlayerEntity
import app.core.SoundCategoryEntity
import app.core.SoundEntity
import app.core.SoundMixDao
import app.core.SoundMixDao2
import java.io.InputStream
import net.elrilin.relax.sounds.data.dao.MixDao
import net.elrilin.relax.sounds.data.dao.PlayerDao
import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity
import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity
import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity
import net.elrilin.relax.sounds.data.entities.MixEntity
import net.elrilin.relax.sounds.data.entities.SoundMixEntity

/**
 * The app's database. Its implementation is AppDatabase_Impl; each accessor returns one DAO.
 */
@Database(
    entities = [MixEntity::class, SoundMixEntity::class, SoundEntity::class, PlayerEntity::class, MixCategory::class,
        SoundCategoryEntity::class, Alarm::class, LocalSoundStatisticsEntity::class, LocalMixStatisticsEntity::class,
        DeletedUserMixEntity::class, GlobalSystemMixSoundStatisticsEntity::class, GlobalSystemMixStatisticsEntity::class,
        GlobalUserMixEntity::class, GlobalUserMixSoundEntity::class],
    version = 20
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mixDao(): MixDao

    /**
     * The accessor names do not match their types: soundDao returns SoundMixDao, while soundMixDao
     * returns SoundMixDao2.
     */
    abstract fun soundDao(): SoundMixDao

    abstract fun playerDao(): PlayerDao

    abstract fun alarmDao(): AlarmDao

    abstract fun soundMixDao(): SoundMixDao2

    abstract fun deletedUserMixDao(): DeletedUserMixDao

    abstract fun localMixStatisticsDao(): LocalMixStatisticQueries

    abstract fun localSoundStatisticsDao(): LocalSoundStatisticQueries

    abstract fun mixSoundStatisticsDao(): MixSoundStatisticsDao

    abstract fun globalStatisticsDao(): GlobalStatisticsDao

    abstract fun globalUserMixDao(): GlobalUserMixQueries

    abstract fun globalUserMixSoundDao(): GlobalUserMixSoundQueries
}

/**
 *  1. temp_mixes, data.sql
 *  2. update mixes set favorites from temp_mixes
 *  3. drop temp_mixes
 */
fun migrateSoundsAndMixes(context: Context, db: SupportSQLiteDatabase) {
    Log2.info("[db] migrating sounds and mixes...")
    // disable foreign key checks during the migration
    db.execSQL("PRAGMA foreign_keys=off;")

    Log2.info("[db] migrating sounds and mixes... 2")
    // Removes the SoundMix rows of every non-custom mix, so deleting those mixes below leaves no
    // link rows pointing at them; links of custom mixes are kept.
    db.execSQL("DELETE FROM SoundMix WHERE mixId IN (SELECT DISTINCT m.id FROM Mixes m INNER JOIN SoundMix sm ON m.id = sm.mixId WHERE m.isCustom = 0)")


    Log2.info("[db] migrating sounds and mixes... 3")
    // 1. temp_mixes
    db.execSQL("CREATE TABLE temp_mixes AS SELECT * FROM Mixes WHERE 0;")
    db.execSQL("INSERT INTO temp_mixes SELECT * FROM Mixes")
    // Makes sure a hidden category with id 99 exists; INSERT OR REPLACE overwrites any row that
    // already has that id.
    db.execSQL("INSERT OR REPLACE INTO  MixCategories (id,categoryKey, isVisible) values (99,'community_mixes',0)")


    Log2.info("[db] migrating sounds and mixes... 4")
    // Only non-custom mixes are removed, so that data.sql can recreate them; custom mixes survive
    // untouched.
    db.execSQL("DELETE FROM Mixes WHERE isCustom = 0")


    Log2.info("[db] migrating sounds and mixes... 5")


    // 1. ----------------------------------------------------------------- run data.sql
    importData(context, db)


    Log2.info("[db] migrating sounds and mixes... 6")

    // 2. update mixes set favorites from temp_mixes
    db.query("SELECT * FROM temp_mixes").apply {
        moveToFirst()
        while (!isAfterLast) {
            val update = "UPDATE Mixes set isFavorite = " + getInt(getColumnIndex("isFavorite")) + " WHERE systemId = " + getInt(
                getColumnIndex("systemId")
            )
            db.execSQL(update)
            moveToNext()
        }
    }



    Log2.info("[db] migrating sounds and mixes... 7")
    // The drop has to come after the favorites loop, because that loop reads temp_mixes.
    db.execSQL("DROP TABLE temp_mixes;")
    db.execSQL("PRAGMA foreign_keys=on;")
    Log2.info("[db] finished sounds and mixes migration...")
}


/**
 * Runs each line of the data.sql asset as its own statement, so every statement must fit on one
 * line. A line that throws is logged and skipped while the rest continue, so an import can end up
 * partial without signalling failure to the caller.
 */
fun importData(context: Context, db: SupportSQLiteDatabase) {
    val inputStream: InputStream = context.assets.open("data.sql")
    Log2.info("[db] importing data...")

    // forEachLine closes the reader, and with it the asset stream, once all lines are read.
    inputStream.bufferedReader().forEachLine { line ->
        try {
            db.execSQL(line)
        } catch (e: Throwable) {
            Log2.error(line)
        }
    }
}
