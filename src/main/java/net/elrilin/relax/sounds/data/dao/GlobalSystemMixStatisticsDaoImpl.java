/*
 * Reads and writes per-mix play statistics and pages through the mixes they rank, each mix paired
 * with its sound rows. Statistics rows are written in one transaction through the insertion
 * adapter. A shared date converter turns dates into timestamps on write and back into dates on
 * read. Both paging queries join Mixes to GlobalSystemMixStatistics on the mix's systemId and
 * order by count. Each page makes two passes over its cursor: the first gathers mix ids, then
 * loadSoundsByMixIds fills their sound lists in batched IN queries, and the second builds the
 * results.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity;
import net.elrilin.relax.sounds.data.entities.MixEntity;
import net.elrilin.relax.sounds.data.entities.SoundMixEntity;
import net.elrilin.relax.sounds.data.models.MixWithSounds;

import kotlin.coroutines.Continuation;
import app.core.DateConverter;
import app.core.GlobalStatisticsDao;
import kotlin.Unit;

/**
 * Implements the statistics DAO on top of one RoomDatabase; every query and write here goes
 * through the database handed to the constructor.
 */
public final class GlobalSystemMixStatisticsDaoImpl implements GlobalStatisticsDao {
    /**
     * Used for transactions, the paging sources' invalidation tracking and the sound lookup in
     * loadSoundsByMixIds.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insertAll; it compiles the INSERT OR REPLACE
     * statement and binds each entity into it.
     */
    public final EntityInsertionAdapter<GlobalSystemMixStatisticsEntity> statisticsInsertionAdapter;
    /**
     * Shared by the write path (Date to Long in bind) and the read path (Long to Date for
     * updatedAt), so stored timestamps and query arguments must use the unit this converter
     * produces.
     */
    public final DateConverter dateConverter = new DateConverter();

    /**
     * The insertion adapter has to be built here, after database is assigned, because its
     * constructor takes that database.
     */
    public GlobalSystemMixStatisticsDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous subclass reaches the outer dateConverter, so it must stay an inner class
        // of this DAO and not become a static one.
        this.statisticsInsertionAdapter = new EntityInsertionAdapter<GlobalSystemMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a unique or primary
                // key replaces that row, so inserting the same statistics twice overwrites them
                // instead of failing.
                return "INSERT OR REPLACE INTO `GlobalSystemMixStatistics` (`mixId`,`count`,`date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GlobalSystemMixStatisticsEntity entity) {
                // Placeholders are 1-based and follow the column order of the INSERT: mixId,
                // count, date.
                statement.bindLong(1, entity.getMixId());
                statement.bindLong(2, entity.getCount());
                // The converter may return null for a missing date. Such a row stores SQL NULL in
                // date, and NULL >= ? is never true, so pagingSince never returns that row.
                final Long _tmp = GlobalSystemMixStatisticsDaoImpl.this.dateConverter.toTimestamp(entity.getDate());
                // bindLong takes a primitive, so a null timestamp has to go through bindNull and
                // must not be unboxed.
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalSystemMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GlobalSystemMixStatistics` WHERE `mixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GlobalSystemMixStatisticsEntity entity) {
                statement.bindLong(1, entity.getMixId());
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalSystemMixStatisticsEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GlobalSystemMixStatistics` SET `mixId` = ?,`count` = ?,`date` = ? WHERE `mixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GlobalSystemMixStatisticsEntity entity) {
                statement.bindLong(1, entity.getMixId());
                statement.bindLong(2, entity.getCount());
                final Long _tmp = GlobalSystemMixStatisticsDaoImpl.this.dateConverter.toTimestamp(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                statement.bindLong(4, entity.getMixId());
            }
        };
    }

    /**
     * Pages every mix that has a statistics row, from most to least played; mixes without a row
     * are dropped by the inner join.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingAll() {
        // The join key is the mix's systemId, not its id, so a mix whose systemId is NULL can
        // never match. Rows with equal count come back in no fixed order.
        final String _sql = "SELECT m.* FROM Mixes  m INNER JOIN GlobalSystemMixStatistics g ON g.mixId = m.systemId  ORDER BY g.count desc";
        // No placeholders, so the query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing SoundMix next to the two joined tables makes the paging source invalidate when a
        // mix's sounds change too, since convertRows also reads that table.
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "GlobalSystemMixStatistics") {
            @Override
            public List<MixWithSounds> convertRows(Cursor rows) {
                final Cursor cursor = PagingCursors.buffered(rows);
                // Columns are looked up by name because the query selects m.*; if a column is
                // missing, the lookup throws instead of reading a wrong index.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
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
                // Maps each distinct mix id to one shared list. Two rows with the same id reuse
                // the entry created for the first row, so each id is queried only once.
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSound = new LongSparseArray<>();
                // First pass: only collects ids; no entities are built yet.
                while (cursor.moveToNext()) {
                    final long _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpCollection = _collectionSound.get(_tmpKey);
                    if (_tmpCollection == null) {
                        _tmpCollection = new ArrayList<>();
                        _collectionSound.put(_tmpKey, _tmpCollection);
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts at row
                // zero; without it the second pass would see no rows.
                cursor.moveToPosition(-1);
                // Fills the lists in _collectionSound in place, in batches of at most 999 ids,
                // before any MixWithSounds is built; the lists attached below are the same
                // objects.
                GlobalSystemMixStatisticsDaoImpl.this.loadSoundsByMixIds(_collectionSound);
                // Sized to the page's row count, since each loop iteration below adds exactly one
                // MixWithSounds.
                final ArrayList<MixWithSounds> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final MixEntity _item;
                    // A null MixEntity results only when every one of the 22 columns is NULL; a
                    // single non-null column takes the else branch, where missing nullable fields
                    // become null.
                    if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername)) {
                        _item = null;
                    } else {
                        final long _tmpId;
                        // id is read without a null check, because it is a primitive long in
                        // MixEntity.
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
                        // Boolean flags are stored as integers, and any nonzero value counts as
                        // true: 1 gives true, 0 gives false.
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
                        final Date _tmpUpdatedAt;
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        // The nullable Long goes to the converter unchanged, so a NULL updatedAt
                        // is handled by the converter's own null rule.
                        _tmpUpdatedAt = GlobalSystemMixStatisticsDaoImpl.this.dateConverter.toDate(_tmp_5);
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
                        _item = new MixEntity(_tmpId, _tmpTitleKey, _tmpDescriptionKey, _tmpImageUrl, _tmpIsPro, _tmpMixCategoryId, _tmpIsCustom, _tmpCustomName, _tmpIsVisible, _tmpDuration, _tmpSequence, _tmpIsFavorite, _tmpFlags, _tmpIsMyMix, _tmpAlarmTime, _tmpMixTypes, _tmpSystemId, _tmpUpdatedAt, _tmpIsPublic, _tmpUserId, _tmpCommunityMixId, _tmpUsername);
                    }
                    // Re-reads the id to find the list filled by loadSoundsByMixIds; if no list is
                    // found, the mix gets a new empty list instead of null.
                    final ArrayList<SoundMixEntity> _tmpSoundCollection = _collectionSound.get(cursor.getLong(_cursorIndexOfId));
                    // The third constructor argument is always null from this query.
                    final MixWithSounds _item_1 = new MixWithSounds(_item, _tmpSoundCollection != null ? _tmpSoundCollection : new ArrayList<SoundMixEntity>(), null);
                    _result.add(_item_1);
                }
                return _result;
            }
        };
    }

    /**
     * Suspends and returns Unit once all values are written; an empty list commits a transaction
     * that writes nothing.
     */
    @Override
    public Object insertAll(final List<GlobalSystemMixStatisticsEntity> values, Continuation<? super Unit> p1) {
        // The true flag runs the callable inside a transaction off the calling thread; the
        // explicit begin and end below make the whole batch atomic.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Either every value in the list is inserted or, if any insert throws, none of
                // them are.
                GlobalSystemMixStatisticsDaoImpl.this.database.beginTransaction();
                try {
                    GlobalSystemMixStatisticsDaoImpl.this.statisticsInsertionAdapter.insert(values);
                    // Must come before endTransaction; without it endTransaction rolls back even
                    // when every insert succeeded.
                    GlobalSystemMixStatisticsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure alike. After an exception the transaction was
                    // never marked successful, so it rolls back and the exception reaches the
                    // caller.
                    GlobalSystemMixStatisticsDaoImpl.this.database.endTransaction();
                }
            }
        }, p1);
    }

    /**
     * Like pagingAll, but keeps only statistics rows whose stored date is on or after the given
     * timestamp.
     */
    @Override
    public PagingSource<Integer, MixWithSounds> pagingSince(final long date) {
        // The bound is inclusive: a row stored with exactly the given date is returned. The
        // argument must be in the same unit the date converter writes.
        final String _sql = "SELECT m.* FROM Mixes  m INNER JOIN GlobalSystemMixStatistics g ON g.mixId = m.systemId WHERE g.date >=? ORDER BY g.count desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is index 1. The value is bound once here and reused for every
        // page the source loads.
        _statement.bindLong(_argIndex, date);
        // Invalidates on the same three tables as pagingAll, for the same reason.
        return new LimitOffsetPagingSource<MixWithSounds>(_statement, database, "SoundMix", "Mixes", "GlobalSystemMixStatistics") {
            @Override
            public List<MixWithSounds> convertRows(Cursor rows) {
                final Cursor cursor = PagingCursors.buffered(rows);
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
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
                // The same two-pass build as pagingAll: gather distinct ids, load sounds in bulk,
                // then map rows.
                final LongSparseArray<ArrayList<SoundMixEntity>> _collectionSound = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    final long _tmpKey = cursor.getLong(_cursorIndexOfId);
                    ArrayList<SoundMixEntity> _tmpCollection = _collectionSound.get(_tmpKey);
                    if (_tmpCollection == null) {
                        _tmpCollection = new ArrayList<>();
                        _collectionSound.put(_tmpKey, _tmpCollection);
                    }
                }
                // The rewind is required here too, or the build loop below would start past the
                // last row.
                cursor.moveToPosition(-1);
                // After this call each list holds the SoundMix rows whose mixId equals that key.
                GlobalSystemMixStatisticsDaoImpl.this.loadSoundsByMixIds(_collectionSound);
                final ArrayList<MixWithSounds> _result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final MixEntity _item;
                    // As in pagingAll, the MixEntity is null only when all columns are NULL.
                    if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitleKey) && cursor.isNull(_cursorIndexOfDescriptionKey) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfIsPro) && cursor.isNull(_cursorIndexOfMixCategoryId) && cursor.isNull(_cursorIndexOfIsCustom) && cursor.isNull(_cursorIndexOfCustomName) && cursor.isNull(_cursorIndexOfIsVisible) && cursor.isNull(_cursorIndexOfDuration) && cursor.isNull(_cursorIndexOfSequence) && cursor.isNull(_cursorIndexOfIsFavorite) && cursor.isNull(_cursorIndexOfFlags) && cursor.isNull(_cursorIndexOfIsMyMix) && cursor.isNull(_cursorIndexOfAlarmTime) && cursor.isNull(_cursorIndexOfMixTypes) && cursor.isNull(_cursorIndexOfSystemId) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfIsPublic) && cursor.isNull(_cursorIndexOfUserId) && cursor.isNull(_cursorIndexOfCommunityMixId) && cursor.isNull(_cursorIndexOfUsername)) {
                        _item = null;
                    } else {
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
                        final Date _tmpUpdatedAt;
                        final Long _tmp_5;
                        if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        // NULL updatedAt is passed through, and the converter decides the
                        // resulting Date.
                        _tmpUpdatedAt = GlobalSystemMixStatisticsDaoImpl.this.dateConverter.toDate(_tmp_5);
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
                        _item = new MixEntity(_tmpId, _tmpTitleKey, _tmpDescriptionKey, _tmpImageUrl, _tmpIsPro, _tmpMixCategoryId, _tmpIsCustom, _tmpCustomName, _tmpIsVisible, _tmpDuration, _tmpSequence, _tmpIsFavorite, _tmpFlags, _tmpIsMyMix, _tmpAlarmTime, _tmpMixTypes, _tmpSystemId, _tmpUpdatedAt, _tmpIsPublic, _tmpUserId, _tmpCommunityMixId, _tmpUsername);
                    }
                    // The lookup uses the same id column as the first pass, so it finds the list
                    // filled above; an empty list is the fallback.
                    final ArrayList<SoundMixEntity> _tmpSoundCollection = _collectionSound.get(cursor.getLong(_cursorIndexOfId));
                    final MixWithSounds _item_1 = new MixWithSounds(_item, _tmpSoundCollection != null ? _tmpSoundCollection : new ArrayList<SoundMixEntity>(), null);
                    _result.add(_item_1);
                }
                return _result;
            }
        };
    }

    /**
     * Appends SoundMix rows to the lists already held as values in the map, keyed by mixId; it
     * returns nothing. Callers read the filled lists from the same map.
     */
    public final void loadSoundsByMixIds(LongSparseArray<ArrayList<SoundMixEntity>> map) {
        // No keys means no query is run, which avoids building an IN () clause with no
        // placeholders.
        if (map.isEmpty()) {
            return;
        }
        // Split large key sets into chunks of 999 to stay within SQLite's bind parameter limit
        if (map.size() > 999) {
            // Each chunk map holds the caller's own ArrayList objects, so the sounds added in the
            // recursive calls land in the lists the caller reads.
            LongSparseArray<ArrayList<SoundMixEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _tmpIndex = 0;
            final int _limit = map.size();
            int _tmpIndex_1 = 0;
            // Example with 2500 keys: chunks of 999, 999 and 502 are each passed to a recursive
            // call. Every chunk has at most 999 keys, so it takes the single-query path below.
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpIndex_1++;
                // The count reaches 999 after keys 0–998 and again after keys 999–1997; each time
                // the full chunk is sent and the count resets.
                if (_tmpIndex_1 == 999) {
                    loadSoundsByMixIds(_tmpInnerMap);
                    // A fresh map for the next chunk, so keys already sent are not queried again.
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex_1 = 0;
                }
            }
            // Sends the leftover keys (502 in the 2500 example); a key count that divides exactly
            // by 999 leaves zero here and skips the call.
            if (_tmpIndex_1 > 0) {
                loadSoundsByMixIds(_tmpInnerMap);
            }
            // Returns so the oversized map itself is never bound into a single query.
            return;
        }
        // Builds an IN clause with one placeholder per key, so the SQL text depends on the map's
        // size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `mixId`,`soundId`,`volume`,`communityMixId` FROM `SoundMix` WHERE `mixId` IN (");
        final int _inputSize = map.size();
        // For three keys this appends "?,?,?" and the query ends "IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has no other arguments, so the bind count equals the number of keys.
        final int _argCount = 0 + _inputSize;
        // Placeholders are bound in the map's key order, starting at index 1.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The false flag means no cancellation signal; the query runs on whatever thread calls
        // this method.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Looked up by name as a guard; if mixId is absent, the method returns and every list
            // stays as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mixId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indices follow the SELECT column order mixId, soundId, volume, communityMixId,
            // so that column list must change together with these.
            final int _cursorIndexOfMixId = 0;
            final int _cursorIndexOfSoundId = 1;
            final int _cursorIndexOfVolume = 2;
            final int _cursorIndexOfCommunityMixId = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Finds the list for this row's mixId; duplicate mix rows on the page share this
                // one list.
                final ArrayList<SoundMixEntity> _tmpRelation = map.get(_tmpKey);
                // Skips rows whose mixId has no list in the map; the IN clause should already
                // exclude them.
                if (_tmpRelation != null) {
                    final SoundMixEntity _item_1;
                    final long _tmpMixId;
                    _tmpMixId = _cursor.getLong(_cursorIndexOfMixId);
                    final long _tmpSoundId;
                    _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
                    final int _tmpVolume;
                    _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
                    final Long _tmpCommunityMixId;
                    // communityMixId is the only nullable field here; the other three are read as
                    // primitives.
                    if (_cursor.isNull(_cursorIndexOfCommunityMixId)) {
                        _tmpCommunityMixId = null;
                    } else {
                        _tmpCommunityMixId = _cursor.getLong(_cursorIndexOfCommunityMixId);
                    }
                    _item_1 = new SoundMixEntity(_tmpMixId, _tmpSoundId, _tmpVolume, _tmpCommunityMixId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed in finally so the cursor is released after the early return, after normal
            // completion, and when a read throws.
            _cursor.close();
        }
    }
}
