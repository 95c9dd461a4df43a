package app.core

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.elrilin.relax.sounds.data.importData
import net.elrilin.relax.sounds.data.migrateSoundsAndMixes

/**
 * A new database is created at the current version and filled from data.sql.
 */
class DatabaseCallback(private val context: Context) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        importData(context, db)
    }
}

/*
 * The steps that take a context rebuild the sounds and system mixes from data.sql, keeping the
 * custom mixes and the favourites. The steps without one change no data.
 */

class Migration1To2(private val context: Context) : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration2To3(private val context: Context) : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration3To4(private val context: Context) : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration4To5(private val context: Context) : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration5To6(private val context: Context) : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration7To8(private val context: Context) : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration8To9(private val context: Context) : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration9To10(private val context: Context) : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration10To11(private val context: Context) : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration11To12 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration12To13(private val context: Context) : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration13To14(private val context: Context) : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration14To15(private val context: Context) : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration15To16(private val context: Context) : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration16To17(private val context: Context) : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration17To18(private val context: Context) : Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration18To19 : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration19To20(private val context: Context) : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}
