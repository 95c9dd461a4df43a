/*
 * Stores and reads sound mixes, the SoundMix rows that attach sounds to each mix, and mix
 * categories in a RoomDatabase through plain SQL. Writes use insert, update and delete adapters or
 * shared statements that the constructor builds once and that every call then reuses. Each shared
 * statement is acquired, bound, run inside a transaction and released. One-shot reads suspend
 * through CoroutinesRoom.execute, live reads return Flows that re-run when watched tables change,
 * and list screens get LimitOffsetPagingSource instances. Each read that yields MixWithSounds
 * makes three passes: it collects the mix ids, fills each id's SoundMix list with batched IN
 * queries, then builds the items. One DateConverter turns updatedAt between Date and a stored long
 * in both directions.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.MixEntity;
import net.elrilin.relax.sounds.data.entities.SoundMixEntity;
import net.elrilin.relax.sounds.data.models.MixWithSounds;

import app.core.DateConverter;
import app.core.MixCategory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * One instance wraps a single RoomDatabase and keeps it for its whole life. Every adapter and
 * shared statement below is tied to that database in the constructor and reused by all calls.
 * Suspending methods return Object because each one hands its Continuation to
 * CoroutinesRoom.execute or withTransaction, which either returns the value or suspends. The 22
 * Mixes columns are mapped by name in several separate reading blocks and bound by position in two
 * adapters. A column added to the table must therefore be added to every one of those places and
 * to the MixEntity constructor calls.
 */
@SuppressWarnings("unchecked")
public final class MixDaoImpl implements MixDao {
    /**
     * Source of every query, transaction and compiled statement in this class. The field is final
     * and every helper captured it at construction, so the class cannot be moved to another
     * database after the constructor runs.
     */
    public final RoomDatabase database;

    /**
     * Writes whole MixEntity rows for insertAll. Its bind method fills the 22 placeholders of its
     * INSERT in the column order listed in createQuery. Adding or moving a column means changing
     * the SQL column list and the bind positions together, or values land in the wrong columns.
     */
    public final EntityInsertionAdapter<MixEntity> mixInsertAdapter;

    /**
     * Writes SoundMixEntity rows, which the relation fetcher below reads back by mixId, for
     * insertSoundMixes. Its four placeholders follow the column list mixId, soundId, volume,
     * communityMixId.
     */
    public final EntityInsertionAdapter<SoundMixEntity> soundMixInsertAdapter;

    /**
     * Deletes one Mixes row chosen by the entity's id alone. No other field of the passed entity
     * is read, so an out-of-date copy of a mix still removes the row with that id.
     */
    public final EntityDeletionOrUpdateAdapter<MixEntity> mixDeleteAdapter;

    /**
     * Rewrites all 22 columns of the row whose id matches the entity. Placeholders 1 to 22 carry
     * the new values and placeholder 23 carries the id for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<MixEntity> mixUpdateAdapter;

    /**
     * Removes own mixes that belong to some other positive user id. Its single placeholder is the
     * user id whose mixes are kept.
     */
    public final SharedSQLiteStatement deleteOtherUsersMixesStatement;

    /**
     * Marks own mixes public and stamps them with a time, a username and a user id. publishMyMix
     * binds all three placeholders again on every call.
     */
    public final SharedSQLiteStatement publishMixesStatement;

    /**
     * Clears the public flag, the username and the user id on all own mixes. The statement has no
     * placeholders, so unpublishMyMixes only acquires, runs and releases it.
     */
    public final SharedSQLiteStatement unpublishMixesStatement;

    /**
     * Deletes every SoundMix row belonging to one mix; its only placeholder is that mix id.
     */
    public final SharedSQLiteStatement deleteSoundMixesStatement;

    /**
     * Converts updatedAt between Date and the stored long. Both MixEntity adapters, publishMyMix
     * and every reading block that builds a MixEntity share this one instance, so a change to the
     * conversion affects writing and reading alike.
     */
    public final DateConverter converters = new DateConverter();

    /**
     * Only stores the database and builds helpers; no SQL runs here. Each adapter or shared
     * statement compiles its query when it is first acquired, so building this class is cheap even
     * before the database has been opened.
     */
    public MixDaoImpl(final RoomDatabase database) {
        this.database = database;
        // bind fills the INSERT placeholders from one entity. The adapter reuses one compiled
        // statement for every entity in a batch, and SQLite keeps earlier bindings until they are
        // overwritten. Every position is therefore bound on every call, and nullable values get an
        // explicit bindNull rather than being skipped, so no value from the previous entity can
        // leak into the next row.
        this.mixInsertAdapter = new EntityInsertionAdapter<MixEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final MixEntity entity) {
                // Position 1 is the id. The SQL wraps this placeholder in nullif(?, 0), so an
                // entity whose id is 0 reaches the table as NULL instead of 0. A non-zero id
                // inserts or replaces the row with exactly that id.
                statement.bindLong(1, entity.getId());
                // bindString does not accept null, so each nullable text field chooses between
                // bindNull and bindString; the title key goes to position 2 and the description
                // key to position 3.
                if (entity.getTitleKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitleKey());
                }
                if (entity.getDescriptionKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescriptionKey());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImageUrl());
                }
                // Booleans are stored as the integers 1 and 0. The reading blocks turn any
                // non-zero integer back into true, so a value such as 2 written by other SQL still
                // reads as true.
                final int _tmp = entity.isPro() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // mixCategoryId may be null. A mix stored with NULL here never matches the INNER
                // JOIN to MixCategories, so the category-joined reads below never return it.
                if (entity.getMixCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMixCategoryId());
                }
                final int _tmp_1 = entity.isCustom() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getCustomName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCustomName());
                }
                final int _tmp_2 = entity.isVisible() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                // duration, sequence and flags are non-null numbers and always go through
                // bindLong. sequence is the sort key of the by-category reads, and the flagged
                // pager selects rows whose flags equal 1.
                statement.bindLong(10, entity.getDuration());
                statement.bindLong(11, entity.getSequence());
                final int _tmp_3 = entity.isFavorite() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                statement.bindLong(13, entity.getFlags());
                final int _tmp_4 = entity.isMyMix() ? 1 : 0;
                statement.bindLong(14, _tmp_4);
                if (entity.getAlarmTime() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getAlarmTime());
                }
                if (entity.getMixTypes() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMixTypes());
                }
                // systemId is an Integer on the entity. It is written with bindLong and read back
                // with getInt, so the stored value stays within int range.
                if (entity.getSystemId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getSystemId());
                }
                // updatedAt is passed through converters.toTimestamp first. When that gives null
                // the column is bound NULL; otherwise the long is stored in position 18.
                final Long _tmp_5 = converters.toTimestamp(entity.getUpdatedAt());
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_5);
                }
                final int _tmp_6 = entity.isPublic() ? 1 : 0;
                statement.bindLong(19, _tmp_6);
                if (entity.getUserId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getUserId());
                }
                if (entity.getCommunityMixId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getCommunityMixId());
                }
                // Position 22 is the last placeholder because username ends the INSERT column
                // list; a new column would start at position 23.
                if (entity.getUsername() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getUsername());
                }
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that clashes with an existing one on a key or
                // unique column makes SQLite delete the old row and insert this one. Inserting an
                // entity whose id already exists therefore overwrites every column instead of
                // failing.
                return "INSERT OR REPLACE INTO `Mixes` (`id`,`titleKey`,`descriptionKey`,`imageUrl`,`isPro`,`mixCategoryId`,`isCustom`,`customName`,`isVisible`,`duration`,`sequence`,`isFavorite`,`flags`,`isMyMix`,`alarmTime`,`mixTypes`,`systemId`,`updatedAt`,`isPublic`,`userId`,`communityMixId`,`username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // bind maps one SoundMixEntity onto four placeholders. mixId, soundId and volume are
        // non-null numbers, and communityMixId is the only value that may be bound as NULL.
        this.soundMixInsertAdapter = new EntityInsertionAdapter<SoundMixEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final SoundMixEntity entity) {
                statement.bindLong(1, entity.getMixId());
                statement.bindLong(2, entity.getSoundId());
                statement.bindLong(3, entity.getVolume());
                if (entity.getCommunityMixId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getCommunityMixId());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique constraint
                // replace it instead of raising an error, so re-inserting a batch does not fail on
                // rows that are already stored.
                return "INSERT OR REPLACE INTO `SoundMix` (`mixId`,`soundId`,`volume`,`communityMixId`) VALUES (?,?,?,?)";
            }
        };
        // The delete adapter binds only the id, matching the single placeholder of its DELETE. Its
        // handle call reports the number of rows removed, which is 0 when no row has that id.
        this.mixDeleteAdapter = new EntityDeletionOrUpdateAdapter<MixEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final MixEntity entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Mixes` WHERE `id` = ?";
            }
        };
        // Binds the 22 columns in the same order as the INSERT adapter, then the id once more for
        // the WHERE clause. The two bind methods must stay in step with each other and with the
        // table's columns.
        this.mixUpdateAdapter = new EntityDeletionOrUpdateAdapter<MixEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final MixEntity entity) {
                // Position 1 sets id to the entity's own id, the same value bound at position 23.
                // The key therefore never changes through this adapter; it only selects the row.
                statement.bindLong(1, entity.getId());
                if (entity.getTitleKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitleKey());
                }
                if (entity.getDescriptionKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescriptionKey());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getImageUrl());
                }
                final int _tmp = entity.isPro() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getMixCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMixCategoryId());
                }
                final int _tmp_1 = entity.isCustom() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                if (entity.getCustomName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCustomName());
                }
                final int _tmp_2 = entity.isVisible() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                statement.bindLong(10, entity.getDuration());
                statement.bindLong(11, entity.getSequence());
                final int _tmp_3 = entity.isFavorite() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                statement.bindLong(13, entity.getFlags());
                final int _tmp_4 = entity.isMyMix() ? 1 : 0;
                statement.bindLong(14, _tmp_4);
                if (entity.getAlarmTime() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getAlarmTime());
                }
                if (entity.getMixTypes() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMixTypes());
                }
                if (entity.getSystemId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getSystemId());
                }
                final Long _tmp_5 = converters.toTimestamp(entity.getUpdatedAt());
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_5);
                }
                final int _tmp_6 = entity.isPublic() ? 1 : 0;
                statement.bindLong(19, _tmp_6);
                if (entity.getUserId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getUserId());
                }
                if (entity.getCommunityMixId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getCommunityMixId());
                }
                if (entity.getUsername() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getUsername());
                }
                // Position 23 feeds WHERE id = ?. If no row has this id, the UPDATE changes
                // nothing and reports 0 rows; it never inserts a missing mix.
                statement.bindLong(23, entity.getId());
            }

            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint failure such as a unique clash on a changed
                // column undoes just this statement and raises an error, rather than replacing or
                // silently skipping the other row.
                return "UPDATE OR ABORT `Mixes` SET `id` = ?,`titleKey` = ?,`descriptionKey` = ?,`imageUrl` = ?,`isPro` = ?,`mixCategoryId` = ?,`isCustom` = ?,`customName` = ?,`isVisible` = ?,`duration` = ?,`sequence` = ?,`isFavorite` = ?,`flags` = ?,`isMyMix` = ?,`alarmTime` = ?,`mixTypes` = ?,`systemId` = ?,`updatedAt` = ?,`isPublic` = ?,`userId` = ?,`communityMixId` = ?,`username` = ? WHERE `id` = ?";
            }
        };
        this.deleteOtherUsersMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes rows with isMyMix = 1 whose userId is positive and differs from the
                // bound id, sparing ids 1 and below. For example, with 5 bound, a row with userId
                // 9 is deleted. Rows with userId 5, 0 or NULL stay, and the row with id 1 stays
                // whatever its userId.
                final String _query = "Delete from Mixes   WHERE  isMyMix = 1 and userId is not null and (userId >0 and userId != ?) and id >1";
                return _query;
            }
        };
        this.publishMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets isPublic to 1 and writes the time, username and user id on every own mix
                // whose id is above 1. The placeholders are updatedAt, username and userid in that
                // order, and publishMyMix must bind them in that order. SQLite ignores case in
                // column names, so userid here is the userId column.
                final String _query = "UPDATE Mixes SET isPublic =1, updatedAt=?,username=?,userid=? WHERE  isMyMix = 1 and id >1";
                return _query;
            }
        };
        this.unpublishMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement has no id filter, so it also resets the row with id 1, which the
                // publish statement leaves alone. username and userid become NULL on every own
                // mix.
                final String _query = "UPDATE Mixes SET isPublic =0,username= null,userid= null WHERE  isMyMix = 1 ";
                return _query;
            }
        };
        this.deleteSoundMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE  FROM SoundMix WHERE  mixId = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE Mixes SET alarmTime = NULL";
                return _query;
            }
        };
    }

    /**
     * Returns the category of one mix by joining MixCategories to Mixes on the mix's
     * mixCategoryId. The result is null when the mix does not exist, when its mixCategoryId is
     * NULL, or when it points at a category row that is missing.
     */
    @Override
    public Object getCategoryForMix(final long mixId, final Continuation<? super MixCategory> $completion) {
        final String _sql = "SELECT mc.* FROM MixCategories mc INNER JOIN Mixes m ON mc.id = m.mixCategoryId  WHERE  m.id = ? LIMIT 1";
        // RoomSQLiteQuery.acquire takes a pooled query sized for one argument. It is bound here on
        // the calling thread, before the callable runs, and released in the inner finally after
        // its single use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mixId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // The true flag makes CoroutinesRoom run the callable on the transaction executor, and
        // call() also opens its own transaction, so the join is read from one snapshot of both
        // tables.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<MixCategory>() {
            @Override
            public MixCategory call() throws Exception {
                database.beginTransaction();
                try {
                    // The false flag tells DBUtil not to copy the cursor, because only the first
                    // row is read once.
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Columns are found by name, so the order of mc.* does not matter.
                        // getColumnIndexOrThrow raises an error if the category table lacks any of
                        // the three names.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final MixCategory _result;
                        // Only the first row is read; LIMIT 1 allows at most one. An empty cursor
                        // leaves the result null and the transaction still commits.
                        if (_cursor.moveToFirst()) {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpCategoryKey;
                            if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                                _tmpCategoryKey = null;
                            } else {
                                _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                            }
                            final boolean _tmpIsVisible;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
                            // isVisible is read as an integer and any non-zero value becomes true.
                            _tmpIsVisible = _tmp != 0;
                            _result = new MixCategory(_tmpId,_tmpCategoryKey,_tmpIsVisible);
                        } else {
                            _result = null;
                        }
                        // Success is marked before returning so that endTransaction in the outer
                        // finally commits. An exception thrown earlier skips this line, and the
                        // transaction ends without committing.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The cursor is closed first, then the pooled query goes back to
                        // RoomSQLiteQuery so another call can reuse it. The statement must not be
                        // touched after this release.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Tells whether another own mix already uses the given name. The count covers rows with
     * isMyMix = 1, this customName and an id other than mixId, and any count above 0 becomes true.
     * For example, with the name Rain and mixId 7, an own mix 3 named Rain gives true, while mix 7
     * itself never counts against its own name.
     */
    @Override
    public Object countMixesByTitle(final String customName, final long mixId,
            final Continuation<? super Boolean> $completion) {
        final String _sql = "SELECT COUNT(*) FROM Mixes WHERE  customName = ? and id != ? AND isMyMix = 1  LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null name is bound as NULL. In SQL, customName = NULL is never true, so the count is 0
        // and the answer is false.
        if (customName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, customName);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, mixId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // Runs without a transaction (false) because it is a single aggregate read with no related
        // rows to keep consistent.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    // COUNT(*) always returns one row. The null branches only matter for an empty
                    // cursor or a NULL value, and in those cases the answer is null rather than
                    // false.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the first mix whose systemId equals the argument, or null when there is none. With
     * LIMIT 1 and no ORDER BY, SQLite decides which row wins if several share the same systemId.
     */
    @Override
    public Object getMixBySystemId(final int systemId,
            final Continuation<? super MixEntity> $completion) {
        final String _sql = "SELECT m.* FROM Mixes m   WHERE  m.systemId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, systemId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // Runs on the transaction executor inside an explicit transaction, the same way as the
        // other single-entity reads that begin one.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<MixEntity>() {
            @Override
            public MixEntity call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // All 22 column indexes are resolved once, before the row is read. Every
                        // name must exist in Mixes, or getColumnIndexOrThrow throws and the
                        // transaction ends without committing.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final MixEntity _result;
                        // An empty result gives null. Otherwise each nullable column is checked
                        // with isNull before it is read, so that a NULL number becomes a Java null
                        // instead of a primitive value.
                        if (_cursor.moveToFirst()) {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpTitleKey;
                            if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                _tmpTitleKey = null;
                            } else {
                                _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                            }
                            final String _tmpDescriptionKey;
                            if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                _tmpDescriptionKey = null;
                            } else {
                                _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            // Each flag column is stored as an integer and becomes true for any
                            // non-zero value, matching the 1 and 0 that the adapters write.
                            final boolean _tmpIsPro;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                            _tmpIsPro = _tmp != 0;
                            final Long _tmpMixCategoryId;
                            if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                _tmpMixCategoryId = null;
                            } else {
                                _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                            }
                            final boolean _tmpIsCustom;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                            _tmpIsCustom = _tmp_1 != 0;
                            final String _tmpCustomName;
                            if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                _tmpCustomName = null;
                            } else {
                                _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            }
                            final boolean _tmpIsVisible;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                            _tmpIsVisible = _tmp_2 != 0;
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            final long _tmpSequence;
                            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                            final boolean _tmpIsFavorite;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpIsFavorite = _tmp_3 != 0;
                            final long _tmpFlags;
                            _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                            final boolean _tmpIsMyMix;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                            _tmpIsMyMix = _tmp_4 != 0;
                            final Long _tmpAlarmTime;
                            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                _tmpAlarmTime = null;
                            } else {
                                _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                            }
                            final String _tmpMixTypes;
                            if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                _tmpMixTypes = null;
                            } else {
                                _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                            }
                            // systemId is read with getInt into an Integer, matching the int
                            // argument used to look it up.
                            final Integer _tmpSystemId;
                            if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                _tmpSystemId = null;
                            } else {
                                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                            }
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            }
                            final Date _tmpUpdatedAt;
                            // The stored long, or null, is handed to converters.fromTimestamp to
                            // rebuild the Date, mirroring the toTimestamp step in the adapters.
                            _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                            final boolean _tmpIsPublic;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                            _tmpIsPublic = _tmp_6 != 0;
                            final Long _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                            }
                            final Long _tmpCommunityMixId;
                            if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                _tmpCommunityMixId = null;
                            } else {
                                _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                            }
                            final String _tmpUsername;
                            if (_cursor.isNull(_cursorIndexOfUsername)) {
                                _tmpUsername = null;
                            } else {
                                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                            }
                            // MixEntity is built by position, so the arguments must follow its
                            // constructor exactly. The order here is the same as the adapters'
                            // placeholder order.
                            _result = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Pages the mixes of one category that are not own mixes and have a systemId above 1. Each
     * item carries its category key and its sound list, and items come in ascending sequence
     * order.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingNonMyMixesByCategory(final long mixCategoryId) {
        // GROUP BY m.id keeps one row per mix. The test systemId > 1 excludes rows whose systemId
        // is NULL, 0 or 1, and the INNER JOIN drops mixes whose category row is missing. For
        // example, in category 4 a mix with systemId 2 and isMyMix 0 is listed, while one with
        // systemId 1, or with isMyMix 1, is not.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.mixCategoryId = ? AND m.isMyMix=0 AND m.systemId>1 GROUP BY m.id ORDER BY m.sequence ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mixCategoryId);
        // LimitOffsetPagingSource runs this query with LIMIT and OFFSET for each page and watches
        // the three named tables. Any write to SoundMix, Mixes or MixCategories invalidates the
        // source. SoundMix is listed even though this SQL does not read it, because convertRows
        // loads sounds from it.
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            // convertRows turns one loaded page into items in three steps. It collects the page's
            // mix ids, loads all their SoundMix rows in one batch, then walks the rows again to
            // build the items.
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // The code reads from the cursor that PagingCursors.buffered returns and rewinds
                // it between passes, so that cursor must allow moving back to before the first
                // row.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                // Keys are mix ids and values are the lists the relation fetcher fills.
                // LongSparseArray stores the long keys without boxing them.
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // First pass: creates one empty list per distinct id. A repeated id finds its list
                // already stored, so the map holds exactly one entry per distinct mix on the page.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Rewinds to before the first row so the building loop starts again at row 0.
                // Without it, the second loop would find the cursor already past the end and the
                // page would come back empty.
                cursor.moveToPosition(-1);
                // Fills the lists in the map in place. These are the same list objects looked up
                // below, so nothing has to be copied back.
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                // Pre-sizes the result to the page's row count, because each row produces exactly
                // one item.
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // A MixEntity is built unless all 22 Mixes columns of the row are NULL. Only
                    // such an all-NULL row gives an item whose mix is null, and that item still
                    // gets a sound list and a category key.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    // The id is read again to find this row's list in the map that the fetcher
                    // filled.
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    // Falls back to a fresh empty list when the id has no entry, so an item's
                    // sound list is never null.
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    // Each item pairs the mix, its sounds and the category key taken from the
                    // joined MixCategories row.
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Writes every entity in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls them all back, so either the whole list is stored or none
     * of it is. An empty list just commits an empty transaction.
     */
    @Override
    public Object insertAll(final List<? extends MixEntity> mixes,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entity goes through the INSERT OR REPLACE statement, so an entity whose
                    // id already exists overwrites that row, and an entity whose id is 0 is stored
                    // with a NULL id.
                    mixInsertAdapter.insert(mixes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes through MixDeleteCallable2, which receives this DAO and the mix. The true flag runs
     * it on the transaction executor.
     */
    @Override
    public Object delete(final MixEntity mix, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new MixDeleteCallable2(this,(MixEntity) mix), $completion);
    }

    /**
     * Acquires the shared statement, runs it inside a transaction and releases it only after the
     * transaction has ended. Releasing hands the compiled statement back, so the next call reuses
     * it instead of compiling a new one.
     */
    @Override
    public Object unpublishMyMixes(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = unpublishMixesStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows changed, which is dropped
                    // here. The call succeeds even when there are no own mixes.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    unpublishMixesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Updates through MixUpdateCallable2, which receives this DAO and the mix, on the transaction
     * executor.
     */
    @Override
    public Object update(final MixEntity mix, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new MixUpdateCallable2(this,(MixEntity) mix), $completion);
    }

    /**
     * Pages favourite mixes that either have no communityMixId or are own mixes, newest id first.
     * For example, a favourite with communityMixId 12 and isMyMix 0 is left out, while the same
     * mix with isMyMix 1 is included.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingFavoriteNonCommunityMixes() {
        // The parentheses matter: without them, AND would bind before OR, and every own mix would
        // be listed whether or not it is a favourite.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.isFavorite = 1 and (m.communityMixId is null or m.isMyMix = 1) GROUP BY m.id ORDER BY m.id DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the same three tables as the other pagers, so setting or clearing isFavorite in
        // Mixes reloads this list.
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            // Uses the same three-step conversion as the category pager. Ids are gathered first so
            // that the sound lists for the whole page come from one batched lookup instead of one
            // query per mix.
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // Every id on the page gets an empty list before any SoundMix row is read. A
                // favourite without sounds therefore ends up with an empty list rather than a
                // missing one.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Moves back before row 0, since the loop above left the cursor past the last row.
                cursor.moveToPosition(-1);
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // A single non-NULL mix column is enough for a MixEntity to be built; only a
                    // row with every Mixes column NULL yields a null mix.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    // Items are added in cursor order, so the page keeps the query's
                    // newest-id-first ordering.
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Inserts all SoundMix rows in one transaction through the OR REPLACE adapter, and a failure
     * on any row rolls back the whole batch. No mix id is supplied separately, so each entity must
     * already carry its own mixId.
     */
    @Override
    public Object insertSoundMixes(final List<SoundMixEntity> soundMixes,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    soundMixInsertAdapter.insert(soundMixes);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits every mix with its sounds and re-runs whenever SoundMix or Mixes is written. No
     * category key is selected, so each item's category key is null. An empty Mixes table emits an
     * empty list.
     */
    @Override
    public Flow<List<MixWithSounds>> observeAllMixes() {
        // SELECT * with GROUP BY m.id gives one row per mix id, with no ORDER BY, so the list
        // order is whatever SQLite produces.
        final String _sql = "SELECT * FROM Mixes m   GROUP BY m.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow runs the callable once and then again after each change to the two named
        // tables. MixCategories is not watched because this query does not read it.
        return CoroutinesRoom.createFlow(database, true, new String[]{"SoundMix", "Mixes"}, new Callable<List<MixWithSounds>>() {
            @Override
            public List<MixWithSounds> call() throws Exception {
                database.beginTransaction();
                try {
                    // The true flag lets DBUtil copy the cursor, because the cursor is walked
                    // twice: once to gather ids and once to build items.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        // The same id-to-list map as in the paging converters. It is filled inside
                        // the transaction begun above, so the mix rows and their SoundMix rows
                        // come from one snapshot.
                        final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<SoundMixEntity>();
                                _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                            }
                        }
                        // Rewinds before the relation fetch so that the build loop starts from the
                        // first row.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                        final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final MixEntity _tmpMix;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleKey) && _cursor.isNull(_cursorIndexOfDescriptionKey) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsPro) && _cursor.isNull(_cursorIndexOfMixCategoryId) && _cursor.isNull(_cursorIndexOfIsCustom) && _cursor.isNull(_cursorIndexOfCustomName) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfIsMyMix) && _cursor.isNull(_cursorIndexOfAlarmTime) && _cursor.isNull(_cursorIndexOfMixTypes) && _cursor.isNull(_cursorIndexOfSystemId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCommunityMixId) && _cursor.isNull(_cursorIndexOfUsername))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTitleKey;
                                if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                    _tmpTitleKey = null;
                                } else {
                                    _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                                }
                                final String _tmpDescriptionKey;
                                if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                    _tmpDescriptionKey = null;
                                } else {
                                    _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                                }
                                final String _tmpImageUrl;
                                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = null;
                                } else {
                                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                }
                                final boolean _tmpIsPro;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                                _tmpIsPro = _tmp != 0;
                                final Long _tmpMixCategoryId;
                                if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                    _tmpMixCategoryId = null;
                                } else {
                                    _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                                }
                                final boolean _tmpIsCustom;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                                _tmpIsCustom = _tmp_1 != 0;
                                final String _tmpCustomName;
                                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                    _tmpCustomName = null;
                                } else {
                                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                                }
                                final boolean _tmpIsVisible;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                                _tmpIsVisible = _tmp_2 != 0;
                                final long _tmpDuration;
                                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                                final long _tmpSequence;
                                _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                                final boolean _tmpIsFavorite;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                                _tmpIsFavorite = _tmp_3 != 0;
                                final long _tmpFlags;
                                _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                                final boolean _tmpIsMyMix;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                                _tmpIsMyMix = _tmp_4 != 0;
                                final Long _tmpAlarmTime;
                                if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                    _tmpAlarmTime = null;
                                } else {
                                    _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                                }
                                final String _tmpMixTypes;
                                if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                    _tmpMixTypes = null;
                                } else {
                                    _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                                }
                                final Integer _tmpSystemId;
                                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                    _tmpSystemId = null;
                                } else {
                                    _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                                }
                                final Long _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                }
                                final Date _tmpUpdatedAt;
                                _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                                final boolean _tmpIsPublic;
                                final int _tmp_6;
                                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                                _tmpIsPublic = _tmp_6 != 0;
                                final Long _tmpUserId;
                                if (_cursor.isNull(_cursorIndexOfUserId)) {
                                    _tmpUserId = null;
                                } else {
                                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                                }
                                final Long _tmpCommunityMixId;
                                if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                    _tmpCommunityMixId = null;
                                } else {
                                    _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                                }
                                final String _tmpUsername;
                                if (_cursor.isNull(_cursorIndexOfUsername)) {
                                    _tmpUsername = null;
                                } else {
                                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                                }
                                _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                            }  else  {
                                _tmpMix = null;
                            }
                            final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                            final ArrayList<SoundMixEntity> _tmpSoundMixes;
                            if (_tmpSoundMixesCollection != null) {
                                _tmpSoundMixes = _tmpSoundMixesCollection;
                            } else {
                                _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                            }
                            final MixWithSounds _item;
                            // The category key argument is null because this query has no
                            // categoryKey column.
                            _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,null);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. The statement stays alive because the
                        // flow runs the same _statement again on every emission.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Releases the pooled query only when this callable is finalized, because each re-run
            // of the flow reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns all own mixes with their sounds and category key, newest id first, read in one
     * transaction. Own mixes with a NULL or unknown mixCategoryId are left out by the INNER JOIN.
     */
    @Override
    public Object getMyMixes(
            final Continuation<? super List<MixWithSounds>> $completion) {
        // This query has no GROUP BY. If the join ever returned an id twice, both items would
        // share one sound list, because the map is keyed by id.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.isMyMix = 1 ORDER BY m.id DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<MixWithSounds>>() {
            @Override
            public List<MixWithSounds> call() throws Exception {
                database.beginTransaction();
                try {
                    // The copy flag is true because the cursor is traversed twice inside the
                    // transaction.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                        final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<SoundMixEntity>();
                                _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Loads the SoundMix rows of every gathered id before the second pass,
                        // still inside the same transaction.
                        __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                        final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final String _tmpCategoryKey;
                            if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                                _tmpCategoryKey = null;
                            } else {
                                _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                            }
                            final MixEntity _tmpMix;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleKey) && _cursor.isNull(_cursorIndexOfDescriptionKey) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsPro) && _cursor.isNull(_cursorIndexOfMixCategoryId) && _cursor.isNull(_cursorIndexOfIsCustom) && _cursor.isNull(_cursorIndexOfCustomName) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfIsMyMix) && _cursor.isNull(_cursorIndexOfAlarmTime) && _cursor.isNull(_cursorIndexOfMixTypes) && _cursor.isNull(_cursorIndexOfSystemId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCommunityMixId) && _cursor.isNull(_cursorIndexOfUsername))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTitleKey;
                                if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                    _tmpTitleKey = null;
                                } else {
                                    _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                                }
                                final String _tmpDescriptionKey;
                                if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                    _tmpDescriptionKey = null;
                                } else {
                                    _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                                }
                                final String _tmpImageUrl;
                                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = null;
                                } else {
                                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                }
                                final boolean _tmpIsPro;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                                _tmpIsPro = _tmp != 0;
                                final Long _tmpMixCategoryId;
                                if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                    _tmpMixCategoryId = null;
                                } else {
                                    _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                                }
                                final boolean _tmpIsCustom;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                                _tmpIsCustom = _tmp_1 != 0;
                                final String _tmpCustomName;
                                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                    _tmpCustomName = null;
                                } else {
                                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                                }
                                final boolean _tmpIsVisible;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                                _tmpIsVisible = _tmp_2 != 0;
                                final long _tmpDuration;
                                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                                final long _tmpSequence;
                                _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                                final boolean _tmpIsFavorite;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                                _tmpIsFavorite = _tmp_3 != 0;
                                final long _tmpFlags;
                                _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                                final boolean _tmpIsMyMix;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                                _tmpIsMyMix = _tmp_4 != 0;
                                final Long _tmpAlarmTime;
                                if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                    _tmpAlarmTime = null;
                                } else {
                                    _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                                }
                                final String _tmpMixTypes;
                                if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                    _tmpMixTypes = null;
                                } else {
                                    _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                                }
                                final Integer _tmpSystemId;
                                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                    _tmpSystemId = null;
                                } else {
                                    _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                                }
                                final Long _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                }
                                final Date _tmpUpdatedAt;
                                _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                                final boolean _tmpIsPublic;
                                final int _tmp_6;
                                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                                _tmpIsPublic = _tmp_6 != 0;
                                final Long _tmpUserId;
                                if (_cursor.isNull(_cursorIndexOfUserId)) {
                                    _tmpUserId = null;
                                } else {
                                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                                }
                                final Long _tmpCommunityMixId;
                                if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                    _tmpCommunityMixId = null;
                                } else {
                                    _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                                }
                                final String _tmpUsername;
                                if (_cursor.isNull(_cursorIndexOfUsername)) {
                                    _tmpUsername = null;
                                } else {
                                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                                }
                                _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                            }  else  {
                                _tmpMix = null;
                            }
                            final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                            final ArrayList<SoundMixEntity> _tmpSoundMixes;
                            if (_tmpSoundMixesCollection != null) {
                                _tmpSoundMixes = _tmpSoundMixesCollection;
                            } else {
                                _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                            }
                            final MixWithSounds _item;
                            _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                            _result.add(_item);
                        }
                        // Commits only after every item has been built; an exception during the
                        // build rolls back and propagates to the caller.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query is released after its single run; the next call acquires a
                        // fresh one from the pool.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits the mix with the given id, or null when there is none, and emits again after any write
     * to Mixes. Changes that touch only SoundMix do not trigger it, because only Mixes is watched.
     */
    @Override
    public Flow<MixEntity> observeMixById(final long id) {
        final String _sql = "SELECT m.* FROM Mixes m   WHERE  m.id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The true flag plus the explicit transaction make each re-run read from one snapshot.
        return CoroutinesRoom.createFlow(database, true, new String[]{"Mixes"}, new Callable<MixEntity>() {
            @Override
            public MixEntity call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final MixEntity _result;
                        // When the id is absent or has been deleted, the flow emits null rather
                        // than completing or throwing.
                        if (_cursor.moveToFirst()) {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpTitleKey;
                            if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                _tmpTitleKey = null;
                            } else {
                                _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                            }
                            final String _tmpDescriptionKey;
                            if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                _tmpDescriptionKey = null;
                            } else {
                                _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final boolean _tmpIsPro;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                            _tmpIsPro = _tmp != 0;
                            final Long _tmpMixCategoryId;
                            if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                _tmpMixCategoryId = null;
                            } else {
                                _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                            }
                            final boolean _tmpIsCustom;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                            _tmpIsCustom = _tmp_1 != 0;
                            final String _tmpCustomName;
                            if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                _tmpCustomName = null;
                            } else {
                                _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            }
                            final boolean _tmpIsVisible;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                            _tmpIsVisible = _tmp_2 != 0;
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            final long _tmpSequence;
                            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                            final boolean _tmpIsFavorite;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpIsFavorite = _tmp_3 != 0;
                            final long _tmpFlags;
                            _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                            final boolean _tmpIsMyMix;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                            _tmpIsMyMix = _tmp_4 != 0;
                            final Long _tmpAlarmTime;
                            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                _tmpAlarmTime = null;
                            } else {
                                _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                            }
                            final String _tmpMixTypes;
                            if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                _tmpMixTypes = null;
                            } else {
                                _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                            }
                            final Integer _tmpSystemId;
                            if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                _tmpSystemId = null;
                            } else {
                                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                            }
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            }
                            final Date _tmpUpdatedAt;
                            _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                            final boolean _tmpIsPublic;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                            _tmpIsPublic = _tmp_6 != 0;
                            final Long _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                            }
                            final Long _tmpCommunityMixId;
                            if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                _tmpCommunityMixId = null;
                            } else {
                                _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                            }
                            final String _tmpUsername;
                            if (_cursor.isNull(_cursorIndexOfUsername)) {
                                _tmpUsername = null;
                            } else {
                                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                            }
                            _result = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed; the bound statement is kept for the next
                        // emission.
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            // Releases the pooled query once the callable is finalized, since every re-run reuses
            // it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the body from MixDao.DefaultImpls.deleteMix with this DAO inside withTransaction. Every
     * DAO call that body makes commits or rolls back together, and its Boolean result is passed
     * through unchanged.
     */
    @Override
    public Object deleteMix(final long mixId,
            final Continuation<? super Boolean> $completion) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Boolean>, Object>() {
            @Override
            public Object invoke(Continuation<? super Boolean> p1) {
                // Passing MixDaoImpl.this lets the default body call back into the methods of this
                // class within the same transaction.
                return MixDao.DefaultImpls.deleteMix(MixDaoImpl.this, mixId, p1);
            }
        }, $completion);
    }

    /**
     * Pages every favourite mix, community ones included, newest id first. It differs from
     * pagingFavoriteNonCommunityMixes only by lacking the communityMixId test.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingFavoriteMixes() {
        // GROUP BY m.id keeps one row per mix, and the INNER JOIN drops favourites without a
        // matching category row.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.isFavorite = 1  GROUP BY m.id ORDER BY m.id DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // Reads the page through the cursor that PagingCursors.buffered returns; the code
                // rewinds it once between the two passes.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // Gathers one empty list per distinct id on this page, which is what the fetcher
                // keys its IN query on.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Back to before the first row, so that the build loop sees every row of the page.
                cursor.moveToPosition(-1);
                // One batched SoundMix lookup for the page; it fills the lists stored in the map.
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // Treats the mix as present unless all 22 Mixes columns are NULL.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    // Reads the id again to pick this row's sound list out of the filled map.
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages mixes with a positive communityMixId, highest communityMixId first. NULL and 0 fail
     * the > 0 test and are not listed.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingCommunityMixes() {
        // For example, communityMixId values 30, 12 and 5 come out in that order. GROUP BY keeps
        // one row per mix id, and mixes without a category row are dropped.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.communityMixId > 0  GROUP BY m.id ORDER BY m.communityMixId DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // Reads the page through the PagingCursors.buffered cursor, which must support the
                // rewind done below.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // Collects the page's distinct mix ids, each with its own empty list.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Rewinds so that the build loop starts at row 0.
                cursor.moveToPosition(-1);
                // Loads the SoundMix rows of every id on the page in one batch.
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // A null mix is produced only when every Mixes column in the row is NULL.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        // An id missing from the map still gets an empty list, so the item's sound
                        // list is never null.
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    // Fills each mix's sound list; key sets above the bind parameter limit are queried in chunks.
    public final void __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(
            @NonNull final LongSparseArray<ArrayList<SoundMixEntity>> _map) {
        // An empty map means there are no ids, so no query is built; this also avoids running an
        // IN list with no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Splits large key sets into chunks of MAX_BIND_PARAMETER_CNT keys, which is 999, and
        // recurses on each. For example, 2100 ids give chunks of 999, 999 and 102. The chunk maps
        // hold the same list objects as _map, so filling a chunk fills the caller's lists.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<SoundMixEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<SoundMixEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // keyAt and valueAt walk the sparse array in ascending key order, so each chunk
                // takes the next run of ids together with their lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full chunk is queried at once, and a new empty chunk map is started for the
                // ids that follow.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<SoundMixEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // The ids left after the last full chunk, 102 in the example, get one more call. When
            // the count is an exact multiple of the limit, _tmpIndex is 0 and no extra query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_tmpInnerMap);
            }
            // Returns here so that the oversized map never reaches the placeholder code below.
            return;
        }
        // Builds the IN list with one placeholder per key; with 3 ids, the SQL ends in IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `mixId`,`soundId`,`volume`,`communityMixId` FROM `SoundMix` WHERE `mixId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other parameters come before the ids, so the argument count is just the number of
        // keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the ids in the same keyAt order used to count them, starting at position 1, so
        // each placeholder gets one distinct id.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs in whatever thread and transaction the caller is in, because this method opens none
        // itself. The false flag is used since the cursor is read once.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If mixId were missing from the result, every list stays empty and the method
            // returns; the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mixId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes match the explicit SELECT order mixId, soundId, volume,
            // communityMixId, so reordering that column list means changing these numbers too.
            final int _cursorIndexOfMixId = 0;
            final int _cursorIndexOfSoundId = 1;
            final int _cursorIndexOfVolume = 2;
            final int _cursorIndexOfCommunityMixId = 3;
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Each row is added to the list of its mixId; a row whose mixId is not in the map
                // is skipped.
                final ArrayList<SoundMixEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final SoundMixEntity _item_1;
                    final long _tmpMixId;
                    _tmpMixId = _cursor.getLong(_cursorIndexOfMixId);
                    final long _tmpSoundId;
                    _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
                    final int _tmpVolume;
                    _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
                    final Long _tmpCommunityMixId;
                    if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                        _tmpCommunityMixId = null;
                    } else {
                        _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                    }
                    _item_1 = new SoundMixEntity(_tmpMixId,_tmpSoundId,_tmpVolume,_tmpCommunityMixId);
                    // Sounds accumulate in cursor order. The query has no ORDER BY, so SQLite
                    // decides the order within a mix's list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Runs MixDao.DefaultImpls.insertSoundsToMix with this DAO, the mix id and the list inside one
     * withTransaction block, so every statement that body issues commits or rolls back as a unit.
     */
    @Override
    public Object insertSoundsToMix(final long mixId, final List<SoundMixEntity> soundMixes,
            final Continuation<? super Unit> $completion) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                // MixDaoImpl.this is passed so that the default body reaches the adapters through
                // this class's own methods.
                return MixDao.DefaultImpls.insertSoundsToMix(MixDaoImpl.this, mixId, soundMixes, p1);
            }
        }, $completion);
    }

    /**
     * Reads every MixCategories row without a transaction, in whatever order the table returns. An
     * empty table yields an empty list.
     */
    @Override
    public Object getAllCategories(
            final Continuation<? super List<MixCategory>> $completion) {
        final String _sql = "SELECT * FROM MixCategories";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MixCategory>>() {
            @Override
            public List<MixCategory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                    // Pre-sizes the list to the row count, since each row becomes one MixCategory.
                    final List<MixCategory> _result = new ArrayList<MixCategory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MixCategory _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpCategoryKey;
                        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                            _tmpCategoryKey = null;
                        } else {
                            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp != 0;
                        // Each category is built from its id, its nullable key and its visibility
                        // flag, where any non-zero value counts as visible.
                        _item = new MixCategory(_tmpId,_tmpCategoryKey,_tmpIsVisible);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released together with the cursor after this single read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Runs the same lookup as findMixById and observeMixById, but outside any transaction (false),
     * and returns null for an unknown id.
     */
    @Override
    public Object getMixById(final long id, final Continuation<? super MixEntity> $completion) {
        final String _sql = "SELECT * FROM Mixes WHERE  id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MixEntity>() {
            @Override
            public MixEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                    final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                    final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                    final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                    final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                    final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                    final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                    final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final MixEntity _result;
                    // At most one row exists because of LIMIT 1; an empty cursor returns null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (_cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        _result = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled query is released after the single read, whether the mapping
                    // succeeded or threw.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Publishes every own mix with an id above 1 in one statement. It binds updatedAt through the
     * converter, then username and userId, and executes inside a transaction.
     */
    @Override
    public Object publishMyMix(final Date updatedAt, final String username, final long userId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = publishMixesStatement.acquire();
                int _argIndex = 1;
                // When the conversion yields null, updatedAt is set to NULL on the published rows.
                final Long _tmp = converters.toTimestamp(updatedAt);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                _argIndex = 2;
                // A null username is stored as NULL rather than rejected.
                if (username == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, username);
                }
                _argIndex = 3;
                _stmt.bindLong(_argIndex, userId);
                // Binding happens before beginTransaction and only the execution runs inside it.
                // The statement is released after the transaction ends, even on failure.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    publishMixesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Paged form of getMyMixes: own mixes joined to their category, newest id first, with no GROUP
     * BY.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingMyMixes() {
        // Own mixes whose mixCategoryId is NULL or points to no category row are dropped by the
        // INNER JOIN and never appear on a page.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.isMyMix = 1 ORDER BY m.id DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches SoundMix as well, so changing an own mix's sounds also reloads the pages.
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // Reads the page through the cursor that PagingCursors.buffered returns, and
                // rewinds it between passes.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // Collects one list per distinct id; without GROUP BY, a repeated id would reuse
                // the same list.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Moves back before row 0 so the build loop can walk the page again.
                cursor.moveToPosition(-1);
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // A MixEntity is built unless every Mixes column in the row is NULL.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Delegates to MixInsertCallable2 with this DAO and the entity, on the transaction executor.
     * The Long result comes from that callable.
     */
    @Override
    public Object insert(final MixEntity mix, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new MixInsertCallable2(this, mix), $completion);
    }

    /**
     * Loads the mixes of one category that have a systemId above 0 or are own mixes, ordered by
     * sequence, with their sounds and category key, in one transaction. For example, in category 2
     * a mix with systemId NULL and isMyMix 1 is included, while one with systemId 0 and isMyMix 0
     * is not.
     */
    @Override
    public Object getMixesByCategory(final long mixCategoryId,
            final Continuation<? super List<MixWithSounds>> $completion) {
        // Because of the OR, own mixes pass even when their systemId is NULL, since NULL > 0 is
        // not true but isMyMix = 1 is.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.mixCategoryId = ? and (m.systemId>0 or m.isMyMix =1)  GROUP BY m.id ORDER BY m.sequence ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mixCategoryId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<MixWithSounds>>() {
            @Override
            public List<MixWithSounds> call() throws Exception {
                database.beginTransaction();
                try {
                    // The copy flag is true because this cursor is read in two passes.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
                        final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<SoundMixEntity>();
                                _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Fills the sound lists inside the same transaction that produced the mix
                        // rows.
                        __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                        final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final String _tmpCategoryKey;
                            if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                                _tmpCategoryKey = null;
                            } else {
                                _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                            }
                            final MixEntity _tmpMix;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleKey) && _cursor.isNull(_cursorIndexOfDescriptionKey) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsPro) && _cursor.isNull(_cursorIndexOfMixCategoryId) && _cursor.isNull(_cursorIndexOfIsCustom) && _cursor.isNull(_cursorIndexOfCustomName) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfSequence) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfFlags) && _cursor.isNull(_cursorIndexOfIsMyMix) && _cursor.isNull(_cursorIndexOfAlarmTime) && _cursor.isNull(_cursorIndexOfMixTypes) && _cursor.isNull(_cursorIndexOfSystemId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsPublic) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfCommunityMixId) && _cursor.isNull(_cursorIndexOfUsername))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final String _tmpTitleKey;
                                if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                    _tmpTitleKey = null;
                                } else {
                                    _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                                }
                                final String _tmpDescriptionKey;
                                if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                    _tmpDescriptionKey = null;
                                } else {
                                    _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                                }
                                final String _tmpImageUrl;
                                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = null;
                                } else {
                                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                }
                                final boolean _tmpIsPro;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                                _tmpIsPro = _tmp != 0;
                                final Long _tmpMixCategoryId;
                                if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                    _tmpMixCategoryId = null;
                                } else {
                                    _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                                }
                                final boolean _tmpIsCustom;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                                _tmpIsCustom = _tmp_1 != 0;
                                final String _tmpCustomName;
                                if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                    _tmpCustomName = null;
                                } else {
                                    _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                                }
                                final boolean _tmpIsVisible;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                                _tmpIsVisible = _tmp_2 != 0;
                                final long _tmpDuration;
                                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                                final long _tmpSequence;
                                _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                                final boolean _tmpIsFavorite;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                                _tmpIsFavorite = _tmp_3 != 0;
                                final long _tmpFlags;
                                _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                                final boolean _tmpIsMyMix;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                                _tmpIsMyMix = _tmp_4 != 0;
                                final Long _tmpAlarmTime;
                                if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                    _tmpAlarmTime = null;
                                } else {
                                    _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                                }
                                final String _tmpMixTypes;
                                if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                    _tmpMixTypes = null;
                                } else {
                                    _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                                }
                                final Integer _tmpSystemId;
                                if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                    _tmpSystemId = null;
                                } else {
                                    _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                                }
                                final Long _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                }
                                final Date _tmpUpdatedAt;
                                _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                                final boolean _tmpIsPublic;
                                final int _tmp_6;
                                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                                _tmpIsPublic = _tmp_6 != 0;
                                final Long _tmpUserId;
                                if (_cursor.isNull(_cursorIndexOfUserId)) {
                                    _tmpUserId = null;
                                } else {
                                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                                }
                                final Long _tmpCommunityMixId;
                                if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                    _tmpCommunityMixId = null;
                                } else {
                                    _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                                }
                                final String _tmpUsername;
                                if (_cursor.isNull(_cursorIndexOfUsername)) {
                                    _tmpUsername = null;
                                } else {
                                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                                }
                                _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                            }  else  {
                                _tmpMix = null;
                            }
                            final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                            final ArrayList<SoundMixEntity> _tmpSoundMixes;
                            if (_tmpSoundMixesCollection != null) {
                                _tmpSoundMixes = _tmpSoundMixesCollection;
                            } else {
                                _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                            }
                            final MixWithSounds _item;
                            _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                            _result.add(_item);
                        }
                        // Commits only after the whole list is built; a failure earlier leaves the
                        // transaction uncommitted.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same SQL as observeMixById, but as a one-shot read inside an explicit transaction. Returns
     * null for an unknown id.
     */
    @Override
    public Object findMixById(final long id, final Continuation<? super MixEntity> $completion) {
        final String _sql = "SELECT m.* FROM Mixes m   WHERE  m.id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<MixEntity>() {
            @Override
            public MixEntity call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                        final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                        final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                        final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
                        final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
                        final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
                        final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyMix");
                        final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                        final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "mixTypes");
                        final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
                        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityMixId");
                        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                        final MixEntity _result;
                        // A missing id yields null; otherwise all 22 columns are mapped the same
                        // way as in the other single-mix reads.
                        if (_cursor.moveToFirst()) {
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final String _tmpTitleKey;
                            if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                                _tmpTitleKey = null;
                            } else {
                                _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                            }
                            final String _tmpDescriptionKey;
                            if (_cursor.isNull(_cursorIndexOfDescriptionKey)) {
                                _tmpDescriptionKey = null;
                            } else {
                                _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
                            }
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            final boolean _tmpIsPro;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                            _tmpIsPro = _tmp != 0;
                            final Long _tmpMixCategoryId;
                            if (_cursor.isNull(_cursorIndexOfMixCategoryId)) {
                                _tmpMixCategoryId = null;
                            } else {
                                _tmpMixCategoryId = _cursor.getLong(_cursorIndexOfMixCategoryId);
                            }
                            final boolean _tmpIsCustom;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustom);
                            _tmpIsCustom = _tmp_1 != 0;
                            final String _tmpCustomName;
                            if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                _tmpCustomName = null;
                            } else {
                                _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            }
                            final boolean _tmpIsVisible;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
                            _tmpIsVisible = _tmp_2 != 0;
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                            final long _tmpSequence;
                            _tmpSequence = _cursor.getLong(_cursorIndexOfSequence);
                            final boolean _tmpIsFavorite;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpIsFavorite = _tmp_3 != 0;
                            final long _tmpFlags;
                            _tmpFlags = _cursor.getLong(_cursorIndexOfFlags);
                            final boolean _tmpIsMyMix;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyMix);
                            _tmpIsMyMix = _tmp_4 != 0;
                            final Long _tmpAlarmTime;
                            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
                                _tmpAlarmTime = null;
                            } else {
                                _tmpAlarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                            }
                            final String _tmpMixTypes;
                            if (_cursor.isNull(_cursorIndexOfMixTypes)) {
                                _tmpMixTypes = null;
                            } else {
                                _tmpMixTypes = _cursor.getString(_cursorIndexOfMixTypes);
                            }
                            final Integer _tmpSystemId;
                            if (_cursor.isNull(_cursorIndexOfSystemId)) {
                                _tmpSystemId = null;
                            } else {
                                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
                            }
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            }
                            final Date _tmpUpdatedAt;
                            _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                            final boolean _tmpIsPublic;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPublic);
                            _tmpIsPublic = _tmp_6 != 0;
                            final Long _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                            }
                            final Long _tmpCommunityMixId;
                            if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                                _tmpCommunityMixId = null;
                            } else {
                                _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                            }
                            final String _tmpUsername;
                            if (_cursor.isNull(_cursorIndexOfUsername)) {
                                _tmpUsername = null;
                            } else {
                                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                            }
                            _result = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                        } else {
                            _result = null;
                        }
                        // Marks success so that the read-only transaction ends normally in the
                        // outer finally.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the largest systemId among mixes whose mixCategoryId is not 1. For example,
     * systemIds 3 and 8 outside category 1 give 8. Rows with a NULL mixCategoryId are excluded
     * because NULL != 1 is not true.
     */
    @Override
    public Object getMaxSystemId(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT MAX(systemId) FROM Mixes m WHERE m.mixCategoryId != 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final Integer _result;
                        if (_cursor.moveToFirst()) {
                            // The aggregate always returns one row. Its value is NULL when no
                            // systemId matched, and that maps to null.
                            if (_cursor.isNull(0)) {
                                _result = null;
                            } else {
                                _result = _cursor.getInt(0);
                            }
                        } else {
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Pages mixes whose flags column equals exactly 1, newest id first. A flags value of 3 does
     * not match, because the test is equality.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingFlaggedMixes() {
        // There is no GROUP BY, and mixes whose category row is missing are dropped by the INNER
        // JOIN.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.flags = 1 ORDER BY m.id DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // Reads the page through the PagingCursors.buffered cursor, which is rewound once
                // below.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // Collects the page's distinct ids, each with an empty list for the fetcher.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Rewinds so that the build loop sees every row of the page.
                cursor.moveToPosition(-1);
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    // Only a row with every Mixes column NULL gives a null mix.
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Pages every mix of one category in sequence order, without the systemId and isMyMix filters
     * that pagingNonMyMixesByCategory applies.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingMixesByCategory(final long mixCategoryId) {
        // GROUP BY m.id keeps one row per mix. Rows with equal sequence values have no
        // tie-breaker, so their relative order is up to SQLite.
        final String _sql = "SELECT m.*, mc.categoryKey FROM Mixes m  INNER JOIN MixCategories mc ON m.mixCategoryId = mc.id WHERE  m.mixCategoryId = ?  GROUP BY m.id ORDER BY m.sequence ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mixCategoryId);
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "MixCategories") {
            @NonNull
            @Override
            public List<MixWithSounds> convertRows(@NonNull final Cursor rows) {
                // Reads the page through the PagingCursors.buffered cursor, which is rewound
                // between passes.
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionKey");
                final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                final int _cursorIndexOfMixCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "mixCategoryId");
                final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(cursor, "isCustom");
                final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(cursor, "customName");
                final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                final int _cursorIndexOfIsMyMix = CursorUtil.getColumnIndexOrThrow(cursor, "isMyMix");
                final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(cursor, "alarmTime");
                final int _cursorIndexOfMixTypes = CursorUtil.getColumnIndexOrThrow(cursor, "mixTypes");
                final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "isPublic");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                final int _cursorIndexOfCommunityMixId = CursorUtil.getColumnIndexOrThrow(cursor, "communityMixId");
                final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSoundMixes = new LongSparseArray<ArrayList<SoundMixEntity>>();
                // First pass: maps each distinct mix id to an empty list.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpRelation = _collectionSoundMixes.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<SoundMixEntity>();
                        _collectionSoundMixes.put(_tmpKey, _tmpRelation);
                    }
                }
                // Back to before the first row for the build loop.
                cursor.moveToPosition(-1);
                // Loads all sound rows for the page's ids in one batch before any item is built.
                __fetchRelationshipSoundMixAsNetElrilinRelaxSoundsDataEntitiesSoundMixEntity(_collectionSoundMixes);
                final List<MixWithSounds> _result = new ArrayList<MixWithSounds>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String _tmpCategoryKey;
                    if (cursor.isNull(_cursorIndexOfCategoryKey)) {
                        _tmpCategoryKey = null;
                    } else {
                        _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
                    }
                    final MixEntity _tmpMix;
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername))) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitleKey;
                        if (cursor.isNull(_cursorIndexOfTitleKey)) {
                            _tmpTitleKey = null;
                        } else {
                            _tmpTitleKey = cursor.getString(_cursorIndexOfTitleKey);
                        }
                        final String _tmpDescriptionKey;
                        if (cursor.isNull(_cursorIndexOfDescriptionKey)) {
                            _tmpDescriptionKey = null;
                        } else {
                            _tmpDescriptionKey = cursor.getString(_cursorIndexOfDescriptionKey);
                        }
                        final String _tmpImageUrl;
                        if (cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final boolean _tmpIsPro;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfIsPro);
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpMixCategoryId;
                        if (cursor.isNull(_cursorIndexOfMixCategoryId)) {
                            _tmpMixCategoryId = null;
                        } else {
                            _tmpMixCategoryId = cursor.getLong(_cursorIndexOfMixCategoryId);
                        }
                        final boolean _tmpIsCustom;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsCustom);
                        _tmpIsCustom = _tmp_1 != 0;
                        final String _tmpCustomName;
                        if (cursor.isNull(_cursorIndexOfCustomName)) {
                            _tmpCustomName = null;
                        } else {
                            _tmpCustomName = cursor.getString(_cursorIndexOfCustomName);
                        }
                        final boolean _tmpIsVisible;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_2 != 0;
                        final long _tmpDuration;
                        _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
                        final long _tmpSequence;
                        _tmpSequence = cursor.getLong(_cursorIndexOfSequence);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        final long _tmpFlags;
                        _tmpFlags = cursor.getLong(_cursorIndexOfFlags);
                        final boolean _tmpIsMyMix;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfIsMyMix);
                        _tmpIsMyMix = _tmp_4 != 0;
                        final Long _tmpAlarmTime;
                        if (cursor.isNull(_cursorIndexOfAlarmTime)) {
                            _tmpAlarmTime = null;
                        } else {
                            _tmpAlarmTime = cursor.getLong(_cursorIndexOfAlarmTime);
                        }
                        final String _tmpMixTypes;
                        if (cursor.isNull(_cursorIndexOfMixTypes)) {
                            _tmpMixTypes = null;
                        } else {
                            _tmpMixTypes = cursor.getString(_cursorIndexOfMixTypes);
                        }
                        final Integer _tmpSystemId;
                        if (cursor.isNull(_cursorIndexOfSystemId)) {
                            _tmpSystemId = null;
                        } else {
                            _tmpSystemId = cursor.getInt(_cursorIndexOfSystemId);
                        }
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = converters.fromTimestamp(_tmp_5);
                        final boolean _tmpIsPublic;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_6 != 0;
                        final Long _tmpUserId;
                        if (cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                        }
                        final Long _tmpCommunityMixId;
                        if (cursor.isNull(_cursorIndexOfCommunityMixId)) {
                            _tmpCommunityMixId = null;
                        } else {
                            _tmpCommunityMixId = cursor.getLong(_cursorIndexOfCommunityMixId);
                        }
                        final String _tmpUsername;
                        if (cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = cursor.getString(_cursorIndexOfUsername);
                        }
                        _tmpMix = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpMixCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    }  else  {
                        _tmpMix = null;
                    }
                    final ArrayList<SoundMixEntity> _tmpSoundMixesCollection;
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    _tmpSoundMixesCollection = _collectionSoundMixes.get(_tmpKey_1);
                    final ArrayList<SoundMixEntity> _tmpSoundMixes;
                    if (_tmpSoundMixesCollection != null) {
                        _tmpSoundMixes = _tmpSoundMixesCollection;
                    } else {
                        _tmpSoundMixes = new ArrayList<SoundMixEntity>();
                    }
                    final MixWithSounds _item;
                    _item = new MixWithSounds(_tmpMix,_tmpSoundMixes,_tmpCategoryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Binds the user id whose mixes are kept and runs the delete in a transaction. The number of
     * removed rows is not returned.
     */
    @Override
    public Object deleteOtherUsersMixes(final long userId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire, bind, transaction, then release after endTransaction. This keeps the
                // shared statement free for the next caller even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteOtherUsersMixesStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, userId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteOtherUsersMixesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes through MixDeleteByIdCallable, which receives this DAO and the id, on the
     * transaction executor.
     */
    @Override
    public Object deleteByMixId(final long mixId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new MixDeleteByIdCallable(this, mixId), $completion);
    }
}
