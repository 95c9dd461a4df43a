/*
 * Room data access for the SoundMix table, whose rows pair a mix id with a sound id, a volume and
 * an optional community mix id. Writes go through an INSERT OR REPLACE adapter (run by
 * SoundMixInsertCallable) and a shared DELETE statement keyed by mixId. Reads join SoundMix to
 * Sounds to build SoundMixItem lists, and a separate query loads a single row from the Mixes table
 * by community mix id and user id. Every method hands a Callable and the caller's Continuation to
 * CoroutinesRoom.execute, and the reads carry a CancellationSignal so a cancelled coroutine can
 * stop the query.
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.elrilin.relax.sounds.data.entities.MixEntity;
import net.elrilin.relax.sounds.data.entities.SoundMixEntity;

import app.core.DateConverter;
import app.core.SoundMixItem;

public final class SoundMixDaoImpl implements SoundMixDao {
    /**
     * Turns the nullable updatedAt value read by getMix into a Date.
     */
    public final DateConverter __dateConverter =new DateConverter();
    /**
     * Used by every statement here and read by SoundMixInsertCallable for its transaction.
     */
    public final RoomDatabase __db;
    /**
     * Public so SoundMixInsertCallable can call it from outside this class.
     */
    public final EntityInsertionAdapter<SoundMixEntity> __insertAdapterOfSoundMixEntity;
    /**
     * Compiled once and shared across calls; each use must acquire, then release in a finally
     * block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteMix;

     public SoundMixDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSoundMixEntity = new EntityInsertionAdapter<SoundMixEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order fixes the bind indexes below: 1 mixId, 2 soundId, 3 volume, 4
                // communityMixId; a conflict on a unique or key column replaces the existing row.
                return "INSERT OR REPLACE INTO `SoundMix` (`mixId`,`soundId`,`volume`,`communityMixId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SoundMixEntity value) {
                stmt.bindLong(1, value.getMixId());
                stmt.bindLong(2, value.getSoundId());
                stmt.bindLong(3, value.getVolume());
                // communityMixId is a nullable Long, so a missing value is stored as SQL NULL;
                // unboxing it for bindLong would throw.
                if (value.getCommunityMixId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getCommunityMixId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<SoundMixEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SoundMix` WHERE `mixId` = ? AND `soundId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SoundMixEntity value) {
                stmt.bindLong(1, value.getMixId());
                stmt.bindLong(2, value.getSoundId());
            }
        };
        new EntityDeletionOrUpdateAdapter<SoundMixEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SoundMix` SET `mixId` = ?,`soundId` = ?,`volume` = ?,`communityMixId` = ? WHERE `mixId` = ? AND `soundId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SoundMixEntity value) {
                stmt.bindLong(1, value.getMixId());
                stmt.bindLong(2, value.getSoundId());
                stmt.bindLong(3, value.getVolume());
                if (value.getCommunityMixId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getCommunityMixId());
                }
                stmt.bindLong(5, value.getMixId());
                stmt.bindLong(6, value.getSoundId());
            }
        };
        // Single reusable statement; deleteBySoundMixId binds mixId to its only parameter on each
        // call.
        this.__preparedStmtOfDeleteMix = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every sound row of one mix at once, e.g. mixId 7 with three sounds
                // deletes three rows.
                final String _query = "DELETE FROM SoundMix WHERE mixId =?";
                return _query;
            }
        };
    }


    @Override
    public Object insertSoundMix(final SoundMixEntity insertionObject,
            final Continuation<? super Long> continuation) {
        final SoundMixEntity entity = (SoundMixEntity) insertionObject;
        // Runs in Room's transaction context; the Long result is the row id of the inserted or
        // replacing row.
        return CoroutinesRoom.execute(__db, true, new SoundMixInsertCallable(this,entity), continuation);
    }

    @Override
    public Object getSoundMixItems(final long mixId,
            final Continuation<? super List<SoundMixItem>> continuation) {
        // The cursor is read below by position 0 to 7, so this SELECT order (id, soundType,
        // soundFileName, frequency, offset, minDelaySeconds, maxDelaySeconds, volume) must stay in
        // step with those reads; offset is quoted because OFFSET is an SQL keyword. The inner join
        // drops SoundMix rows whose soundId has no matching Sounds row.
        final String _sql = "SELECT s.id as id, s.soundType as soundType, s.soundFileName as soundFileName,s.frequency as frequency,s.`offset` as 'offset',s.minDelaySeconds as minDelaySeconds,s.maxDelaySeconds as maxDelaySeconds, sm.volume as volume FROM SoundMix sm INNER JOIN  Sounds s ON  s.id  = sm.soundId WHERE  sm.mixId =?";
        // One bind argument, the placeholder in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // mixId fills that placeholder; the same query object is released once the cursor has been
        // closed.
        _statement.bindLong(_argIndex, mixId);
        // Lets the query stop early if the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SoundMixItem>>() {
            @Override
            public List<SoundMixItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A mix with no joined sounds gives an empty list, not null.
                    final List<SoundMixItem> _result = new ArrayList<SoundMixItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SoundMixItem _item;
                        final long _tmpId;
                        // id and soundType are read without a null check, so they are treated as
                        // always present.
                        _tmpId = _cursor.getLong(0);
                        final int _tmpSoundType;
                        _tmpSoundType = _cursor.getInt(1);
                        final String _tmpSoundFileName;
                        // Each nullable column is tested with isNull first so a NULL maps to a
                        // null field, which the primitive getters cannot express.
                        if (_cursor.isNull(2)) {
                            _tmpSoundFileName = null;
                        } else {
                            _tmpSoundFileName = _cursor.getString(2);
                        }
                        final Float _tmpFrequency;
                        if (_cursor.isNull(3)) {
                            _tmpFrequency = null;
                        } else {
                            _tmpFrequency = _cursor.getFloat(3);
                        }
                        final Float _tmpOffset;
                        if (_cursor.isNull(4)) {
                            _tmpOffset = null;
                        } else {
                            _tmpOffset = _cursor.getFloat(4);
                        }
                        final Integer _tmpMinDelaySeconds;
                        if (_cursor.isNull(5)) {
                            _tmpMinDelaySeconds = null;
                        } else {
                            _tmpMinDelaySeconds = _cursor.getInt(5);
                        }
                        final Integer _tmpMaxDelaySeconds;
                        if (_cursor.isNull(6)) {
                            _tmpMaxDelaySeconds = null;
                        } else {
                            _tmpMaxDelaySeconds = _cursor.getInt(6);
                        }
                        final int _tmpVolume;
                        // Volume comes from the SoundMix row, not from Sounds, so each mix carries
                        // its own volume for each sound.
                        _tmpVolume = _cursor.getInt(7);
                        // Constructor order differs from column order: file name comes before
                        // sound type, and volume comes before frequency, offset and the delay
                        // bounds.
                        _item = new SoundMixItem(_tmpId,_tmpSoundFileName,_tmpSoundType,_tmpVolume,_tmpFrequency,_tmpOffset,_tmpMinDelaySeconds,_tmpMaxDelaySeconds);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing hands the query back to Room's pool; doing it in finally keeps the
                    // pool intact even when a read throws.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getMix(final long communityMixId, final long userId,
            final Continuation<? super MixEntity> continuation) {
        // Reads from Mixes, not SoundMix; because userId = ? is never true for a NULL userId, a
        // mix with no user is never found here, and LIMIT 1 keeps at most one match.
        final String _sql = "SELECT * FROM Mixes WHERE  communityMixId =?  AND userId=?  LIMIT 1";
        // Two bind arguments: 1 is communityMixId, 2 is userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, communityMixId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MixEntity>() {
            @Override
            public MixEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are found by name because SELECT * gives no fixed column order; a
                    // renamed or dropped column throws here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
                    final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
                    // The category id is filled from the column named mixCategoryId.
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mixCategoryId");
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
                    // Only the first row is mapped; no matching row gives a null result.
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
                        // Booleans are stored as integers and any nonzero value counts as true,
                        // e.g. 1 or 2 give true and 0 gives false.
                        _tmpIsPro = _tmp != 0;
                        final Long _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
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
                        // updatedAt is read as a nullable Long with NULL kept as null, and the
                        // converter then turns that value into a Date.
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = __dateConverter.toDate(_tmp_5);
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
                        // Arguments follow MixEntity's constructor order, which here matches the
                        // order of the column lookups above.
                        _result = new MixEntity(_tmpId,_tmpTitleKey,_tmpDescriptionKey,_tmpImageUrl,_tmpIsPro,_tmpCategoryId,_tmpIsCustom,_tmpCustomName,_tmpIsVisible,_tmpDuration,_tmpSequence,_tmpIsFavorite,_tmpFlags,_tmpIsMyMix,_tmpAlarmTime,_tmpMixTypes,_tmpSystemId,_tmpUpdatedAt,_tmpIsPublic,_tmpUserId,_tmpCommunityMixId,_tmpUsername);
                    } else {
                        _result = null;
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
    public Object deleteBySoundMixId(final long mixId, final Continuation<? super Unit> continuation) {
        // Runs in Room's transaction context; the delete is also wrapped in an explicit
        // transaction below.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before binding and released in finally only
                // after endTransaction, so a later call can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMix.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, mixId);
                __db.beginTransaction();
                try {
                    // The count of removed rows is returned by the call but not used; a mixId with
                    // no rows changes nothing.
                    _stmt.executeUpdateDelete();
                    // Unmarked, endTransaction would roll back the delete, as happens when
                    // executeUpdateDelete throws.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteMix.release(_stmt);
                }
            }
        }, continuation);
    }
}
