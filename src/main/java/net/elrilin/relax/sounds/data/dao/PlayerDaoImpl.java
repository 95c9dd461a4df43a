/*
 * Implements player persistence over a SQLite database through Room: each player row holds a sound
 * id and a volume, and reads join those rows to the Sounds table. Writes go through the prepared
 * adapters and shared statement built once in the constructor, and each suspending method hands
 * its work to CoroutinesRoom.execute or withTransaction, which run it off the caller's thread. The
 * joined reads make two passes over one cursor. The first pass collects the sound ids, the
 * relation helper then fills a list of players for each id, and the second pass builds one
 * SoundWithPlayers per row. observePlayerSounds wraps the same logic in a Flow that reruns when
 * the watched tables change.
 */
package net.elrilin.relax.sounds.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import app.core.PlayerEntity;
import app.core.SoundEntity;
import app.core.SoundWithPlayers;

/**
 * Every database method is suspending, with the Kotlin Continuation as its last parameter, and
 * returns either the result or the coroutine suspension marker.
 */
public final class PlayerDaoImpl implements PlayerDao {
  /**
   * The one database that every adapter, statement and query in this class is bound to; it also
   * opens and ends the transactions.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused by insertAll, which passes a whole list to it so that
   * every row goes through one prepared statement.
   */
  public final EntityInsertionAdapter<PlayerEntity> insertionAdapter;

  /**
   * Deletes a player row by its soundId; only the sound id of the entity is bound.
   */
  public final EntityDeletionOrUpdateAdapter<PlayerEntity> deletionAdapter;

  /**
   * Rewrites both columns of the row whose soundId equals the entity's sound id.
   */
  public final EntityDeletionOrUpdateAdapter<PlayerEntity> updateAdapter;

  /**
   * A shared DELETE for the whole table; clearAll acquires it and must release it after each use
   * so the prepared statement can be reused.
   */
  public final SharedSQLiteStatement clearStatement;

  /**
   * Each adapter only builds its SQL and binds entity fields, so adding a column to Player means
   * editing the query text and the bind indexes together.
   */
  public PlayerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PlayerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique key takes the old
        // row's place instead of failing.
        return "INSERT OR REPLACE INTO `Player` (`soundId`,`volume`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlayerEntity entity) {
        statement.bindLong(1, entity.getSoundId());
        // Placeholders are 1-based: index 1 is soundId and index 2 is volume, matching the column
        // order in the query text above.
        statement.bindLong(2, entity.getVolume());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlayerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Player` WHERE `soundId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlayerEntity entity) {
        statement.bindLong(1, entity.getSoundId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayerEntity>(__db) {
      @Override
      public String createQuery() {
        // The sound id is bound twice, once as the new value and once in the WHERE clause, so an
        // update can change only the volume; with OR ABORT a constraint failure aborts the
        // statement.
        return "UPDATE OR ABORT `Player` SET `soundId` = ?,`volume` = ? WHERE `soundId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlayerEntity entity) {
        statement.bindLong(1, entity.getSoundId());
        statement.bindLong(2, entity.getVolume());
        statement.bindLong(3, entity.getSoundId());
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // It binds no arguments, so one prepared statement serves every call.
        final String _query = "DELETE FROM player";
        return _query;
      }
    };
  }

  /**
   * Runs insertAll inside withTransaction, so callers that are already part of a larger
   * transaction join it instead of starting their own.
   */
  @Override
  public Object insertAllInTransaction(final List<PlayerEntity> players,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> {
      final Object __result = PlayerDaoImpl.this.insertAll(players, __cont);
      // If insertAll suspended, the suspension marker is passed through unchanged so the coroutine
      // machinery can resume later; otherwise the completed call is mapped to Unit.
      return __result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : __result;
    }, $completion);
  }

  /**
   * Returns one SoundWithPlayers per joined row, and each one carries the players loaded for that
   * row's sound id.
   */
  @Override
  public Object getPlayersWithSounds(Continuation<? super List<SoundWithPlayers>> $completion) {
    // With SELECT * over the join, the column named "id" comes from Sounds, and that id is the key
    // used to group the players.
    final String _sql = "SELECT  * FROM player p INNER JOIN  Sounds s ON  s.id  = p.soundId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true as the second argument runs the callable on the transaction executor, and the
    // cancellation signal lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<SoundWithPlayers>>() {
      @Override
      public List<SoundWithPlayers> call() throws Exception {
        // The cursor and the follow-up relation query run in one transaction, so both read the
        // same snapshot of Player.
        database.beginTransaction();
        try {
          // Passing true asks DBUtil to copy the result into memory, which lets the code below
          // walk the cursor twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
            final int _cursorIndexOfSoundFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundFileName");
            final int _cursorIndexOfIconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFileName");
            final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
            final int _cursorIndexOfSoundCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundCategoryId");
            final int _cursorIndexOfDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultVolume");
            final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
            final int _cursorIndexOfMinDelaySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelaySeconds");
            final int _cursorIndexOfMaxDelaySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDelaySeconds");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfDemandModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "demandModuleName");
            // Maps each distinct sound id to an empty list. For example, rows with ids 3, 5 and 3
            // give two keys, 3 and 5, each with its own list.
            final LongSparseArray<ArrayList<PlayerEntity>> _collectionPlayers = new LongSparseArray<ArrayList<PlayerEntity>>();
            while (_cursor.moveToNext()) {
              final long _key;
              _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPlayers.containsKey(_key)) {
                _collectionPlayers.put(_key, new ArrayList<PlayerEntity>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place with one IN query, or with several if there are
            // many keys, rather than running one query per row.
            __fetchRelationshipPlayerAsnetElrilinRelaxSoundsDataEntitiesPlayerEntity(_collectionPlayers);
            // The capacity is sized to the row count because each cursor row adds exactly one
            // element.
            final List<SoundWithPlayers> _result = new ArrayList<SoundWithPlayers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SoundEntity _tmpSound;
              // The Sound part is null only when all fourteen columns are NULL; if any one holds a
              // value, an entity is built and the NULL columns become null fields.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleKey) && _cursor.isNull(_cursorIndexOfSoundFileName) && _cursor.isNull(_cursorIndexOfIconFileName) && _cursor.isNull(_cursorIndexOfIsPro) && _cursor.isNull(_cursorIndexOfSoundCategoryId) && _cursor.isNull(_cursorIndexOfDefaultVolume) && _cursor.isNull(_cursorIndexOfSoundType) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfMinDelaySeconds) && _cursor.isNull(_cursorIndexOfMaxDelaySeconds) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfDemandModuleName)) {
                _tmpSound = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitleKey;
                if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                  _tmpTitleKey = null;
                } else {
                  _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                }
                final String _tmpSoundFileName;
                if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
                  _tmpSoundFileName = null;
                } else {
                  _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
                }
                final String _tmpIconFileName;
                if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                  _tmpIconFileName = null;
                } else {
                  _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
                }
                final boolean _tmpIsPro;
                // SQLite stores booleans as integers, so any nonzero value reads as true.
                _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro) != 0;
                final long _tmpSoundCategoryId;
                _tmpSoundCategoryId = _cursor.getLong(_cursorIndexOfSoundCategoryId);
                final int _tmpDefaultVolume;
                _tmpDefaultVolume = _cursor.getInt(_cursorIndexOfDefaultVolume);
                final int _tmpSoundType;
                _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
                final Float _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getFloat(_cursorIndexOfFrequency);
                }
                final Float _tmpOffset;
                if (_cursor.isNull(_cursorIndexOfOffset)) {
                  _tmpOffset = null;
                } else {
                  _tmpOffset = _cursor.getFloat(_cursorIndexOfOffset);
                }
                final Integer _tmpMinDelaySeconds;
                if (_cursor.isNull(_cursorIndexOfMinDelaySeconds)) {
                  _tmpMinDelaySeconds = null;
                } else {
                  _tmpMinDelaySeconds = _cursor.getInt(_cursorIndexOfMinDelaySeconds);
                }
                final Integer _tmpMaxDelaySeconds;
                if (_cursor.isNull(_cursorIndexOfMaxDelaySeconds)) {
                  _tmpMaxDelaySeconds = null;
                } else {
                  _tmpMaxDelaySeconds = _cursor.getInt(_cursorIndexOfMaxDelaySeconds);
                }
                final boolean _tmpIsVisible;
                _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
                final String _tmpDemandModuleName;
                if (_cursor.isNull(_cursorIndexOfDemandModuleName)) {
                  _tmpDemandModuleName = null;
                } else {
                  _tmpDemandModuleName = _cursor.getString(_cursorIndexOfDemandModuleName);
                }
                _tmpSound = new SoundEntity(_tmpId,_tmpTitleKey,_tmpSoundFileName,_tmpIconFileName,_tmpIsPro,_tmpSoundCategoryId,_tmpDefaultVolume,_tmpSoundType,_tmpFrequency,_tmpOffset,_tmpMinDelaySeconds,_tmpMaxDelaySeconds,_tmpIsVisible,_tmpDemandModuleName);
              }
              // The key is read again by column index because the second pass has no memory of the
              // first; rows that share an id get the very same list object.
              final ArrayList<PlayerEntity> _tmpPlayersCollection;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
              final ArrayList<PlayerEntity> _tmpPlayers_1;
              // An empty list is the fallback if the map has no entry, so the players argument is
              // never null.
              if (_tmpPlayersCollection != null) {
                _tmpPlayers_1 = _tmpPlayersCollection;
              } else {
                _tmpPlayers_1 = new ArrayList<PlayerEntity>();
              }
              // The third constructor argument is always passed as null here.
              final SoundWithPlayers _item_1 = new SoundWithPlayers(_tmpSound,_tmpPlayers_1,null);
              _result.add(_item_1);
            }
            // Marks the read transaction successful so that endTransaction commits instead of
            // rolling back; a thrown exception skips this.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so the
            // pooled query can be handed out again.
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
   * Deletes the player rows whose sound has a soundType in the given list, using a subquery on the
   * join that yields the matching sound ids.
   */
  @Override
  public Object deleteBySoundTypes(final List<Long> types,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Player ");
        // The SQL is built per call because the number of IN placeholders depends on the list
        // size.
        _stringBuilder.append(" WHERE soundId IN ( SELECT P.soundId FROM Player as p INNER JOIN Sounds s ON s.id = p.soundId WHERE s.soundType IN (");
        final int _inputSize = types.size();
        // Adds one comma-separated placeholder per element: types [1, 3] give "IN (?,?)" and bind
        // 1 to index 1 and 3 to index 2.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")) ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order; a null element binds SQL NULL, which matches no
        // soundType in an IN test.
        for (Long _item : types) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only the execution sits inside the transaction; compiling and binding happen before it
        // starts.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts every entity of the list in one transaction, so either all rows are written or, if one
   * fails, none are kept.
   */
  @Override
  public Object insertAll(final List<? extends PlayerEntity> list,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter reuses one prepared statement for the whole list and applies the OR
          // REPLACE rule to each row.
          insertionAdapter.insert(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the deletion through ItemDeleteCallable, with this DAO and the player, on the transaction
   * executor.
   */
  @Override
  public Object delete(PlayerEntity player, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new ItemDeleteCallable(this, player), $completion);
  }

  /**
   * Runs the update through ItemUpdateCallable, with this DAO and the player, on the transaction
   * executor.
   */
  @Override
  public Object update(PlayerEntity player, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new ItemUpdateCallable(this, player), $completion);
  }

  /**
   * Loads Player rows for every key in the map and appends each one to the list stored under its
   * soundId; the lists are changed in place and nothing is returned.
   */
  public final void __fetchRelationshipPlayerAsnetElrilinRelaxSoundsDataEntitiesPlayerEntity(
      final LongSparseArray<ArrayList<PlayerEntity>> _map) {
    // With no keys there is nothing to query, and skipping also avoids building an IN clause with
    // no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so a larger key set is split into
    // batches and the method calls itself once per batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks so no single query exceeds the bind parameter limit
      LongSparseArray<ArrayList<PlayerEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PlayerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch is flushed at the limit. With the limit at 999 and 2100 keys, the calls
        // get 999, then 999, then the remaining 102 in the trailing flush.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPlayerAsnetElrilinRelaxSoundsDataEntitiesPlayerEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlayerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; when the key count is an exact multiple of the limit, the
      // counter is back at 0 and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipPlayerAsnetElrilinRelaxSoundsDataEntitiesPlayerEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Unlike the callers, this query lists its columns by name, so soundId and volume sit at
    // positions 0 and 1.
    _stringBuilder.append("SELECT `soundId`,`volume` FROM `Player` WHERE `soundId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs on the caller's thread inside the caller's transaction, with no copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "soundId");
      // If the result has no soundId column, no row can be matched to a list, so the lists are
      // left unfilled.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid because of the explicit column list in the SELECT built above.
      final int _cursorIndexOfSoundId = 0;
      final int _cursorIndexOfVolume = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key is not in the map is skipped; when a sound id has several player rows,
        // each of them is appended to that id's list.
        final ArrayList<PlayerEntity> _tmpRelation = _map.get(_tmpKey);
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

  /**
   * Returns the Sounds rows whose id is in the list, in the order the database yields them; an id
   * with no row adds nothing, so the result can be shorter than the input.
   */
  public Object getSoundsByIds(final List<Long> ids, Continuation<? super List<SoundEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Sounds WHERE id IN (");
    // The query is built and bound on the caller's thread before execution, so later changes to
    // the list do not affect this call.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row in an IN test.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<SoundEntity>>() {
      @Override
      public List<SoundEntity> call() throws Exception {
        database.beginTransaction();
        try {
          // The cursor is read once straight through, so no copy is requested.
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "titleKey");
            final int _cursorIndexOfSoundFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundFileName");
            final int _cursorIndexOfIconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconFileName");
            final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPro");
            final int _cursorIndexOfSoundCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundCategoryId");
            final int _cursorIndexOfDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultVolume");
            final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
            final int _cursorIndexOfMinDelaySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minDelaySeconds");
            final int _cursorIndexOfMaxDelaySeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDelaySeconds");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfDemandModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "demandModuleName");
            final List<SoundEntity> _result = new ArrayList<SoundEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SoundEntity _item_1;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitleKey;
              if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                _tmpTitleKey = null;
              } else {
                _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
              }
              final String _tmpSoundFileName;
              if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
                _tmpSoundFileName = null;
              } else {
                _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
              }
              final String _tmpIconFileName;
              if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                _tmpIconFileName = null;
              } else {
                _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
              }
              final boolean _tmpIsPro;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPro);
              _tmpIsPro = _tmp != 0;
              final long _tmpSoundCategoryId;
              _tmpSoundCategoryId = _cursor.getLong(_cursorIndexOfSoundCategoryId);
              final int _tmpDefaultVolume;
              _tmpDefaultVolume = _cursor.getInt(_cursorIndexOfDefaultVolume);
              final int _tmpSoundType;
              _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
              final Float _tmpFrequency;
              if (_cursor.isNull(_cursorIndexOfFrequency)) {
                _tmpFrequency = null;
              } else {
                _tmpFrequency = _cursor.getFloat(_cursorIndexOfFrequency);
              }
              final Float _tmpOffset;
              if (_cursor.isNull(_cursorIndexOfOffset)) {
                _tmpOffset = null;
              } else {
                _tmpOffset = _cursor.getFloat(_cursorIndexOfOffset);
              }
              final Integer _tmpMinDelaySeconds;
              if (_cursor.isNull(_cursorIndexOfMinDelaySeconds)) {
                _tmpMinDelaySeconds = null;
              } else {
                _tmpMinDelaySeconds = _cursor.getInt(_cursorIndexOfMinDelaySeconds);
              }
              final Integer _tmpMaxDelaySeconds;
              if (_cursor.isNull(_cursorIndexOfMaxDelaySeconds)) {
                _tmpMaxDelaySeconds = null;
              } else {
                _tmpMaxDelaySeconds = _cursor.getInt(_cursorIndexOfMaxDelaySeconds);
              }
              final boolean _tmpIsVisible;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
              _tmpIsVisible = _tmp_1 != 0;
              final String _tmpDemandModuleName;
              if (_cursor.isNull(_cursorIndexOfDemandModuleName)) {
                _tmpDemandModuleName = null;
              } else {
                _tmpDemandModuleName = _cursor.getString(_cursorIndexOfDemandModuleName);
              }
              _item_1 = new SoundEntity(_tmpId,_tmpTitleKey,_tmpSoundFileName,_tmpIconFileName,_tmpIsPro,_tmpSoundCategoryId,_tmpDefaultVolume,_tmpSoundType,_tmpFrequency,_tmpOffset,_tmpMinDelaySeconds,_tmpMaxDelaySeconds,_tmpIsVisible,_tmpDemandModuleName);
              _result.add(_item_1);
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
   * Returns the player for the given sound id, or null when there is none.
   */
  public Object getPlayerBySoundId(final long soundId, Continuation<? super PlayerEntity> $completion) {
    // LIMIT 1 caps the result at one row even if several rows share the sound id.
    final String _sql = "SELECT * FROM player WHERE soundId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soundId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<PlayerEntity>() {
      @Override
      public PlayerEntity call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final PlayerEntity _result;
            // Only the first row is read; an empty cursor leads to the null result below.
            if (_cursor.moveToFirst()) {
              final long _tmpSoundId;
              _tmpSoundId = _cursor.getLong(_cursorIndexOfSoundId);
              final int _tmpVolume;
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              _result = new PlayerEntity(_tmpSoundId,_tmpVolume);
            } else {
              // A null result still commits the read transaction.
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
   * Runs the interface's default insertSounds body inside one transaction, so everything it does
   * through this DAO commits or rolls back together.
   */
  @Override
  public Object insertSounds(final List<Long> soundIds, final List<Integer> volumes,
      Continuation<? super List<SoundWithPlayers>> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> PlayerDao.DefaultImpls.insertSounds(PlayerDaoImpl.this, soundIds, volumes, __cont), $completion);
  }

  /**
   * Runs the interface's default toggleSelectedSound body in one transaction and returns its
   * Boolean result.
   */
  @Override
  public Object toggleSelectedSound(final SoundEntity sound, Continuation<? super Boolean> $completion) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> PlayerDao.DefaultImpls.toggleSelectedSound(PlayerDaoImpl.this, sound, __cont), $completion);
  }

  /**
   * Removes every player row in one transaction and leaves the Sounds table alone.
   */
  @Override
  public Object clearAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens, and the finally block hands it
        // back after the transaction ends.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released after endTransaction, even on failure, so the next clearAll can reuse the
          // statement.
          clearStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Counts player rows; since COUNT(*) always yields one row, the null branches are reached only
   * if the cursor unexpectedly comes back empty or NULL.
   */
  @Override
  public Object countPlayers(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT  COUNT(*) FROM player";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means the query runs without a transaction, as one read-only statement.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only column of the COUNT(*) result.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Runs ItemInsertCallable with this DAO and the player; the Long it returns is that callable's
   * result.
   */
  @Override
  public Object insert(PlayerEntity player, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new ItemInsertCallable(this, player), $completion);
  }

  /**
   * Returns a cold Flow that queries once on collection and again whenever Player or Sounds
   * changes; each emission is a new list.
   */
  @Override
  public Flow<List<SoundWithPlayers>> observePlayerSounds() {
    // Wrapping the join in a subquery with an explicit projection gives the fourteen Sounds
    // columns fixed positions 0 to 13, and the player columns are not selected.
    final String _sql = "SELECT `id`, `titleKey`, `soundFileName`, `iconFileName`, `isPro`, `soundCategoryId`, `defaultVolume`, `soundType`, `frequency`, `offset`, `minDelaySeconds`, `maxDelaySeconds`, `isVisible`, `demandModuleName` FROM (SELECT  * FROM player p INNER JOIN  Sounds s ON  s.id  = p.soundId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both spellings of the player table are watched, along with Sounds, so a write under either
    // name triggers a re-query.
    return CoroutinesRoom.createFlow(database, true, new String[] {"Player","player","Sounds"}, new Callable<List<SoundWithPlayers>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SoundWithPlayers> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // These indexes follow the projection order above, so the SELECT list and these
            // constants must change together.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTitleKey = 1;
            final int _cursorIndexOfSoundFileName = 2;
            final int _cursorIndexOfIconFileName = 3;
            final int _cursorIndexOfIsPro = 4;
            final int _cursorIndexOfSoundCategoryId = 5;
            final int _cursorIndexOfDefaultVolume = 6;
            final int _cursorIndexOfSoundType = 7;
            final int _cursorIndexOfFrequency = 8;
            final int _cursorIndexOfOffset = 9;
            final int _cursorIndexOfMinDelaySeconds = 10;
            final int _cursorIndexOfMaxDelaySeconds = 11;
            final int _cursorIndexOfIsVisible = 12;
            final int _cursorIndexOfDemandModuleName = 13;
            // Same two-pass grouping as getPlayersWithSounds: distinct sound ids first, then
            // players loaded per id.
            final LongSparseArray<ArrayList<PlayerEntity>> _collectionPlayers = new LongSparseArray<ArrayList<PlayerEntity>>();
            while (_cursor.moveToNext()) {
              final long _key;
              _key = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPlayers.containsKey(_key)) {
                _collectionPlayers.put(_key, new ArrayList<PlayerEntity>());
              }
            }
            // The copied cursor can be rewound, so the second pass starts again from the first
            // row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPlayerAsnetElrilinRelaxSoundsDataEntitiesPlayerEntity(_collectionPlayers);
            final List<SoundWithPlayers> _result = new ArrayList<SoundWithPlayers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SoundEntity _tmpSound;
              // The Sound is set to null only when every projected column is NULL; otherwise the
              // row is mapped field by field.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitleKey) && _cursor.isNull(_cursorIndexOfSoundFileName) && _cursor.isNull(_cursorIndexOfIconFileName) && _cursor.isNull(_cursorIndexOfIsPro) && _cursor.isNull(_cursorIndexOfSoundCategoryId) && _cursor.isNull(_cursorIndexOfDefaultVolume) && _cursor.isNull(_cursorIndexOfSoundType) && _cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfOffset) && _cursor.isNull(_cursorIndexOfMinDelaySeconds) && _cursor.isNull(_cursorIndexOfMaxDelaySeconds) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfDemandModuleName)) {
                _tmpSound = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitleKey;
                if (_cursor.isNull(_cursorIndexOfTitleKey)) {
                  _tmpTitleKey = null;
                } else {
                  _tmpTitleKey = _cursor.getString(_cursorIndexOfTitleKey);
                }
                final String _tmpSoundFileName;
                if (_cursor.isNull(_cursorIndexOfSoundFileName)) {
                  _tmpSoundFileName = null;
                } else {
                  _tmpSoundFileName = _cursor.getString(_cursorIndexOfSoundFileName);
                }
                final String _tmpIconFileName;
                if (_cursor.isNull(_cursorIndexOfIconFileName)) {
                  _tmpIconFileName = null;
                } else {
                  _tmpIconFileName = _cursor.getString(_cursorIndexOfIconFileName);
                }
                final boolean _tmpIsPro;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPro);
                _tmpIsPro = _tmp != 0;
                final long _tmpSoundCategoryId;
                _tmpSoundCategoryId = _cursor.getLong(_cursorIndexOfSoundCategoryId);
                final int _tmpDefaultVolume;
                _tmpDefaultVolume = _cursor.getInt(_cursorIndexOfDefaultVolume);
                final int _tmpSoundType;
                _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
                final Float _tmpFrequency;
                if (_cursor.isNull(_cursorIndexOfFrequency)) {
                  _tmpFrequency = null;
                } else {
                  _tmpFrequency = _cursor.getFloat(_cursorIndexOfFrequency);
                }
                final Float _tmpOffset;
                if (_cursor.isNull(_cursorIndexOfOffset)) {
                  _tmpOffset = null;
                } else {
                  _tmpOffset = _cursor.getFloat(_cursorIndexOfOffset);
                }
                final Integer _tmpMinDelaySeconds;
                if (_cursor.isNull(_cursorIndexOfMinDelaySeconds)) {
                  _tmpMinDelaySeconds = null;
                } else {
                  _tmpMinDelaySeconds = _cursor.getInt(_cursorIndexOfMinDelaySeconds);
                }
                final Integer _tmpMaxDelaySeconds;
                if (_cursor.isNull(_cursorIndexOfMaxDelaySeconds)) {
                  _tmpMaxDelaySeconds = null;
                } else {
                  _tmpMaxDelaySeconds = _cursor.getInt(_cursorIndexOfMaxDelaySeconds);
                }
                final boolean _tmpIsVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_1 != 0;
                final String _tmpDemandModuleName;
                if (_cursor.isNull(_cursorIndexOfDemandModuleName)) {
                  _tmpDemandModuleName = null;
                } else {
                  _tmpDemandModuleName = _cursor.getString(_cursorIndexOfDemandModuleName);
                }
                _tmpSound = new SoundEntity(_tmpId,_tmpTitleKey,_tmpSoundFileName,_tmpIconFileName,_tmpIsPro,_tmpSoundCategoryId,_tmpDefaultVolume,_tmpSoundType,_tmpFrequency,_tmpOffset,_tmpMinDelaySeconds,_tmpMaxDelaySeconds,_tmpIsVisible,_tmpDemandModuleName);
              }
              final ArrayList<PlayerEntity> _tmpPlayersCollection;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _tmpPlayersCollection = _collectionPlayers.get(_tmpKey);
              final ArrayList<PlayerEntity> _tmpPlayers_1;
              if (_tmpPlayersCollection != null) {
                _tmpPlayers_1 = _tmpPlayersCollection;
              } else {
                _tmpPlayers_1 = new ArrayList<PlayerEntity>();
              }
              // Rows with the same sound id share one players list, filled once by the relation
              // helper.
              final SoundWithPlayers _item_1 = new SoundWithPlayers(_tmpSound,_tmpPlayers_1,null);
              _result.add(_item_1);
            }
            // Unlike getPlayersWithSounds, the statement is not released here, because later
            // emissions of the flow run it again.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
