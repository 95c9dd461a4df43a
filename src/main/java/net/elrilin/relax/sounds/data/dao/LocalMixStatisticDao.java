/*
 * Reads and writes per-mix play statistics in LocalMixStatistics, one row per systemId with a
 * count and an updatedAt time. Every public method is a suspending call made through
 * CoroutinesRoom.execute. insert and update hand the work to LocalMixStatisticInsertTask and
 * LocalMixStatisticUpdateTask, which reach back into this DAO's public database and adapter
 * fields. getAll and getBySystemId map cursor rows to entities, converting updatedAt with a
 * DateConverter. deleteAll empties the table.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.core.DateConverter;
import app.core.LocalMixStatisticQueries;
import app.core.LocalMixStatisticsEntity;
import kotlin.Unit;

public final class LocalMixStatisticDao implements LocalMixStatisticQueries {
    public final RoomDatabase database;
    /**
     * Used by LocalMixStatisticInsertTask to write one row and return its row id.
     */
    public final EntityInsertionAdapter<LocalMixStatisticsEntity> insertAdapter;
    /**
     * Used by LocalMixStatisticUpdateTask to rewrite the row matched by systemId.
     */
    public final EntityDeletionOrUpdateAdapter<LocalMixStatisticsEntity> updateAdapter;
    public final SharedSQLiteStatement clearStatement;
    /**
     * Converts between Date and the Long stored in updatedAt, in both directions.
     */
    public final DateConverter timestampConverter = new DateConverter();

    public LocalMixStatisticDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LocalMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a statistic for a systemId that is already stored
                // replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `LocalMixStatistics` (`systemId`,`count`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalMixStatisticsEntity value) {
                stmt.bindLong(1, value.systemId);
                stmt.bindLong(2, value.count);
                // A null converted value is written as SQL NULL.
                Long l = timestampConverter.dateToTimestamp(value.updatedAt);
                if (l == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, l);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LocalMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalMixStatistics` WHERE `systemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalMixStatisticsEntity value) {
                stmt.bindLong(1, value.systemId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint error. If no row has the
                // given systemId, the update changes nothing.
                return "UPDATE OR ABORT `LocalMixStatistics` SET `systemId` = ?,`count` = ?,`updatedAt` = ? WHERE `systemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalMixStatisticsEntity value) {
                stmt.bindLong(1, value.systemId);
                stmt.bindLong(2, value.count);
                Long l = timestampConverter.dateToTimestamp(value.updatedAt);
                if (l == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, l);
                }
                // The last placeholder is the WHERE key, bound from the same systemId as the
                // first, so the key itself does not change.
                stmt.bindLong(4, value.systemId);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete FROM LocalMixStatistics";
            }
        };
    }

    @Override
    public Object update(final LocalMixStatisticsEntity statistic, Continuation<? super Unit> cont) {
        // Write with inTransaction true. The task's own transaction nests inside the one Room
        // opens.
        return CoroutinesRoom.execute(database, true, new LocalMixStatisticUpdateTask(this, (LocalMixStatisticsEntity) statistic), cont);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // This is the suspending counterpart to the blocking clear methods in the other DAOs. It
        // acquires and releases the shared delete statement in the same way.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = LocalMixStatisticDao.this.clearStatement.acquire();
                LocalMixStatisticDao.this.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    LocalMixStatisticDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocalMixStatisticDao.this.database.endTransaction();
                    LocalMixStatisticDao.this.clearStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<LocalMixStatisticsEntity>> $completion) {
        // Room's pooled query holder, with zero arguments. It is released in the finally block
        // once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * FROM LocalMixStatistics", 0);
        // Lets coroutine cancellation cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<LocalMixStatisticsEntity>>() {
            @Override
            public List<LocalMixStatisticsEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(LocalMixStatisticDao.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up once by name; getColumnIndexOrThrow throws if
                    // the table has no such column.
                    int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // Sized to the row count, so an empty table gives an empty list and never
                    // null.
                    List<LocalMixStatisticsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpSystemId;
                        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                        long _tmpCount;
                        _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                        final Long _tmp;
                        // A NULL updatedAt is passed to the converter as null rather than read
                        // with getLong.
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = LocalMixStatisticDao.this.timestampConverter.fromTimestamp(_tmp);
                        LocalMixStatisticsEntity _item = new LocalMixStatisticsEntity(_tmpSystemId,_tmpCount,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getBySystemId(final int id, Continuation<? super LocalMixStatisticsEntity> $completion) {
        // LIMIT 1 stops after the first row with a matching systemId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalMixStatistics WHERE  systemId =? LIMIT 1", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<LocalMixStatisticsEntity>() {
            @Override
            public LocalMixStatisticsEntity call() throws Exception {
                // Stays null when no row matches, so the caller receives null.
                LocalMixStatisticsEntity _result = null;
                Cursor _cursor = DBUtil.query(LocalMixStatisticDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // moveToFirst returns false on an empty result, and in that case no entity is
                    // built.
                    if (_cursor.moveToFirst()) {
                        int _tmpSystemId;
                        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                        long _tmpCount;
                        _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = LocalMixStatisticDao.this.timestampConverter.fromTimestamp(_tmp);
                        _result = new LocalMixStatisticsEntity(_tmpSystemId,_tmpCount,_tmpUpdatedAt);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query holder is returned to the pool, even when
                    // reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final LocalMixStatisticsEntity statistic, Continuation<? super Long> cont) {
        // Completes with the row id returned by insertAndReturnId.
        return CoroutinesRoom.execute(database, true, new LocalMixStatisticInsertTask(this, (LocalMixStatisticsEntity) statistic), cont);
    }
}
