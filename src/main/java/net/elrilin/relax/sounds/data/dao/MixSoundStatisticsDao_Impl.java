/*
 * Provides the Room implementation of the mix sound statistics DAO for the
 * GlobalSystemMixSoundStatistics table. insertAll writes statistic rows in one transaction,
 * overwriting any row whose key conflicts. getSoundsWithPlayers reads up to four sounds of a mix,
 * ranked by count, in two cursor passes. Between those passes, attachPlayers loads the Player rows
 * for the collected sound ids into lists that the second pass attaches to each SoundWithPlayers.
 * Both suspending methods wrap their work in CoroutinesRoom.execute, which takes the caller's
 * Continuation.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity;

import kotlin.coroutines.Continuation;
import app.core.MixSoundStatisticsDao;
import app.core.PlayerEntity;
import app.core.SoundEntity;
import app.core.SoundWithPlayers;
import kotlin.Unit;

public final class MixSoundStatisticsDao_Impl implements MixSoundStatisticsDao {
  public final RoomDatabase __db;

  /**
   * The only adapter kept in a field, used by insertAll; it binds mixId, soundId and count in that
   * order to match the placeholders.
   */
  public final EntityInsertionAdapter<GlobalSystemMixSoundStatisticsEntity> __insertionAdapterOfGlobalSystemMixSoundStatisticsEntity;

  public MixSoundStatisticsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlobalSystemMixSoundStatisticsEntity = new EntityInsertionAdapter<GlobalSystemMixSoundStatisticsEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique key is replaced rather than failing the
        // insert.
        return "INSERT OR REPLACE INTO `GlobalSystemMixSoundStatistics` (`mixId`,`soundId`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          GlobalSystemMixSoundStatisticsEntity entity) {
        statement.bindLong(1, entity.getMixId());
        statement.bindLong(2, entity.getSoundId());
        statement.bindLong(3, entity.getCount());
      }
    };
    new EntityDeletionOrUpdateAdapter<GlobalSystemMixSoundStatisticsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GlobalSystemMixSoundStatistics` WHERE `mixId` = ? AND `soundId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          GlobalSystemMixSoundStatisticsEntity entity) {
        statement.bindLong(1, entity.getMixId());
        statement.bindLong(2, entity.getSoundId());
      }
    };
    new EntityDeletionOrUpdateAdapter<GlobalSystemMixSoundStatisticsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GlobalSystemMixSoundStatistics` SET `mixId` = ?,`soundId` = ?,`count` = ? WHERE `mixId` = ? AND `soundId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          GlobalSystemMixSoundStatisticsEntity entity) {
        statement.bindLong(1, entity.getMixId());
        statement.bindLong(2, entity.getSoundId());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getMixId());
        statement.bindLong(5, entity.getSoundId());
      }
    };
  }

  @Override
  public Object insertAll(final List<GlobalSystemMixSoundStatisticsEntity> entities,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the callable as transactional for Room's coroutine dispatch; the
    // explicit begin/end below opens the actual SQLite transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list, so either every entity is written or, if one
        // insert throws, none are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGlobalSystemMixSoundStatisticsEntity.insert(entities);
          // Marked successful only after every insert returns; endTransaction in finally then
          // commits, or rolls back if an exception skipped this line.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSoundsWithPlayers(final int mixId,
      final Continuation<? super List<SoundWithPlayers>> continuation) {
    // The inner query joins each sound to its statistic for the given mix and keeps the four
    // highest counts. The outer select fixes the column order, so index 0 is id and index 13 is
    // demandModuleName, as the reads below assume.
    final String _sql = "SELECT `id`, `titleKey`, `soundFileName`, `iconFileName`, `isPro`, `soundCategoryId`, `defaultVolume`, `soundType`, `frequency`, `offset`, `minDelaySeconds`, `maxDelaySeconds`, `isVisible`, `demandModuleName` FROM (SELECT  * FROM Sounds s INNER JOIN GlobalSystemMixSoundStatistics m ON  s.id  = m.soundId WHERE m.mixId =? ORDER BY m.count desc limit 4)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mixId);
    // Lets cancelling the coroutine also cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SoundWithPlayers>>() {
      @Override
      public List<SoundWithPlayers> call() throws Exception {
        // The sound query and the Player query in attachPlayers run in this one transaction, so
        // both read the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Maps each sound id to the list that will hold its players; the same list objects are
            // later attached to the results.
            final LongSparseArray<ArrayList<PlayerEntity>> _collectionPlayers = new LongSparseArray<ArrayList<PlayerEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(0);
              // A sound id seen twice keeps its first list, so every id queries its players only
              // once.
              if (_collectionPlayers.get(_tmpKey) == null) {
                _collectionPlayers.put(_tmpKey, new ArrayList<PlayerEntity>());
              }
            }
            // Rewinding to -1 makes the next moveToNext land on the first row again for the second
            // pass.
            _cursor.moveToPosition(-1);
            attachPlayers(_collectionPlayers);
            // Sized to the row count, at most four because of the LIMIT.
            final List<SoundWithPlayers> _result = new ArrayList<SoundWithPlayers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SoundEntity _tmpId;
              // A sound object is built unless all fourteen columns are null; only a fully null
              // row gives a null sound.
              if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13))) {
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(0);
                final String _tmpTitleKey;
                if (_cursor.isNull(1)) {
                  _tmpTitleKey = null;
                } else {
                  _tmpTitleKey = _cursor.getString(1);
                }
                final String _tmpSoundFileName;
                if (_cursor.isNull(2)) {
                  _tmpSoundFileName = null;
                } else {
                  _tmpSoundFileName = _cursor.getString(2);
                }
                final String _tmpIconFileName;
                if (_cursor.isNull(3)) {
                  _tmpIconFileName = null;
                } else {
                  _tmpIconFileName = _cursor.getString(3);
                }
                final boolean _tmpIsPro;
                final int _tmp;
                _tmp = _cursor.getInt(4);
                // SQLite has no boolean type, so any nonzero integer reads as true; isVisible
                // below uses the same rule.
                _tmpIsPro = _tmp != 0;
                final long _tmpSoundCategoryId;
                _tmpSoundCategoryId = _cursor.getLong(5);
                final int _tmpDefaultVolume;
                _tmpDefaultVolume = _cursor.getInt(6);
                final int _tmpSoundType;
                _tmpSoundType = _cursor.getInt(7);
                final Float _tmpFrequency;
                if (_cursor.isNull(8)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getFloat(8);
                }
                final Float _tmpOffset;
                if (_cursor.isNull(9)) {
                  _tmpOffset = null;
                } else {
                  _tmpOffset = _cursor.getFloat(9);
                }
                final Integer _tmpMinDelaySeconds;
                if (_cursor.isNull(10)) {
                  _tmpMinDelaySeconds = null;
                } else {
                  _tmpMinDelaySeconds = _cursor.getInt(10);
                }
                final Integer _tmpMaxDelaySeconds;
                if (_cursor.isNull(11)) {
                  _tmpMaxDelaySeconds = null;
                } else {
                  _tmpMaxDelaySeconds = _cursor.getInt(11);
                }
                final boolean _tmpIsVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(12);
                _tmpIsVisible = _tmp_1 != 0;
                final String _tmpDemandModuleName;
                if (_cursor.isNull(13)) {
                  _tmpDemandModuleName = null;
                } else {
                  _tmpDemandModuleName = _cursor.getString(13);
                }
                _tmpId = new SoundEntity(_tmpId_1,_tmpTitleKey,_tmpSoundFileName,_tmpIconFileName,_tmpIsPro,_tmpSoundCategoryId,_tmpDefaultVolume,_tmpSoundType,_tmpFrequency,_tmpOffset,_tmpMinDelaySeconds,_tmpMaxDelaySeconds,_tmpIsVisible,_tmpDemandModuleName);
              } else {
                _tmpId = null;
              }
              ArrayList<PlayerEntity> _tmpPlayersCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(0);
              // Looks up the list filled by attachPlayers; the fallback to a new empty list covers
              // an id missing from the map.
              _tmpPlayersCollection = _collectionPlayers.get(_tmpKey_1);
              if (_tmpPlayersCollection == null) {
                _tmpPlayersCollection = new ArrayList<PlayerEntity>();
              }
              _result.add(new SoundWithPlayers(_tmpId, _tmpPlayersCollection, null));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills each list in the map with the Player rows whose soundId equals that list's key. Lists
   * already in the map are appended to in place; it adds no keys.
   */
  public final void attachPlayers(LongSparseArray<ArrayList<PlayerEntity>> _map) {
    // An empty map would produce an IN () clause with no placeholders, so it returns before
    // building any query.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in chunks of 999 to stay within SQLite's bound-argument limit.
    if (_map.size() > 999) {
      // Each chunk holds at most 999 keys. For example, 2500 keys are sent as calls with 999, 999
      // and 502 keys.
      LongSparseArray<ArrayList<PlayerEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PlayerEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk shares the original list objects, so players added by the recursive call
        // appear in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and replaced by a fresh map, so no key is sent twice.
        if (_tmpIndex == 999) {
          attachPlayers(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlayerEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the size is an exact multiple of 999, _tmpIndex is zero
      // and nothing is left.
      if (_tmpIndex > 0) {
        attachPlayers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `soundId`,`volume` FROM `Player` WHERE `soundId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so the placeholder count equals the number of keys bound
    // below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order starting at argument 1, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "soundId");
      // If the result had no soundId column, rows could not be matched to lists, so the method
      // returns and leaves them unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the select list order of soundId then volume.
      final int _cursorIndexOfSoundId = 0;
      final int _cursorIndexOfVolume = 1;
      while (_cursor.moveToNext()) {
        // A returned soundId that has no list in the map is skipped; a sound with several players
        // gets one entry per row.
        final ArrayList<PlayerEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PlayerEntity _item_1;
          final long _tmpSoundId;
          _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
          final int _tmpVolume;
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          _item_1 = new PlayerEntity(_tmpSoundId,_tmpVolume);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
