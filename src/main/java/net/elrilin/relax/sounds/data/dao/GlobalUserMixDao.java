/*
 * Keeps a table of global user mixes and copies it into the local Mixes and SoundMix tables.
 * insertAll upserts a list of GlobalUserMixEntity rows from a coroutine in one transaction.
 * rebuildMixes first deletes local rows whose community source has gone, then writes the user's
 * own mixes, then the community mixes, then their sounds, all inside one outer transaction. Each
 * statement is compiled once in the constructor as a SharedSQLiteStatement. Each helper acquires
 * its statement, runs it in its own transaction, and releases it in a finally block, so the
 * statement can be reused on the next call.
 */
package net.elrilin.relax.sounds.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.GlobalUserMixEntity;

import kotlin.coroutines.Continuation;
import app.core.DateConverter;
import app.core.GlobalUserMixQueries;
import kotlin.Unit;

public final class GlobalUserMixDao implements GlobalUserMixQueries {
    public final RoomDatabase database;
    /**
     * Upserts rows into GlobalUserMixes; insertAll passes it the whole list.
     */
    public final EntityInsertionAdapter<GlobalUserMixEntity> insertAdapter;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteOrphanMixesStatement;
    public final SharedSQLiteStatement deleteOrphanSoundMixesStatement;
    public final SharedSQLiteStatement insertCommunityMixStatement;
    public final SharedSQLiteStatement insertMyMixStatement;
    public final SharedSQLiteStatement insertSoundMixStatement;
    /**
     * Turns each entity's Date into the Long stored in the timestamp column; a null result is
     * written as SQL NULL.
     */
    public final DateConverter timestampConverter = new DateConverter();

    public GlobalUserMixDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<GlobalUserMixEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that hits a uniqueness conflict is deleted and written
                // again, so inserting the same mix twice leaves one row holding the newer values.
                return "INSERT OR REPLACE INTO `GlobalUserMixes` (`userMixId`,`userId`,`resImageName`,`title`,`username`,`types`,`language`,`categoryId`,`isPublic`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixEntity value) {
                // Bind positions 1 to 10 follow the column order of the query above. Nullable
                // strings get bindNull because bindString does not accept a null value.
                stmt.bindLong(1, value.getUserMixId());
                stmt.bindLong(2, value.getUserId());
                if (value.getResImageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResImageName());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getTypes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTypes());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLanguage());
                }
                stmt.bindLong(8, value.getCategoryId());
                // SQLite has no boolean type, so isPublic is stored as 1 or 0.
                stmt.bindLong(9, value.isPublic() ? 1 : 0);
                Long l = timestampConverter.dateToTimestamp(value.getTimestamp());
                if (l == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, l);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalUserMixEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GlobalUserMixes` WHERE `userMixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixEntity value) {
                stmt.bindLong(1, value.getUserMixId());
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalUserMixEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GlobalUserMixes` SET `userMixId` = ?,`userId` = ?,`resImageName` = ?,`title` = ?,`username` = ?,`types` = ?,`language` = ?,`categoryId` = ?,`isPublic` = ?,`timestamp` = ? WHERE `userMixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixEntity value) {
                stmt.bindLong(1, value.getUserMixId());
                stmt.bindLong(2, value.getUserId());
                if (value.getResImageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResImageName());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUsername());
                }
                if (value.getTypes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTypes());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLanguage());
                }
                stmt.bindLong(8, value.getCategoryId());
                stmt.bindLong(9, value.isPublic() ? 1 : 0);
                Long l = timestampConverter.dateToTimestamp(value.getTimestamp());
                if (l == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, l);
                }
                stmt.bindLong(11, value.getUserMixId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete FROM GlobalUserMixes";
            }
        };

        this.deleteOrphanMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes Mixes rows that carry a communityMixId with no matching userMixId in
                // GlobalUserMixes. Rows with a null communityMixId, which have no community
                // source, are kept. For example, if a local mix has communityMixId 7 and there is
                // no GlobalUserMixes row 7, that mix is deleted.
                return "Delete from Mixes  WHERE communityMixId  in ( select communityMixId from  Mixes m   LEFT  JOIN    GlobalUserMixes  gum  ON  m.communityMixId =gum.userMixId  where gum.userMixId is null and m.communityMixId is not null)";
            }
        };
        this.deleteOrphanSoundMixesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Does the same for SoundMix, checking each communityMixId against
                // GlobalUserMixSounds.userMixId.
                return "Delete from SoundMix  WHERE communityMixId  in (select communityMixId from  SoundMix  s   LEFT  JOIN    GlobalUserMixSounds  gus  ON  s.communityMixId =gus.userMixId  where gus.userMixId is null and s.communityMixId is not null)";
            }
        };
        this.insertCommunityMixStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Copies every GlobalUserMixes row into Mixes. The LEFT JOIN on communityMixId
                // picks up the existing local id and isFavorite, so REPLACE rewrites that row and
                // keeps its favourite flag. With no match, id is NULL and isFavorite becomes 0.
                // isMyMix is the result of gm.userId = ?, so with the bound value 42 a row whose
                // userId is 42 gets 1 and any other row gets 0. The other columns are fixed: isPro
                // 0, isCustom 1, isVisible 1, duration 0, sequence 999, flags 0.
                return "INSERT OR REPLACE INTO Mixes (id,isMyMix,updatedAt,imageUrl,isPro,mixCategoryId,isCustom,customName,mixTypes,isPublic,communityMixId,userId,username,isVisible,duration,sequence,isFavorite,flags) SELECT  IFNULL(m.id,null),  gm.userId =?,gm.timestamp, gm.resImageName, 0, gm.categoryId,1,gm.title,gm.types,gm.isPublic,gm.userMixId,gm.userId,gm.username,1,0,999, IFNULL(m.isFavorite,0),0 FROM  GlobalUserMixes gm LEFT JOIN Mixes m ON gm.userMixId = m.communityMixId";
            }
        };
        this.insertMyMixStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Does the same copy, but only for GlobalUserMixes rows with userId = ?. It joins
                // Mixes on userId and keeps pairs whose communityMixId equals gm.userMixId or is
                // null. It then groups by m.id, so each existing local id produces one row.
                return "INSERT OR REPLACE INTO Mixes (id,isMyMix,updatedAt,imageUrl,isPro,mixCategoryId,isCustom,customName,mixTypes,isPublic,communityMixId,userId,username,isVisible,duration,sequence,isFavorite,flags) SELECT  IFNULL(m.id,null), gm.userId =?  ,gm.timestamp, gm.resImageName, 0, gm.categoryId,1,gm.title,gm.types,gm.isPublic,gm.userMixId,gm.userId,gm.username,1,0,999, IFNULL(m.isFavorite,0),0 FROM  GlobalUserMixes gm LEFT JOIN Mixes m ON  gm.userId = m.userId   where gm.userId =? AND (m.communityMixId ==gm.userMixId or m.communityMixId is null) group by m.id";
            }
        };
        this.insertSoundMixStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets each sound's mixId by looking up the Mixes row whose communityMixId equals
                // the sound's userMixId. This only works after the mix inserts have run; a sound
                // with no matching mix gets a NULL mixId.
                return "INSERT OR REPLACE INTO SoundMix (mixId,soundId,volume,communityMixId) SELECT  m.id, gm.soundId, gm.volume, gm.userMixId FROM  GlobalUserMixSounds gm LEFT JOIN Mixes m ON gm.userMixId = m.communityMixId";
            }
        };
    }

    // Rebuilds the local Mixes and SoundMix rows from the global user mix tables in one transaction.
    @Override
    public void rebuildMixes(long uID) {
        this.database.beginTransaction();
        try {
            // The deletes run first, so stale rows are gone before new rows are copied in.
            deleteOrphanSoundMixes();
            deleteOrphanMixes();
            insertMyMix(uID);
            insertCommunityMixes(uID);
            // Sounds come last because their SQL reads Mixes.id values that the two mix inserts
            // have just written.
            insertSoundMixes();
            // If any step throws, this line is skipped and endTransaction rolls back the whole
            // rebuild, including the inner transactions the helpers opened.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object insertAll(final List<GlobalUserMixEntity> list, final Continuation<? super Unit> $completion) {
        // Runs as a suspending write with inTransaction true. The whole list goes in one
        // transaction, so an exception part way through leaves none of the rows. An empty list
        // writes nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                GlobalUserMixDao.this.database.beginTransaction();
                try {
                    GlobalUserMixDao.this.insertAdapter.insert(list);
                    GlobalUserMixDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GlobalUserMixDao.this.database.endTransaction();
                }
            }
        }, $completion);
    }


    public void deleteOrphanSoundMixes() {
        // Room throws here when the calling thread is inside a suspending transaction, because
        // this method blocks.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and the finally block returns it with
        // release, even after an exception.
        SupportSQLiteStatement stmt = this.deleteOrphanSoundMixesStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted-row count returned here is not used.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOrphanSoundMixesStatement.release(stmt);
        }
    }

    public void deleteOrphanMixes() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteOrphanMixesStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOrphanMixesStatement.release(stmt);
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    public void insertMyMix(long userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.insertMyMixStatement.acquire();
        // Both placeholders take the same id. The first feeds the isMyMix comparison in the SELECT
        // list and the second is the WHERE filter.
        stmt.bindLong(1, userId);
        stmt.bindLong(2, userId);
        this.database.beginTransaction();
        try {
            // The SELECT may insert several rows. The row id that executeInsert returns is not
            // used.
            stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.insertMyMixStatement.release(stmt);
        }
    }

    public void insertSoundMixes() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.insertSoundMixStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.insertSoundMixStatement.release(stmt);
        }
    }

    public void insertCommunityMixes(long userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.insertCommunityMixStatement.acquire();
        // The single placeholder only sets isMyMix; every global mix is copied whatever its owner.
        stmt.bindLong(1, userId);
        this.database.beginTransaction();
        try {
            stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.insertCommunityMixStatement.release(stmt);
        }
    }
}
