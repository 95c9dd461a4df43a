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

/** A step that rebuilds the sounds and system mixes from data.sql. */
open class SoundsAndMixesMigration(private val context: Context, from: Int, to: Int) : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) = migrateSoundsAndMixes(context, db)
}

class Migration1To2(context: Context) : SoundsAndMixesMigration(context, 1, 2)

class Migration2To3(context: Context) : SoundsAndMixesMigration(context, 2, 3)

class Migration3To4(context: Context) : SoundsAndMixesMigration(context, 3, 4)

class Migration4To5(context: Context) : SoundsAndMixesMigration(context, 4, 5)

class Migration5To6(context: Context) : SoundsAndMixesMigration(context, 5, 6)

class Migration6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration7To8(context: Context) : SoundsAndMixesMigration(context, 7, 8)

class Migration8To9(context: Context) : SoundsAndMixesMigration(context, 8, 9)

class Migration9To10(context: Context) : SoundsAndMixesMigration(context, 9, 10)

class Migration10To11(context: Context) : SoundsAndMixesMigration(context, 10, 11)

class Migration11To12 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration12To13(context: Context) : SoundsAndMixesMigration(context, 12, 13)

class Migration13To14(context: Context) : SoundsAndMixesMigration(context, 13, 14)

class Migration14To15(context: Context) : SoundsAndMixesMigration(context, 14, 15)

class Migration15To16(context: Context) : SoundsAndMixesMigration(context, 15, 16)

class Migration16To17(context: Context) : SoundsAndMixesMigration(context, 16, 17)

class Migration17To18(context: Context) : SoundsAndMixesMigration(context, 17, 18)

class Migration18To19 : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

class Migration19To20(context: Context) : SoundsAndMixesMigration(context, 19, 20)
