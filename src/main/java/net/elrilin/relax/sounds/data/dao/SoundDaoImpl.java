/*
 * Reads sounds, the player rows that belong to each sound, and sound categories from a Room
 * database, returning them to coroutine callers or as a Flow. The two sound queries share a
 * two-pass cursor pattern: the first pass puts one empty player list per distinct sound id into a
 * LongSparseArray, fetchPlayers fills those lists from the Player table, and the second pass
 * rebuilds each SoundEntity and pairs it with its list. Both sound queries run inside a
 * transaction, so the sound rows and the player rows come from one read; the category query runs
 * without one. The constructor also builds insert, delete and update statement adapters for the
 * Sounds table.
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

import app.core.PlayerEntity;
import app.core.SoundCategoryEntity;
import app.core.SoundEntity;
import app.core.SoundMixDao;
import app.core.SoundWithPlayers;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements SoundMixDao over one RoomDatabase; every query below, including the nested player
 * lookup, runs against __db.
 */
public final class SoundDaoImpl implements SoundMixDao {
   /**
    * Shared by the anonymous callables, which reach it through SoundDaoImpl.this, and by
    * fetchPlayers.
    */
   public final RoomDatabase __db;

   public SoundDaoImpl(RoomDatabase db) {
      this.__db = db;
      // INSERT OR REPLACE replaces an existing row that has the same id instead of failing.
      // Placeholders 1 to 14 follow the column list in the SQL, so bind must use the same order.
      new EntityInsertionAdapter<SoundEntity>(db) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Sounds` (`id`,`titleKey`,`soundFileName`,`iconFileName`,`isPro`,`soundCategoryId`,`defaultVolume`,`soundType`,`frequency`,`offset`,`minDelaySeconds`,`maxDelaySeconds`,`isVisible`,`demandModuleName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Nullable reference fields bind SQL NULL instead of a value; booleans are stored as
         // integers, so isPro true binds 1 and false binds 0.
         public void bind(SupportSQLiteStatement statement, SoundEntity sound) {
            statement.bindLong(1, sound.id);
            if (sound.titleKey == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, sound.titleKey);
            }

            if (sound.soundFileName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, sound.soundFileName);
            }

            if (sound.iconFileName == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, sound.iconFileName);
            }

            statement.bindLong(5, sound.isPro ? 1L : 0L);
            statement.bindLong(6, sound.soundCategoryId);
            // defaultVolume and soundType are widened to long because SQLite integers are bound
            // through bindLong.
            statement.bindLong(7, (long)sound.defaultVolume);
            statement.bindLong(8, (long)sound.soundType);
            // frequency and offset are bound as REAL; a null boxed value becomes NULL rather than
            // being unboxed.
            if (sound.frequency == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, (double)sound.frequency);
            }

            if (sound.offset == null) {
               statement.bindNull(10);
            } else {
               statement.bindDouble(10, (double)sound.offset);
            }

            if (sound.minDelaySeconds == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, (long)sound.minDelaySeconds);
            }

            if (sound.maxDelaySeconds == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, (long)sound.maxDelaySeconds);
            }

            statement.bindLong(13, sound.isVisible ? 1L : 0L);
            if (sound.demandModuleName == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, sound.demandModuleName);
            }

         }
      };
      // Deletion matches on the primary key only, so only the id is bound and the other fields of
      // the entity are ignored.
      new EntityDeletionOrUpdateAdapter<SoundEntity>(db) {
         public String createQuery() {
            return "DELETE FROM `Sounds` WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, SoundEntity sound) {
            statement.bindLong(1, sound.id);
         }
      };
      // UPDATE OR ABORT stops the statement on a constraint violation. The SET list uses
      // placeholders 1 to 14 and the WHERE clause uses placeholder 15, so the id is bound twice.
      new EntityDeletionOrUpdateAdapter<SoundEntity>(db) {
         public String createQuery() {
            return "UPDATE OR ABORT `Sounds` SET `id` = ?,`titleKey` = ?,`soundFileName` = ?,`iconFileName` = ?,`isPro` = ?,`soundCategoryId` = ?,`defaultVolume` = ?,`soundType` = ?,`frequency` = ?,`offset` = ?,`minDelaySeconds` = ?,`maxDelaySeconds` = ?,`isVisible` = ?,`demandModuleName` = ? WHERE `id` = ?";
         }

         public void bind(SupportSQLiteStatement statement, SoundEntity sound) {
            statement.bindLong(1, sound.id);
            if (sound.titleKey == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, sound.titleKey);
            }

            if (sound.soundFileName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, sound.soundFileName);
            }

            if (sound.iconFileName == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, sound.iconFileName);
            }

            statement.bindLong(5, sound.isPro ? 1L : 0L);
            statement.bindLong(6, sound.soundCategoryId);
            statement.bindLong(7, (long)sound.defaultVolume);
            statement.bindLong(8, (long)sound.soundType);
            if (sound.frequency == null) {
               statement.bindNull(9);
            } else {
               statement.bindDouble(9, (double)sound.frequency);
            }

            if (sound.offset == null) {
               statement.bindNull(10);
            } else {
               statement.bindDouble(10, (double)sound.offset);
            }

            if (sound.minDelaySeconds == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, (long)sound.minDelaySeconds);
            }

            if (sound.maxDelaySeconds == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, (long)sound.maxDelaySeconds);
            }

            statement.bindLong(13, sound.isVisible ? 1L : 0L);
            if (sound.demandModuleName == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, sound.demandModuleName);
            }

            // Binds the WHERE id with the same value as placeholder 1, so the row keeps its id and
            // only the other columns change.
            statement.bindLong(15, sound.id);
         }
      };
   }

   @Override
   public Object getMixSounds(long mixId, Continuation<? super List<SoundWithPlayers>> continuation) {
      // The inner query joins SoundMix to keep only the sounds in the mix. The outer select names
      // the 14 Sounds columns in a fixed order, so the code below reads them by position 0 to 13
      // with no name lookup. A sound linked to the mix by more than one SoundMix row appears once
      // per link.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `id`, `titleKey`, `soundFileName`, `iconFileName`, `isPro`, `soundCategoryId`, `defaultVolume`, `soundType`, `frequency`, `offset`, `minDelaySeconds`, `maxDelaySeconds`, `isVisible`, `demandModuleName` FROM (SELECT  * FROM Sounds s INNER JOIN  SoundMix m ON  s.id  = m.soundId WHERE m.mixId =?)", 1);
      query.bindLong(1, mixId);
      // Lets cancellation of the calling coroutine cancel the running query.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // The true flag asks Room to run this callable as a transaction; the call suspends until the
      // list is built.
      return CoroutinesRoom.execute(this.__db, true, cancellationSignal, new Callable<List<SoundWithPlayers>>() {
         public List<SoundWithPlayers> call() throws Exception {
            // Keeps the Sounds read and the Player reads made by fetchPlayers inside one
            // transaction, so they see the same data.
            SoundDaoImpl.this.__db.beginTransaction();

            ArrayList<SoundWithPlayers> result;
            try {
               Cursor cursor = DBUtil.query(SoundDaoImpl.this.__db, query, true, (CancellationSignal)null);

               try {
                  // First pass: one list per distinct sound id. Rows that repeat an id share the
                  // same list, so each such row later gets the same players.
                  LongSparseArray<ArrayList<PlayerEntity>> playersBySound = new LongSparseArray<>();

                  long soundId;
                  ArrayList<PlayerEntity> players;
                  while(cursor.moveToNext()) {
                     soundId = cursor.getLong(0);
                     players = playersBySound.get(soundId);
                     if (players == null) {
                        players = new ArrayList<>();
                        playersBySound.put(soundId, players);
                     }
                  }

                  // Rewinds to before the first row; without this the second loop would start at
                  // the end and add nothing to the result.
                  cursor.moveToPosition(-1);
                  // Fills the lists in place, so the lookups in the second pass find the loaded
                  // players.
                  SoundDaoImpl.this.fetchPlayers(playersBySound);
                  result = new ArrayList<>(cursor.getCount());

                  while(cursor.moveToNext()) {
                     SoundEntity sound;
                     // The entity is null only when all 14 columns are null; a row with any
                     // non-null column becomes a SoundEntity.
                     if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11) && cursor.isNull(12) && cursor.isNull(13)) {
                        sound = null;
                     } else {
                        soundId = cursor.getLong(0);
                        String titleKey;
                        if (cursor.isNull(1)) {
                           titleKey = null;
                        } else {
                           titleKey = cursor.getString(1);
                        }

                        String soundFileName;
                        if (cursor.isNull(2)) {
                           soundFileName = null;
                        } else {
                           soundFileName = cursor.getString(2);
                        }

                        String iconFileName;
                        if (cursor.isNull(3)) {
                           iconFileName = null;
                        } else {
                           iconFileName = cursor.getString(3);
                        }

                        boolean isPro;
                        // Any non-zero integer counts as true, the inverse of the 1 or 0 written
                        // by the adapters.
                        if (cursor.getInt(4) != 0) {
                           isPro = true;
                        } else {
                           isPro = false;
                        }

                        long soundCategoryId = cursor.getLong(5);
                        int defaultVolume = cursor.getInt(6);
                        int soundType = cursor.getInt(7);
                        Float frequency;
                        if (cursor.isNull(8)) {
                           frequency = null;
                        } else {
                           frequency = cursor.getFloat(8);
                        }

                        Float offset;
                        if (cursor.isNull(9)) {
                           offset = null;
                        } else {
                           offset = cursor.getFloat(9);
                        }

                        Integer minDelaySeconds;
                        if (cursor.isNull(10)) {
                           minDelaySeconds = null;
                        } else {
                           minDelaySeconds = cursor.getInt(10);
                        }

                        Integer maxDelaySeconds;
                        if (cursor.isNull(11)) {
                           maxDelaySeconds = null;
                        } else {
                           maxDelaySeconds = cursor.getInt(11);
                        }

                        boolean isVisible;
                        if (cursor.getInt(12) != 0) {
                           isVisible = true;
                        } else {
                           isVisible = false;
                        }

                        String demandModuleName;
                        if (cursor.isNull(13)) {
                           demandModuleName = null;
                        } else {
                           demandModuleName = cursor.getString(13);
                        }

                        sound = new SoundEntity(soundId, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, frequency, offset, minDelaySeconds, maxDelaySeconds, isVisible, demandModuleName);
                     }

                     // Looks up the list collected in the first pass by the same column 0 value;
                     // when none is found the sound gets a fresh empty list instead of null.
                     ArrayList<PlayerEntity> found = playersBySound.get(cursor.getLong(0));
                     ArrayList<PlayerEntity> soundPlayers = found;
                     if (found == null) {
                        soundPlayers = new ArrayList<>();
                     }

                     // This query selects no category column, so the category key passed is always
                     // null here.
                     result.add(new SoundWithPlayers(sound, soundPlayers, (String)null));
                  }

                  // endTransaction commits only when this was reached; an exception thrown earlier
                  // skips it, and the transaction is rolled back.
                  SoundDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  cursor.close();
                  // This query runs once, so it is released here right after the cursor is closed.
                  query.release();
               }
            } finally {
               SoundDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Flow<List<SoundWithPlayers>> getSoundsByCategory(long categoryId) {
      // s.* brings every Sounds column and sc.categoryKey adds the category's key. The column
      // order of s.* comes from the table, so the indices below are looked up by name instead of
      // by position.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT s.*, sc.categoryKey FROM Sounds s  INNER JOIN SoundCategories sc ON s.soundCategoryId = sc.id WHERE  soundCategoryId = ?", 1);
      query.bindLong(1, categoryId);
      // createFlow reruns the callable each time Player, Sounds or SoundCategories changes. Player
      // is listed because fetchPlayers reads it, so a change to a sound's players also produces a
      // new list.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Player", "Sounds", "SoundCategories"}, new Callable<List<SoundWithPlayers>>() {
         public List<SoundWithPlayers> call() throws Exception {
            SoundDaoImpl.this.__db.beginTransaction();

            ArrayList<SoundWithPlayers> result;
            try {
               Cursor cursor = DBUtil.query(SoundDaoImpl.this.__db, query, true, (CancellationSignal)null);

               try {
                  // getColumnIndexOrThrow throws when a named column is missing from the result,
                  // so a mismatch with the schema fails here instead of giving wrong values.
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int titleKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "titleKey");
                  int soundFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundFileName");
                  int iconFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconFileName");
                  int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPro");
                  int soundCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundCategoryId");
                  int defaultVolumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultVolume");
                  int soundTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soundType");
                  int frequencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                  int offsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                  int minDelaySecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minDelaySeconds");
                  int maxDelaySecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxDelaySeconds");
                  int isVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                  int demandModuleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "demandModuleName");
                  int categoryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
                  // Same first pass as in getMixSounds, using the indices looked up by name
                  // instead of fixed positions.
                  LongSparseArray<ArrayList<PlayerEntity>> playersBySound = new LongSparseArray<>();

                  long soundId;
                  ArrayList<PlayerEntity> players;
                  while(cursor.moveToNext()) {
                     soundId = cursor.getLong(idIndex);
                     players = playersBySound.get(soundId);
                     if (players == null) {
                        players = new ArrayList<>();
                        playersBySound.put(soundId, players);
                     }
                  }

                  // Rewinds the cursor so the second loop reads every row again after the players
                  // have been loaded.
                  cursor.moveToPosition(-1);
                  SoundDaoImpl.this.fetchPlayers(playersBySound);
                  result = new ArrayList<>(cursor.getCount());

                  while(cursor.moveToNext()) {
                     // The category key comes from the joined SoundCategories row and is read
                     // apart from the entity, so it is kept even when the entity is null.
                     String categoryKey;
                     if (cursor.isNull(categoryKeyIndex)) {
                        categoryKey = null;
                     } else {
                        categoryKey = cursor.getString(categoryKeyIndex);
                     }

                     SoundEntity sound;
                     if (cursor.isNull(idIndex) && cursor.isNull(titleKeyIndex) && cursor.isNull(soundFileNameIndex) && cursor.isNull(iconFileNameIndex) && cursor.isNull(isProIndex) && cursor.isNull(soundCategoryIdIndex) && cursor.isNull(defaultVolumeIndex) && cursor.isNull(soundTypeIndex) && cursor.isNull(frequencyIndex) && cursor.isNull(offsetIndex) && cursor.isNull(minDelaySecondsIndex) && cursor.isNull(maxDelaySecondsIndex) && cursor.isNull(isVisibleIndex) && cursor.isNull(demandModuleNameIndex)) {
                        sound = null;
                     } else {
                        soundId = cursor.getLong(idIndex);
                        String titleKey;
                        if (cursor.isNull(titleKeyIndex)) {
                           titleKey = null;
                        } else {
                           titleKey = cursor.getString(titleKeyIndex);
                        }

                        String soundFileName;
                        if (cursor.isNull(soundFileNameIndex)) {
                           soundFileName = null;
                        } else {
                           soundFileName = cursor.getString(soundFileNameIndex);
                        }

                        String iconFileName;
                        if (cursor.isNull(iconFileNameIndex)) {
                           iconFileName = null;
                        } else {
                           iconFileName = cursor.getString(iconFileNameIndex);
                        }

                        boolean isPro;
                        if (cursor.getInt(isProIndex) != 0) {
                           isPro = true;
                        } else {
                           isPro = false;
                        }

                        long soundCategoryId = cursor.getLong(soundCategoryIdIndex);
                        int defaultVolume = cursor.getInt(defaultVolumeIndex);
                        int soundType = cursor.getInt(soundTypeIndex);
                        Float frequency;
                        if (cursor.isNull(frequencyIndex)) {
                           frequency = null;
                        } else {
                           frequency = cursor.getFloat(frequencyIndex);
                        }

                        Float offset;
                        if (cursor.isNull(offsetIndex)) {
                           offset = null;
                        } else {
                           offset = cursor.getFloat(offsetIndex);
                        }

                        Integer minDelaySeconds;
                        if (cursor.isNull(minDelaySecondsIndex)) {
                           minDelaySeconds = null;
                        } else {
                           minDelaySeconds = cursor.getInt(minDelaySecondsIndex);
                        }

                        Integer maxDelaySeconds;
                        if (cursor.isNull(maxDelaySecondsIndex)) {
                           maxDelaySeconds = null;
                        } else {
                           maxDelaySeconds = cursor.getInt(maxDelaySecondsIndex);
                        }

                        boolean isVisible;
                        if (cursor.getInt(isVisibleIndex) != 0) {
                           isVisible = true;
                        } else {
                           isVisible = false;
                        }

                        String demandModuleName;
                        if (cursor.isNull(demandModuleNameIndex)) {
                           demandModuleName = null;
                        } else {
                           demandModuleName = cursor.getString(demandModuleNameIndex);
                        }

                        sound = new SoundEntity(soundId, titleKey, soundFileName, iconFileName, isPro, soundCategoryId, defaultVolume, soundType, frequency, offset, minDelaySeconds, maxDelaySeconds, isVisible, demandModuleName);
                     }

                     // A sound with no Player rows still has the empty list made in the first
                     // pass; the empty-list fallback covers an id that is missing from the map.
                     ArrayList<PlayerEntity> found = playersBySound.get(cursor.getLong(idIndex));
                     ArrayList<PlayerEntity> soundPlayers = found;
                     if (found == null) {
                        soundPlayers = new ArrayList<>();
                     }

                     // Unlike getMixSounds, each result carries the category key of the sound.
                     result.add(new SoundWithPlayers(sound, soundPlayers, categoryKey));
                  }

                  SoundDaoImpl.this.__db.setTransactionSuccessful();
               } finally {
                  // The query is not released here because the Flow runs this callable again with
                  // the same bound query on each change.
                  cursor.close();
               }
            } finally {
               SoundDaoImpl.this.__db.endTransaction();
            }

            return result;
         }

         // Releases the shared query once the callable itself is finalized, after the Flow no
         // longer uses it.
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object getAllCategories(Continuation<? super List<SoundCategoryEntity>> continuation) {
      // Takes no arguments, so acquire is given a count of 0 and nothing is bound.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SoundCategories", 0);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // The false flag means no transaction: only one table is read, and there are no nested
      // queries.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<SoundCategoryEntity>>() {
         public List<SoundCategoryEntity> call() throws Exception {
            Cursor cursor = DBUtil.query(SoundDaoImpl.this.__db, query, false, (CancellationSignal)null);

            ArrayList<SoundCategoryEntity> result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int categoryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryKey");
               int isVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");

               // The for loop has an empty body: each step advances the cursor and appends one
               // category, with a null key for a NULL column and isVisible true for any non-zero
               // value.
               for(result = new ArrayList<>(cursor.getCount()); cursor.moveToNext(); result.add(new SoundCategoryEntity(cursor.getLong(idIndex), cursor.isNull(categoryKeyIndex) ? null : cursor.getString(categoryKeyIndex), cursor.getInt(isVisibleIndex) != 0))) {
               }
            } finally {
               cursor.close();
               // Released at once, since this query, like getMixSounds, runs only once.
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   // Loads the Player rows for the given sound ids, in batches of at most 999 ids per query.
   public final void fetchPlayers(LongSparseArray<ArrayList<PlayerEntity>> playersBySound) {
      // An empty map sends no query, so callers with no rows do no player lookup.
      if (!playersBySound.isEmpty()) {
         // Maps larger than 999 are split into batches of at most 999 ids, and each batch is
         // passed back to this method, where it takes the query branch. For example, 2500 ids give
         // batches of 999, 999 and 502.
         if (playersBySound.size() > 999) {
            LongSparseArray<ArrayList<PlayerEntity>> batch = new LongSparseArray<>(999);
            int size = playersBySound.size();
            int index = 0;

            int batchCount = 0;
            for(; index < size;) {
               // Each batch holds the same list objects as the caller's map, so players added
               // through a batch appear in the caller's lists.
               batch.put(playersBySound.keyAt(index), playersBySound.valueAt(index));
               ++index;
               ++batchCount;
               if (batchCount == 999) {
                  this.fetchPlayers(batch);
                  batch = new LongSparseArray<>(999);
                  batchCount = 0;
               }
            }

            // Sends the final partial batch; when size is an exact multiple of 999 the count is 0
            // and this call is skipped.
            if (batchCount > 0) {
               this.fetchPlayers(batch);
            }
         } else {
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `soundId`,`volume` FROM `Player` WHERE `soundId` IN (");
            int size = playersBySound.size();
            // Adds one comma-separated placeholder per id, for example "?,?,?" for three ids, so
            // the IN list matches the number of ids bound.
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            // The argument count equals the number of placeholders; binding past it would fail.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), 0 + size);
            int argIndex = 1;

            // argIndex is 1-based, as SQLite parameters are, while i is the 0-based map position,
            // so key i binds to parameter i + 1.
            for(int i = 0; i < playersBySound.size(); ++argIndex) {
               query.bindLong(argIndex, playersBySound.keyAt(i));
               ++i;
            }

            // No transaction is opened here; in both shown callers this runs inside the caller's
            // transaction.
            Cursor cursor = DBUtil.query(this.__db, query, false, (CancellationSignal)null);

            try {
               // getColumnIndex returns -1 when the column is absent, and in that case the lists
               // are left empty instead of an exception being thrown.
               int soundIdIndex = CursorUtil.getColumnIndex(cursor, "soundId");
               if (soundIdIndex != -1) {
                  while(cursor.moveToNext()) {
                     // Rows whose soundId has no list in the map are skipped, so only the
                     // requested sounds get players.
                     ArrayList<PlayerEntity> players = playersBySound.get(cursor.getLong(soundIdIndex));
                     if (players != null) {
                        // Reads soundId and volume by position 0 and 1, matching the order of the
                        // SELECT list built above.
                        players.add(new PlayerEntity(cursor.getLong(0), cursor.getInt(1)));
                     }
                  }
               }
            } finally {
               cursor.close();
            }

         }
      }
   }
}
