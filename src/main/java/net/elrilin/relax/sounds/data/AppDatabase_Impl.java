/*
 * Defines the SQLite schema behind AppDatabase through Room: fourteen tables for mixes, sounds,
 * categories, player state, alarms and play statistics, plus Room's bookkeeping table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates this
 * schema. Its open hook turns on foreign-key enforcement and starts the invalidation tracker,
 * which watches the same fourteen tables. clearAllTables empties every table in one transaction
 * and then compacts the file. Each DAO accessor builds its implementation on first use, binds it
 * to this database and caches it in a volatile field, so every caller shares one instance per DAO.
 */
package net.elrilin.relax.sounds.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.elrilin.relax.sounds.data.dao.MixDao;
import net.elrilin.relax.sounds.data.dao.PlayerDao;
import net.elrilin.relax.sounds.data.dao.AlarmDaoImpl;
import net.elrilin.relax.sounds.data.dao.SoundMixDaoImpl;
import net.elrilin.relax.sounds.data.dao.DeletedUserMixDaoImpl;
import net.elrilin.relax.sounds.data.dao.MixSoundStatisticsDao_Impl;
import net.elrilin.relax.sounds.data.dao.GlobalSystemMixStatisticsDaoImpl;
import net.elrilin.relax.sounds.data.dao.GlobalUserMixSoundDao;
import net.elrilin.relax.sounds.data.dao.GlobalUserMixDao;
import net.elrilin.relax.sounds.data.dao.LocalMixStatisticDao;
import net.elrilin.relax.sounds.data.dao.LocalSoundStatisticsDao;
import net.elrilin.relax.sounds.data.dao.MixDaoImpl;
import net.elrilin.relax.sounds.data.dao.PlayerDaoImpl;
import net.elrilin.relax.sounds.data.dao.SoundDaoImpl;

import app.core.AlarmDao;
import app.core.MixSoundStatisticsDao;
import app.core.GlobalStatisticsDao;
import app.core.GlobalUserMixSoundQueries;
import app.core.GlobalUserMixQueries;
import app.core.SoundMixDao;
import app.core.LocalMixStatisticQueries;
import app.core.SoundMixDao2;
import app.core.LocalSoundStatisticQueries;
import app.core.DeletedUserMixDao;

/**
 * Concrete database class: RoomDatabase calls the overrides below to build the open helper and
 * invalidation tracker and to check converters and migrations, while application code reaches the
 * tables through the DAO accessors at the end.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the twelve volatile fields caches one DAO built by its accessor. Null means not built
  // yet. Volatile makes a value stored inside the synchronized block visible to threads that read
  // it later without locking. This field backs mixDao(), which stores a MixDaoImpl here.
  public volatile MixDao _mixDao;

  // Backs soundDao(), which stores a SoundDaoImpl here.
  public volatile SoundMixDao _soundDao;

  // Backs playerDao(), which stores a PlayerDaoImpl here.
  public volatile PlayerDao _playerDao;

  // Backs soundMixDao(), which stores a SoundMixDaoImpl here; field and accessor names differ, so
  // go by the accessor when tracing.
  public volatile SoundMixDao2 _soundCategoryDao;

  // Backs alarmDao(), which stores an AlarmDaoImpl here.
  public volatile AlarmDao _alarmDao;

  // Backs localMixStatisticsDao(), which stores a LocalMixStatisticDao here.
  public volatile LocalMixStatisticQueries _localStatisticsDao;

  // Backs localSoundStatisticsDao(), which stores a LocalSoundStatisticsDao here.
  public volatile LocalSoundStatisticQueries _globalStatisticsDao;

  // Backs deletedUserMixDao(), which stores a DeletedUserMixDaoImpl here.
  public volatile DeletedUserMixDao _mixCategoryDao;

  // Backs mixSoundStatisticsDao(), which stores a MixSoundStatisticsDao_Impl here.
  public volatile MixSoundStatisticsDao _soundMixDao;

  // Backs globalStatisticsDao(), which stores a GlobalSystemMixStatisticsDaoImpl here.
  public volatile GlobalStatisticsDao _globalMixDao;

  // Backs globalUserMixDao(), which stores a GlobalUserMixDao here.
  public volatile GlobalUserMixQueries _deletedMixDao;

  // Backs globalUserMixSoundDao(), which stores a GlobalUserMixSoundDao here.
  public volatile GlobalUserMixSoundQueries _globalUserMixDao;

  // Called by RoomDatabase during setup. It returns a helper that has not opened the file yet. The
  // delegate's callbacks run later, when a connection is first requested.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 20 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating the schema and migrating it. The two
    // hash strings after the delegate are checked against the hash stored in room_master_table,
    // and a mismatch rejects the file. The first one must equal the value that createAllTables
    // writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted mix. mixCategoryId may be
        // NULL, and a NULL value is exempt from the foreign key. The key points at MixCategories,
        // which is created later; SQLite only resolves foreign keys when rows are written, so this
        // order is allowed. Under NO ACTION, deleting a category that a mix still references fails
        // while enforcement is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Mixes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `titleKey` TEXT, `descriptionKey` TEXT, `imageUrl` TEXT, `isPro` INTEGER NOT NULL, `mixCategoryId` INTEGER, `isCustom` INTEGER NOT NULL, `customName` TEXT, `isVisible` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `isMyMix` INTEGER NOT NULL, `alarmTime` INTEGER, `mixTypes` TEXT, `systemId` INTEGER, `updatedAt` INTEGER, `isPublic` INTEGER NOT NULL, `userId` INTEGER, `communityMixId` INTEGER, `username` TEXT, FOREIGN KEY(`mixCategoryId`) REFERENCES `MixCategories`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes the foreign-key column, so lookups by category and the parent-side checks made
        // when a category is deleted need not scan every mix.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mixes_mixCategoryId` ON `Mixes` (`mixCategoryId`)");
        // Join table that holds one volume per mix-and-sound pair; the composite key forbids a
        // duplicate pair. Both keys CASCADE on delete, so removing a mix or a sound also removes
        // its pairing rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SoundMix` (`mixId` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `communityMixId` INTEGER, PRIMARY KEY(`mixId`, `soundId`), FOREIGN KEY(`mixId`) REFERENCES `Mixes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`soundId`) REFERENCES `Sounds`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SoundMix_mixId` ON `SoundMix` (`mixId`)");
        // soundId is only the second column of the primary key, so this index serves lookups and
        // cascades that start from a sound.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SoundMix_soundId` ON `SoundMix` (`soundId`)");
        // id has no AUTOINCREMENT, so inserting code supplies sound ids itself. soundCategoryId is
        // NOT NULL, so every sound must point at an existing SoundCategories row while foreign
        // keys are enforced. The playback fields frequency, offset and the two delays may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sounds` (`id` INTEGER NOT NULL, `titleKey` TEXT NOT NULL, `soundFileName` TEXT NOT NULL, `iconFileName` TEXT NOT NULL, `isPro` INTEGER NOT NULL, `soundCategoryId` INTEGER NOT NULL, `defaultVolume` INTEGER NOT NULL, `soundType` INTEGER NOT NULL, `frequency` REAL, `offset` REAL, `minDelaySeconds` INTEGER, `maxDelaySeconds` INTEGER, `isVisible` INTEGER NOT NULL, `demandModuleName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`soundCategoryId`) REFERENCES `SoundCategories`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Sounds_soundCategoryId` ON `Sounds` (`soundCategoryId`)");
        // Holds one volume row per sound. Its NO ACTION foreign key blocks deleting a sound that
        // still has a Player row, even though the same delete would cascade through SoundMix.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Player` (`soundId` INTEGER NOT NULL, `volume` INTEGER NOT NULL, PRIMARY KEY(`soundId`), FOREIGN KEY(`soundId`) REFERENCES `Sounds`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Player_soundId` ON `Player` (`soundId`)");
        // Mix categories get AUTOINCREMENT ids, while SoundCategories below takes ids from the
        // caller.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MixCategories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryKey` TEXT NOT NULL, `isVisible` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SoundCategories` (`id` INTEGER NOT NULL, `categoryKey` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // mixId is NOT NULL but has no foreign key, so SQLite neither checks that the mix exists
        // nor removes alarms when a mix is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `mixId` INTEGER NOT NULL, `label` TEXT, `schedule` TEXT)");
        // None of the statistics tables from here on declares a foreign key. Their primary keys
        // keep one counter row per key, here one count per systemId and soundId pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalSoundStatistics` (`systemId` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`systemId`, `soundId`))");
        // One count and update time per systemId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMixStatistics` (`systemId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`systemId`))");
        // A single key column holding communityMixId values; inserting the same id twice violates
        // the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeletedUserMixes` (`communityMixId` INTEGER NOT NULL, PRIMARY KEY(`communityMixId`))");
        // One count per mixId and soundId pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalSystemMixSoundStatistics` (`mixId` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`mixId`, `soundId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalSystemMixStatistics` (`mixId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`mixId`))");
        // Keyed by userMixId alone. username and types are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalUserMixes` (`userMixId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `resImageName` TEXT NOT NULL, `title` TEXT NOT NULL, `username` TEXT, `types` TEXT, `language` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userMixId`))");
        // The primary key lists soundId before userMixId. The validation below encodes this order
        // as key positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalUserMixSounds` (`userId` INTEGER NOT NULL, `userMixId` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `volume` INTEGER NOT NULL, PRIMARY KEY(`soundId`, `userMixId`))");
        // Room's bookkeeping table. RoomOpenHelper reads the stored hash on every open to confirm
        // that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the single fixed-id row instead of failing on its key when the
        // statement runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a35da3a31463a15508b9c1f84a6a1b33')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Mixes`");
        db.execSQL("DROP TABLE IF EXISTS `SoundMix`");
        db.execSQL("DROP TABLE IF EXISTS `Sounds`");
        db.execSQL("DROP TABLE IF EXISTS `Player`");
        db.execSQL("DROP TABLE IF EXISTS `MixCategories`");
        db.execSQL("DROP TABLE IF EXISTS `SoundCategories`");
        db.execSQL("DROP TABLE IF EXISTS `Alarm`");
        db.execSQL("DROP TABLE IF EXISTS `LocalSoundStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `LocalMixStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `DeletedUserMixes`");
        db.execSQL("DROP TABLE IF EXISTS `GlobalSystemMixSoundStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `GlobalSystemMixStatistics`");
        db.execSQL("DROP TABLE IF EXISTS `GlobalUserMixes`");
        db.execSQL("DROP TABLE IF EXISTS `GlobalUserMixSounds`");
        // mCallbacks may be null, so it is read once into a local and checked before looping.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection so RoomDatabase's own operations use it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection before the callbacks below run, so the
        // tracker is ready before any user code touches the database.
        internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity equals the column count, 22 for Mixes.
        final HashMap<String, TableInfo.Column> _columnsMixes = new HashMap<String, TableInfo.Column>(22);
        // The Column arguments are: name, type affinity, NOT NULL flag, position in the primary
        // key (1-based, 0 for a column outside the key), default value and origin. Here id is NOT
        // NULL and the first key column.
        _columnsMixes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("titleKey", new TableInfo.Column("titleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("descriptionKey", new TableInfo.Column("descriptionKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isPro", new TableInfo.Column("isPro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false, matching the nullable foreign-key column in the CREATE statement.
        // Declaring it NOT NULL in only one of the two places would fail validation.
        _columnsMixes.put("mixCategoryId", new TableInfo.Column("mixCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isMyMix", new TableInfo.Column("isMyMix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("alarmTime", new TableInfo.Column("alarmTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("mixTypes", new TableInfo.Column("mixTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("systemId", new TableInfo.Column("systemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("communityMixId", new TableInfo.Column("communityMixId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixes.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMixes = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action,
        // local columns, then referenced columns, which pair up by index.
        _foreignKeysMixes.add(new TableInfo.ForeignKey("MixCategories", "NO ACTION", "NO ACTION", Arrays.asList("mixCategoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMixes = new HashSet<TableInfo.Index>(1);
        // The Index arguments are: name, unique flag, columns and sort orders. The name must match
        // the CREATE INDEX statement exactly, because indices take part in the comparison.
        _indicesMixes.add(new TableInfo.Index("index_Mixes_mixCategoryId", false, Arrays.asList("mixCategoryId"), Arrays.asList("ASC")));
        final TableInfo _infoMixes = new TableInfo("Mixes", _columnsMixes, _foreignKeysMixes, _indicesMixes);
        // Reads the columns, foreign keys and indices that the file actually has for the table.
        final TableInfo _existingMixes = TableInfo.read(db, "Mixes");
        // Equality covers columns, foreign keys and indices together, so a single changed
        // nullability, key position or index name counts as a mismatch.
        if (!_infoMixes.equals(_existingMixes)) {
          // The message names the table, the entity class mapped to it, the expected form and the
          // found form, so a failed migration shows its exact difference.
          return new RoomOpenHelper.ValidationResult(false, "Mixes(net.elrilin.relax.sounds.data.entities.MixEntity).\n"
                  + " Expected:\n" + _infoMixes + "\n"
                  + " Found:\n" + _existingMixes);
        }
        final HashMap<String, TableInfo.Column> _columnsSoundMix = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 and 2 on mixId and soundId encode PRIMARY KEY(`mixId`, `soundId`).
        // Swapping them would describe a different key and fail.
        _columnsSoundMix.put("mixId", new TableInfo.Column("mixId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundMix.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundMix.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundMix.put("communityMixId", new TableInfo.Column("communityMixId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundMix = new HashSet<TableInfo.ForeignKey>(2);
        // Delete action comes before update action, the reverse of the SQL text: ON UPDATE NO
        // ACTION ON DELETE CASCADE becomes ("CASCADE", "NO ACTION").
        _foreignKeysSoundMix.add(new TableInfo.ForeignKey("Mixes", "CASCADE", "NO ACTION", Arrays.asList("mixId"), Arrays.asList("id")));
        _foreignKeysSoundMix.add(new TableInfo.ForeignKey("Sounds", "CASCADE", "NO ACTION", Arrays.asList("soundId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSoundMix = new HashSet<TableInfo.Index>(2);
        _indicesSoundMix.add(new TableInfo.Index("index_SoundMix_mixId", false, Arrays.asList("mixId"), Arrays.asList("ASC")));
        _indicesSoundMix.add(new TableInfo.Index("index_SoundMix_soundId", false, Arrays.asList("soundId"), Arrays.asList("ASC")));
        final TableInfo _infoSoundMix = new TableInfo("SoundMix", _columnsSoundMix, _foreignKeysSoundMix, _indicesSoundMix);
        final TableInfo _existingSoundMix = TableInfo.read(db, "SoundMix");
        if (!_infoSoundMix.equals(_existingSoundMix)) {
          return new RoomOpenHelper.ValidationResult(false, "SoundMix(net.elrilin.relax.sounds.data.entities.SoundMixEntity).\n"
                  + " Expected:\n" + _infoSoundMix + "\n"
                  + " Found:\n" + _existingSoundMix);
        }
        // Fourteen columns are expected, matching the CREATE statement for Sounds.
        final HashMap<String, TableInfo.Column> _columnsSounds = new HashMap<String, TableInfo.Column>(14);
        _columnsSounds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("titleKey", new TableInfo.Column("titleKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("soundFileName", new TableInfo.Column("soundFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("iconFileName", new TableInfo.Column("iconFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("isPro", new TableInfo.Column("isPro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("soundCategoryId", new TableInfo.Column("soundCategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("defaultVolume", new TableInfo.Column("defaultVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("soundType", new TableInfo.Column("soundType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // frequency and offset are the only REAL columns, and both are nullable.
        _columnsSounds.put("frequency", new TableInfo.Column("frequency", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("offset", new TableInfo.Column("offset", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("minDelaySeconds", new TableInfo.Column("minDelaySeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("maxDelaySeconds", new TableInfo.Column("maxDelaySeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSounds.put("demandModuleName", new TableInfo.Column("demandModuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSounds = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are NO ACTION, which matches the SQL.
        _foreignKeysSounds.add(new TableInfo.ForeignKey("SoundCategories", "NO ACTION", "NO ACTION", Arrays.asList("soundCategoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSounds = new HashSet<TableInfo.Index>(1);
        _indicesSounds.add(new TableInfo.Index("index_Sounds_soundCategoryId", false, Arrays.asList("soundCategoryId"), Arrays.asList("ASC")));
        final TableInfo _infoSounds = new TableInfo("Sounds", _columnsSounds, _foreignKeysSounds, _indicesSounds);
        final TableInfo _existingSounds = TableInfo.read(db, "Sounds");
        if (!_infoSounds.equals(_existingSounds)) {
          return new RoomOpenHelper.ValidationResult(false, "Sounds(net.elrilin.relax.sounds.data.entities.SoundEntity).\n"
                  + " Expected:\n" + _infoSounds + "\n"
                  + " Found:\n" + _existingSounds);
        }
        // Player expects soundId as its sole key column, plus volume.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayer.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayer.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlayer.add(new TableInfo.ForeignKey("Sounds", "NO ACTION", "NO ACTION", Arrays.asList("soundId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(1);
        // Player also declares an index on its key column, so the found table must have that index
        // under this name.
        _indicesPlayer.add(new TableInfo.Index("index_Player_soundId", false, Arrays.asList("soundId"), Arrays.asList("ASC")));
        final TableInfo _infoPlayer = new TableInfo("Player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        final TableInfo _existingPlayer = TableInfo.read(db, "Player");
        if (!_infoPlayer.equals(_existingPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "Player(net.elrilin.relax.sounds.data.entities.PlayerEntity).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        final HashMap<String, TableInfo.Column> _columnsMixCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsMixCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixCategories.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMixCategories.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets expect the table to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMixCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMixCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMixCategories = new TableInfo("MixCategories", _columnsMixCategories, _foreignKeysMixCategories, _indicesMixCategories);
        final TableInfo _existingMixCategories = TableInfo.read(db, "MixCategories");
        if (!_infoMixCategories.equals(_existingMixCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "MixCategories(net.elrilin.relax.sounds.data.entities.MixCategoryEntity).\n"
                  + " Expected:\n" + _infoMixCategories + "\n"
                  + " Found:\n" + _existingMixCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsSoundCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsSoundCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundCategories.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundCategories.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundCategories = new TableInfo("SoundCategories", _columnsSoundCategories, _foreignKeysSoundCategories, _indicesSoundCategories);
        final TableInfo _existingSoundCategories = TableInfo.read(db, "SoundCategories");
        if (!_infoSoundCategories.equals(_existingSoundCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "SoundCategories(net.elrilin.relax.sounds.data.entities.SoundCategoryEntity).\n"
                  + " Expected:\n" + _infoSoundCategories + "\n"
                  + " Found:\n" + _existingSoundCategories);
        }
        // Nine columns with no foreign key on mixId, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(9);
        _columnsAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("vibrate", new TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("mixId", new TableInfo.Column("mixId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("schedule", new TableInfo.Column("schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(db, "Alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "Alarm(net.elrilin.relax.sounds.data.entities.AlarmEntity).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSoundStatistics = new HashMap<String, TableInfo.Column>(3);
        // systemId and soundId take key positions 1 and 2, matching the composite key declared in
        // SQL.
        _columnsLocalSoundStatistics.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSoundStatistics.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSoundStatistics.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSoundStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSoundStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSoundStatistics = new TableInfo("LocalSoundStatistics", _columnsLocalSoundStatistics, _foreignKeysLocalSoundStatistics, _indicesLocalSoundStatistics);
        final TableInfo _existingLocalSoundStatistics = TableInfo.read(db, "LocalSoundStatistics");
        if (!_infoLocalSoundStatistics.equals(_existingLocalSoundStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalSoundStatistics(net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity).\n"
                  + " Expected:\n" + _infoLocalSoundStatistics + "\n"
                  + " Found:\n" + _existingLocalSoundStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalMixStatistics = new HashMap<String, TableInfo.Column>(3);
        // Single-column key on systemId; updatedAt is NOT NULL here, unlike the nullable updatedAt
        // in Mixes.
        _columnsLocalMixStatistics.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMixStatistics.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalMixStatistics.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMixStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMixStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalMixStatistics = new TableInfo("LocalMixStatistics", _columnsLocalMixStatistics, _foreignKeysLocalMixStatistics, _indicesLocalMixStatistics);
        final TableInfo _existingLocalMixStatistics = TableInfo.read(db, "LocalMixStatistics");
        if (!_infoLocalMixStatistics.equals(_existingLocalMixStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalMixStatistics(net.elrilin.relax.sounds.data.entities.LocalMixStatisticsEntity).\n"
                  + " Expected:\n" + _infoLocalMixStatistics + "\n"
                  + " Found:\n" + _existingLocalMixStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsDeletedUserMixes = new HashMap<String, TableInfo.Column>(1);
        // The table's only column is also its whole key.
        _columnsDeletedUserMixes.put("communityMixId", new TableInfo.Column("communityMixId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedUserMixes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedUserMixes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedUserMixes = new TableInfo("DeletedUserMixes", _columnsDeletedUserMixes, _foreignKeysDeletedUserMixes, _indicesDeletedUserMixes);
        final TableInfo _existingDeletedUserMixes = TableInfo.read(db, "DeletedUserMixes");
        if (!_infoDeletedUserMixes.equals(_existingDeletedUserMixes)) {
          return new RoomOpenHelper.ValidationResult(false, "DeletedUserMixes(net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity).\n"
                  + " Expected:\n" + _infoDeletedUserMixes + "\n"
                  + " Found:\n" + _existingDeletedUserMixes);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalSystemMixSoundStatistics = new HashMap<String, TableInfo.Column>(3);
        // Composite key of mixId then soundId, with count as the sole data column.
        _columnsGlobalSystemMixSoundStatistics.put("mixId", new TableInfo.Column("mixId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalSystemMixSoundStatistics.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalSystemMixSoundStatistics.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalSystemMixSoundStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalSystemMixSoundStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalSystemMixSoundStatistics = new TableInfo("GlobalSystemMixSoundStatistics", _columnsGlobalSystemMixSoundStatistics, _foreignKeysGlobalSystemMixSoundStatistics, _indicesGlobalSystemMixSoundStatistics);
        final TableInfo _existingGlobalSystemMixSoundStatistics = TableInfo.read(db, "GlobalSystemMixSoundStatistics");
        if (!_infoGlobalSystemMixSoundStatistics.equals(_existingGlobalSystemMixSoundStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalSystemMixSoundStatistics(net.elrilin.relax.sounds.data.entities.GlobalSystemMixSoundStatisticsEntity).\n"
                  + " Expected:\n" + _infoGlobalSystemMixSoundStatistics + "\n"
                  + " Found:\n" + _existingGlobalSystemMixSoundStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalSystemMixStatistics = new HashMap<String, TableInfo.Column>(3);
        // Keyed by mixId alone; date is a NOT NULL integer column.
        _columnsGlobalSystemMixStatistics.put("mixId", new TableInfo.Column("mixId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalSystemMixStatistics.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalSystemMixStatistics.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalSystemMixStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalSystemMixStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalSystemMixStatistics = new TableInfo("GlobalSystemMixStatistics", _columnsGlobalSystemMixStatistics, _foreignKeysGlobalSystemMixStatistics, _indicesGlobalSystemMixStatistics);
        final TableInfo _existingGlobalSystemMixStatistics = TableInfo.read(db, "GlobalSystemMixStatistics");
        if (!_infoGlobalSystemMixStatistics.equals(_existingGlobalSystemMixStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalSystemMixStatistics(net.elrilin.relax.sounds.data.entities.GlobalSystemMixStatisticsEntity).\n"
                  + " Expected:\n" + _infoGlobalSystemMixStatistics + "\n"
                  + " Found:\n" + _existingGlobalSystemMixStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalUserMixes = new HashMap<String, TableInfo.Column>(10);
        // userMixId is the only key column, so later userId values may repeat.
        _columnsGlobalUserMixes.put("userMixId", new TableInfo.Column("userMixId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("resImageName", new TableInfo.Column("resImageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("types", new TableInfo.Column("types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixes.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalUserMixes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalUserMixes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalUserMixes = new TableInfo("GlobalUserMixes", _columnsGlobalUserMixes, _foreignKeysGlobalUserMixes, _indicesGlobalUserMixes);
        final TableInfo _existingGlobalUserMixes = TableInfo.read(db, "GlobalUserMixes");
        if (!_infoGlobalUserMixes.equals(_existingGlobalUserMixes)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalUserMixes(net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity).\n"
                  + " Expected:\n" + _infoGlobalUserMixes + "\n"
                  + " Found:\n" + _existingGlobalUserMixes);
        }
        final HashMap<String, TableInfo.Column> _columnsGlobalUserMixSounds = new HashMap<String, TableInfo.Column>(4);
        // userId has position 0 and so lies outside the key. soundId at 1 and userMixId at 2
        // follow PRIMARY KEY(`soundId`, `userMixId`). The order of put calls does not matter, only
        // the positions.
        _columnsGlobalUserMixSounds.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixSounds.put("userMixId", new TableInfo.Column("userMixId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixSounds.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalUserMixSounds.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalUserMixSounds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalUserMixSounds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalUserMixSounds = new TableInfo("GlobalUserMixSounds", _columnsGlobalUserMixSounds, _foreignKeysGlobalUserMixSounds, _indicesGlobalUserMixSounds);
        final TableInfo _existingGlobalUserMixSounds = TableInfo.read(db, "GlobalUserMixSounds");
        if (!_infoGlobalUserMixSounds.equals(_existingGlobalUserMixSounds)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalUserMixSounds(net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity).\n"
                  + " Expected:\n" + _infoGlobalUserMixSounds + "\n"
                  + " Found:\n" + _existingGlobalUserMixSounds);
        }
        // Reached only when all fourteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "a35da3a31463a15508b9c1f84a6a1b33", "51d69677cddb6ab88b47c90d50ae9465");
    // Copies the context and file name from Room's configuration and attaches the callback built
    // above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation can be swapped
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mixes","SoundMix","Sounds","Player","MixCategories","SoundCategories","Alarm","LocalSoundStatistics","LocalMixStatistics","DeletedUserMixes","GlobalSystemMixSoundStatistics","GlobalSystemMixStatistics","GlobalUserMixes","GlobalUserMixSounds");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    // Getting the writable database may first open the file, which runs creation or migration.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opened through RoomDatabase rather than on the raw connection, so Room's bookkeeping for
      // the transaction runs as well.
      super.beginTransaction();
      // Postpones foreign-key checks to commit, so the deletes may run in any order as long as no
      // reference remains at the end. SQLite clears this setting when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With enforcement on, this delete also cascades into SoundMix, so the next statement finds
      // fewer rows or none.
      _db.execSQL("DELETE FROM `Mixes`");
      _db.execSQL("DELETE FROM `SoundMix`");
      _db.execSQL("DELETE FROM `Player`");
      _db.execSQL("DELETE FROM `Sounds`");
      _db.execSQL("DELETE FROM `MixCategories`");
      _db.execSQL("DELETE FROM `SoundCategories`");
      _db.execSQL("DELETE FROM `Alarm`");
      _db.execSQL("DELETE FROM `LocalSoundStatistics`");
      _db.execSQL("DELETE FROM `LocalMixStatistics`");
      _db.execSQL("DELETE FROM `DeletedUserMixes`");
      _db.execSQL("DELETE FROM `GlobalSystemMixSoundStatistics`");
      _db.execSQL("DELETE FROM `GlobalSystemMixStatistics`");
      _db.execSQL("DELETE FROM `GlobalUserMixes`");
      _db.execSQL("DELETE FROM `GlobalUserMixSounds`");
      // Marks the work for commit. If an exception skips this, endTransaction rolls back every
      // delete.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction always closes. An exception from a delete still
      // propagates once this block finishes.
      super.endTransaction();
      // A full checkpoint copies committed WAL content into the main file before VACUUM rebuilds
      // it. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller already had an outer transaction open,
      // the connection is still in it, and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MixDao.class, Collections.emptyList());
    _typeConvertersMap.put(SoundMixDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlayerDao.class, Collections.emptyList());
    _typeConvertersMap.put(SoundMixDao2.class, Collections.emptyList());
    _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
    _typeConvertersMap.put(LocalMixStatisticQueries.class, Collections.emptyList());
    _typeConvertersMap.put(LocalSoundStatisticQueries.class, Collections.emptyList());
    _typeConvertersMap.put(DeletedUserMixDao.class, Collections.emptyList());
    _typeConvertersMap.put(MixSoundStatisticsDao.class, Collections.emptyList());
    _typeConvertersMap.put(GlobalStatisticsDao.class, Collections.emptyList());
    _typeConvertersMap.put(GlobalUserMixQueries.class, Collections.emptyList());
    _typeConvertersMap.put(GlobalUserMixSoundQueries.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Built from a zero-length array, so this is an empty fixed-size list. Any upgrade to version
    // 20 must come from migrations given in the configuration or from destructive migration.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public SoundMixDao soundDao() {
    // The fast path reads the volatile field without locking, once the DAO exists.
    if (_soundDao != null) {
      return _soundDao;
    } else {
      // Locks on the database object itself, so all twelve accessors share one lock and briefly
      // serialize against each other on first use.
      synchronized(this) {
        // Checks again under the lock, so two threads that both saw null build only one instance;
        // the second gets the first one's object.
        if(_soundDao == null) {
          _soundDao = new SoundDaoImpl(this);
        }
        return _soundDao;
      }
    }
  }

  @Override
  public MixDao mixDao() {
    if (_mixDao != null) {
      return _mixDao;
    } else {
      synchronized(this) {
        if(_mixDao == null) {
          _mixDao = new MixDaoImpl(this);
        }
        return _mixDao;
      }
    }
  }

  @Override
  public DeletedUserMixDao deletedUserMixDao() {
    if (_mixCategoryDao != null) {
      return _mixCategoryDao;
    } else {
      synchronized(this) {
        if(_mixCategoryDao == null) {
          _mixCategoryDao = new DeletedUserMixDaoImpl(this);
        }
        return _mixCategoryDao;
      }
    }
  }

  @Override
  public PlayerDao playerDao() {
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDaoImpl(this);
        }
        return _playerDao;
      }
    }
  }

  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public SoundMixDao2 soundMixDao() {
    if (_soundCategoryDao != null) {
      return _soundCategoryDao;
    } else {
      synchronized(this) {
        if(_soundCategoryDao == null) {
          _soundCategoryDao = new SoundMixDaoImpl(this);
        }
        return _soundCategoryDao;
      }
    }
  }

  @Override
  public LocalSoundStatisticQueries localSoundStatisticsDao() {
    if (_globalStatisticsDao != null) {
      return _globalStatisticsDao;
    } else {
      synchronized(this) {
        if(_globalStatisticsDao == null) {
          _globalStatisticsDao = new LocalSoundStatisticsDao(this);
        }
        return _globalStatisticsDao;
      }
    }
  }

  @Override
  public LocalMixStatisticQueries localMixStatisticsDao() {
    if (_localStatisticsDao != null) {
      return _localStatisticsDao;
    } else {
      synchronized(this) {
        if(_localStatisticsDao == null) {
          _localStatisticsDao = new LocalMixStatisticDao(this);
        }
        return _localStatisticsDao;
      }
    }
  }

  @Override
  public MixSoundStatisticsDao mixSoundStatisticsDao() {
    if (_soundMixDao != null) {
      return _soundMixDao;
    } else {
      synchronized(this) {
        if(_soundMixDao == null) {
          _soundMixDao = new MixSoundStatisticsDao_Impl(this);
        }
        return _soundMixDao;
      }
    }
  }

  @Override
  public GlobalStatisticsDao globalStatisticsDao() {
    if (_globalMixDao != null) {
      return _globalMixDao;
    } else {
      synchronized(this) {
        if(_globalMixDao == null) {
          _globalMixDao = new GlobalSystemMixStatisticsDaoImpl(this);
        }
        return _globalMixDao;
      }
    }
  }

  @Override
  public GlobalUserMixQueries globalUserMixDao() {
    if (_deletedMixDao != null) {
      return _deletedMixDao;
    } else {
      synchronized(this) {
        if(_deletedMixDao == null) {
          _deletedMixDao = new GlobalUserMixDao(this);
        }
        return _deletedMixDao;
      }
    }
  }

  @Override
  public GlobalUserMixSoundQueries globalUserMixSoundDao() {
    if (_globalUserMixDao != null) {
      return _globalUserMixDao;
    } else {
      synchronized(this) {
        if(_globalUserMixDao == null) {
          _globalUserMixDao = new GlobalUserMixSoundDao(this);
        }
        return _globalUserMixDao;
      }
    }
  }
}
