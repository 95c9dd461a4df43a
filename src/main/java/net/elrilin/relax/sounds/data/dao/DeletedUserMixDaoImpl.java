/*
 * Stores and reads community mix ids in the DeletedUserMixes table through Room, exposing insert,
 * read-all and delete-all as suspending calls. Each method wraps its SQL in a Callable and passes
 * it to CoroutinesRoom.execute with the caller's Continuation, so the Object returned is either
 * the result or a coroutine suspension marker. Inserts are handed to DeletedUserMixInsertCallable,
 * which reaches back into this object's public database and insert adapter to run them.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity;

import app.core.DeletedUserMixDao;

public final class DeletedUserMixDaoImpl implements DeletedUserMixDao {
    /**
     * Database used by every statement here; DeletedUserMixInsertCallable also reads it to open
     * and close its own transaction.
     */
    public final RoomDatabase __db;
    /**
     * Binds an entity's communityMixId as the single parameter; with INSERT OR REPLACE, a row that
     * collides on a unique or key column is replaced instead of failing the insert.
     */
    public final EntityInsertionAdapter<DeletedUserMixEntity> __insertAdapterOfDeletedUserMixEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

 public DeletedUserMixDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDeletedUserMixEntity = new EntityInsertionAdapter<DeletedUserMixEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DeletedUserMixes` (`communityMixId`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DeletedUserMixEntity value) {
                stmt.bindLong(1, value.getCommunityMixId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DeletedUserMixEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DeletedUserMixes` WHERE `communityMixId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DeletedUserMixEntity value) {
                stmt.bindLong(1, value.getCommunityMixId());
            }
        };
        new EntityDeletionOrUpdateAdapter<DeletedUserMixEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DeletedUserMixes` SET `communityMixId` = ? WHERE `communityMixId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DeletedUserMixEntity value) {
                stmt.bindLong(1, value.getCommunityMixId());
                stmt.bindLong(2, value.getCommunityMixId());
            }
        };
        // One compiled statement reused across deleteAll calls; every acquire must be paired with
        // a release so the cached statement is handed back for the next caller.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete FROM DeletedUserMixes";
                return _query;
            }
        };
    }


    @Override
    public Object insert(final DeletedUserMixEntity insertionObject,
            final Continuation<? super Long> continuation) {
        final DeletedUserMixEntity entity = (DeletedUserMixEntity) insertionObject;
        // The true flag runs the callable in Room's transaction context; the Long result is the
        // row id of the inserted or replacing row.
        return CoroutinesRoom.execute(__db, true, new DeletedUserMixInsertCallable(this, entity), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<DeletedUserMixEntity>> continuation) {
        final String _sql = "SELECT * FROM DeletedUserMixes";
        // Zero bind arguments; the pooled query must be released once the cursor is done, which
        // the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets the cursor query be abandoned if the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeletedUserMixEntity>>() {
            @Override
            public List<DeletedUserMixEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column found by name, so a missing column throws here instead of reading the
                    // wrong field.
                    final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    final List<DeletedUserMixEntity> _result = new ArrayList<DeletedUserMixEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeletedUserMixEntity _item;
                        final long _tmpCommunityMixId;
                        _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                        _item = new DeletedUserMixEntity(_tmpCommunityMixId);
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
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released only after endTransaction, so a
                // delete that throws still returns the statement to its shared slot.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Without this mark endTransaction rolls the delete back, which is what
                    // happens if executeUpdateDelete throws.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }
}
