/*
 * Reads and writes alarms through Room. Three statement adapters handle insert, delete and update.
 * Each query binds its arguments into a pooled RoomSQLiteQuery and turns the result rows into
 * Alarm objects through readAlarms. The single-row lookups share queryOne, which returns the first
 * row or null. getAlarms instead returns a Flow that runs its query again whenever the Alarm table
 * changes. Writes pass a callable built with this DAO to CoroutinesRoom.execute, which runs it in
 * a transaction.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.core.Alarm;
import app.core.AlarmDao;

/**
 * Room DAO for the Alarm table. The days are stored comma-joined in the schedule column.
 */
public final class AlarmDaoImpl implements AlarmDao {
    /**
     * The database that every adapter, query and write runs against.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Alarm> __insertAdapterAlarm;

    public final EntityDeletionOrUpdateAdapter<Alarm> __deletionAdapterAlarm;

    public final EntityDeletionOrUpdateAdapter<Alarm> __updateAdapterAlarm;

    public AlarmDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR ABORT, an insert that hits a constraint, such as an id already in the
        // table, fails instead of replacing the row.
        this.__insertAdapterAlarm = new EntityInsertionAdapter<Alarm>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so the database assigns a new one.
                return "INSERT OR ABORT INTO `Alarm` (`id`,`hour`,`minute`,`enabled`,`recurring`,`vibrate`,`mixId`,`label`,`schedule`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Alarm entity) {
                // Position 1 takes the id. bindColumns then fills positions 2 to 9 in the order of
                // the column list above.
                statement.bindLong(1, entity.getId());
                bindColumns(statement, entity, 2);
            }
        };
        this.__deletionAdapterAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
            @Override
            public String createQuery() {
                // Only the id of the passed alarm matters. Its other fields are not read.
                return "DELETE FROM `Alarm` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Alarm entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT changes nothing when no row has the alarm's id.
                return "UPDATE OR ABORT `Alarm` SET `id` = ?,`hour` = ?,`minute` = ?,`enabled` = ?,`recurring` = ?,`vibrate` = ?,`mixId` = ?,`label` = ?,`schedule` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Alarm entity) {
                // Position 1 sets id to the alarm's own id and position 10 matches the row. For
                // alarm 5, both get 5, so the row keeps id 5.
                statement.bindLong(1, entity.getId());
                bindColumns(statement, entity, 2);
                statement.bindLong(10, entity.getId());
            }
        };
    }

    /**
     * Binds the eight columns after id, starting at the given position.
     */
    static void bindColumns(SupportSQLiteStatement statement, Alarm entity, int start) {
        // With start 2: hour goes to 2, minute to 3, enabled to 4, recurring to 5, vibrate to 6,
        // mixId to 7, label to 8 and schedule to 9. Booleans are stored as 1 or 0.
        statement.bindLong(start, entity.getHour());
        statement.bindLong(start + 1, entity.getMinute());
        statement.bindLong(start + 2, entity.isEnabled() ? 1 : 0);
        statement.bindLong(start + 3, entity.isRecurring() ? 1 : 0);
        statement.bindLong(start + 4, entity.isVibrate() ? 1 : 0);
        statement.bindLong(start + 5, entity.getMixId());
        // A null label or schedule is bound as SQL NULL, because bindString takes no null value.
        if (entity.getLabel() == null) {
            statement.bindNull(start + 6);
        } else {
            statement.bindString(start + 6, entity.getLabel());
        }
        if (entity.getScheduledDays() == null) {
            statement.bindNull(start + 7);
        } else {
            statement.bindString(start + 7, entity.getScheduledDays());
        }
    }

    /**
     * Finds each column by name once, so the order of columns in SELECT * does not matter. A
     * missing column throws. Rows are read from the cursor's current position onward, so a cursor
     * with no rows gives an empty list. Any nonzero flag is read as true.
     */
    static List<Alarm> readAlarms(Cursor cursor) {
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int hour = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
        final int minute = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
        final int enabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
        final int recurring = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
        final int vibrate = CursorUtil.getColumnIndexOrThrow(cursor, "vibrate");
        final int mixId = CursorUtil.getColumnIndexOrThrow(cursor, "mixId");
        final int label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
        final int schedule = CursorUtil.getColumnIndexOrThrow(cursor, "schedule");
        // Sizes the list to the row count up front.
        final List<Alarm> result = new ArrayList<Alarm>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new Alarm(cursor.getInt(id), cursor.getInt(hour), cursor.getInt(minute),
                    cursor.getInt(enabled) != 0, cursor.getInt(recurring) != 0, cursor.getInt(vibrate) != 0,
                    cursor.getLong(mixId), cursor.isNull(label) ? null : cursor.getString(label),
                    cursor.isNull(schedule) ? null : cursor.getString(schedule)));
        }
        return result;
    }

    /**
     * Runs the statement through CoroutinesRoom.execute outside a transaction and suspends the
     * caller until it finishes.
     */
    private Object queryOne(final RoomSQLiteQuery statement, Continuation<? super Alarm> continuation) {
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<Alarm>() {
            @Override
            public Alarm call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final List<Alarm> alarms = readAlarms(cursor);
                    // Callers limit the query to one row. With no row, the suspending call returns
                    // a null Alarm.
                    return alarms.isEmpty() ? null : alarms.get(0);
                } finally {
                    // Closes the cursor and returns the statement to Room's pool even when reading
                    // throws, so the statement cannot be used again after this.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAlarm(int id, Continuation<? super Alarm> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Alarm WHERE id = ? LIMIT 1", 1);
        statement.bindLong(1, id);
        return queryOne(statement, continuation);
    }

    @Override
    public Flow<List<Alarm>> getAlarms() {
        // Orders by hour and then minute, so 07:30 comes before 08:05 and 08:05 before 08:10.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Alarm ORDER BY hour, minute", 0);
        // The flow watches the Alarm table and calls call() again after each change, reusing the
        // same statement. For that reason the statement is released only in finalize, not after
        // each run.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<List<Alarm>>() {
            @Override
            public List<Alarm> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    return readAlarms(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object findByTime(int hour, int minute, int excludeId, Continuation<? super Alarm> continuation) {
        // Returns an alarm set for the same hour and minute, skipping the row whose id is
        // excludeId, or null when there is none.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Alarm WHERE hour = ? AND minute = ? AND id != ? LIMIT 1", 3);
        statement.bindLong(1, hour);
        statement.bindLong(2, minute);
        statement.bindLong(3, excludeId);
        return queryOne(statement, continuation);
    }

    @Override
    public Object insert(Alarm alarm, Continuation<? super Long> continuation) {
        // true makes Room run the insert in a transaction. The result is the Long the callable
        // returns.
        return CoroutinesRoom.execute(__db, true, new MixInsertCallable(this, alarm), continuation);
    }

    @Override
    public Object update(Alarm alarm, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new MixUpdateCallable(this, alarm), continuation);
    }

    @Override
    public Object delete(Alarm alarm, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new MixDeleteCallable(this, alarm), continuation);
    }
}
