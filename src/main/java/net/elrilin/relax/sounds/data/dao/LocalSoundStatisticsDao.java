/*
 * Implements LocalSoundStatisticQueries over the LocalSoundStatistics table, whose rows hold a
 * systemId, a soundId and a count. The constructor builds the insert and update adapters and a
 * shared delete-all statement once. insert and update pass an entity to separate Callable classes
 * that reach back into these public fields. deleteAll, getAll and getBySoundAndMix use inline
 * callables instead. Every method returns through CoroutinesRoom.execute, so results arrive via
 * the Kotlin Continuation. Writes pass true to run in a transaction, while reads pass false plus a
 * CancellationSignal so cancelling the coroutine can stop the query.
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
import java.util.List;
import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity;

import app.core.LocalSoundStatisticQueries;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalSoundStatisticsDao implements LocalSoundStatisticQueries {

    /**
     * Read directly by LocalSoundStatisticsInsertCallable and LocalSoundStatisticsUpdateCallable,
     * which open and end their own transactions on it.
     */
    public final RoomDatabase __db;
    /**
     * Uses INSERT OR REPLACE, so a conflict on a key or unique column replaces the existing row
     * rather than aborting the insert.
     */
    public final EntityInsertionAdapter<LocalSoundStatisticsEntity> __insertionAdapterOfLocalSoundStatisticsEntity;
    public final EntityDeletionOrUpdateAdapter<LocalSoundStatisticsEntity> __updateAdapterOfLocalSoundStatisticsEntity;
    /**
     * One compiled DELETE statement reused across calls. Each user must acquire it and release it
     * afterwards, as deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LocalSoundStatisticsDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalSoundStatisticsEntity = new EntityInsertionAdapter<LocalSoundStatisticsEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalSoundStatistics` (`systemId`,`soundId`,`count`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalSoundStatisticsEntity value) {
                // Bind positions follow the INSERT column list: 1 is systemId, 2 is soundId, 3 is
                // count.
                stmt.bindLong(1, value.getSystemId());
                stmt.bindLong(2, value.getSoundId());
                stmt.bindLong(3, value.getCount());
            }
        };
        // The deletion adapter is built but never kept.
        new EntityDeletionOrUpdateAdapter<LocalSoundStatisticsEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalSoundStatistics` WHERE `systemId` = ? AND `soundId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalSoundStatisticsEntity value) {
                stmt.bindLong(1, value.getSystemId());
                stmt.bindLong(2, value.getSoundId());
            }
        };
        this.__updateAdapterOfLocalSoundStatisticsEntity = new EntityDeletionOrUpdateAdapter<LocalSoundStatisticsEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `LocalSoundStatistics` SET `systemId` = ?,`soundId` = ?,`count` = ? WHERE `systemId` = ? AND `soundId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalSoundStatisticsEntity value) {
                // Positions 1 to 3 set the new values, and positions 4 and 5 select the row. All
                // come from the same entity, so for an entity (2, 7, 5) the row with systemId 2
                // and soundId 7 gets its key columns rewritten to the same values and count set to
                // 5.
                stmt.bindLong(1, value.getSystemId());
                stmt.bindLong(2, value.getSoundId());
                stmt.bindLong(3, value.getCount());
                stmt.bindLong(4, value.getSystemId());
                stmt.bindLong(5, value.getSoundId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete FROM LocalSoundStatistics";
            }
        };
    }

    /**
     * Runs LocalSoundStatisticsUpdateCallable in a transaction. If no row matches the entity's
     * systemId and soundId, nothing changes and no error is raised.
     */
    @Override
    public Object update(final LocalSoundStatisticsEntity item,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new LocalSoundStatisticsUpdateCallable(this, (LocalSoundStatisticsEntity) item), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released only after
                // it ends. This way it is returned to the shared pool even when
                // executeUpdateDelete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<LocalSoundStatisticsEntity>> continuation) {
        final String _sql = "Select * FROM LocalSoundStatistics";
        // Takes zero bind arguments. The query object is acquired on the calling side and released
        // inside the callable once the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction. The cancellation signal lets
        // coroutine cancellation interrupt the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSoundStatisticsEntity>>() {
            @Override
            public List<LocalSoundStatisticsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the loop, and a missing
                    // column throws instead of reading a wrong index.
                    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                    final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // Presized to the cursor's row count. An empty table yields an empty list, not
                    // null.
                    final List<LocalSoundStatisticsEntity> _result = new ArrayList<LocalSoundStatisticsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpSystemId;
                        // systemId is read as int while soundId and count are read as long,
                        // matching the entity constructor's parameter types.
                        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                        final long _tmpSoundId;
                        _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
                        final long _tmpCount;
                        _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                        final LocalSoundStatisticsEntity _item = new LocalSoundStatisticsEntity(_tmpSystemId,_tmpSoundId,_tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final LocalSoundStatisticsEntity item, Continuation<? super Long> continuation) {
        // Runs LocalSoundStatisticsInsertCallable in a transaction and resumes the continuation
        // with the row id from insertAndReturnId.
        return CoroutinesRoom.execute(__db, true, new LocalSoundStatisticsInsertCallable(this, (LocalSoundStatisticsEntity) item), continuation);
    }

    @Override
    public Object getBySoundAndMix(final int systemId, final long soundId,
            Continuation<? super LocalSoundStatisticsEntity> continuation) {
        final String _sql = "SELECT * FROM LocalSoundStatistics WHERE  systemId =? AND soundId =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Bind index 1 takes systemId and index 2 takes soundId, matching the two placeholders.
        // LIMIT 1 keeps at most one row.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, systemId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, soundId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSoundStatisticsEntity>() {
            @Override
            public LocalSoundStatisticsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                    final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final LocalSoundStatisticsEntity _result;
                    // When no row matches, moveToFirst returns false and the continuation resumes
                    // with null, so callers must handle a missing entry.
                    if (_cursor.moveToFirst()) {
                        final int _tmpSystemId;
                        _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                        final long _tmpSoundId;
                        _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
                        final long _tmpCount;
                        _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                        _result = new LocalSoundStatisticsEntity(_tmpSystemId,_tmpSoundId,_tmpCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Both the cursor and the query object are released in finally, even if
                    // reading a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
