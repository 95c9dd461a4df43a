/*
 * Stores which sounds, at which volume, belong to each global user mix, in the GlobalUserMixSounds
 * table. GlobalUserMixDao later reads these rows to fill SoundMix and to find orphans. insertAll
 * upserts a list from a coroutine in one transaction, and clear deletes every row with a blocking
 * call. Both compiled statements are built once in the constructor.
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

import net.elrilin.relax.sounds.data.entities.GlobalUserMixSoundEntity;

import kotlin.coroutines.Continuation;
import app.core.GlobalUserMixSoundQueries;
import kotlin.Unit;

public final class GlobalUserMixSoundDao implements GlobalUserMixSoundQueries {
    public final RoomDatabase database;
    /**
     * Upserts rows into GlobalUserMixSounds; insertAll passes it the whole list.
     */
    public final EntityInsertionAdapter<GlobalUserMixSoundEntity> insertAdapter;
    public final SharedSQLiteStatement clearStatement;

    public GlobalUserMixSoundDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<GlobalUserMixSoundEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that hits a uniqueness conflict is deleted and written
                // again, so sending the same sound entry twice keeps the later volume.
                return "INSERT OR REPLACE INTO `GlobalUserMixSounds` (`userId`,`userMixId`,`soundId`,`volume`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixSoundEntity value) {
                // All four values are non-null longs bound in column order, so no null checks are
                // needed.
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getUserMixId());
                stmt.bindLong(3, value.getSoundId());
                stmt.bindLong(4, value.getVolume());
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalUserMixSoundEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GlobalUserMixSounds` WHERE `soundId` = ? AND `userMixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixSoundEntity value) {
                stmt.bindLong(1, value.getSoundId());
                stmt.bindLong(2, value.getUserMixId());
            }
        };
        new EntityDeletionOrUpdateAdapter<GlobalUserMixSoundEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GlobalUserMixSounds` SET `userId` = ?,`userMixId` = ?,`soundId` = ?,`volume` = ? WHERE `soundId` = ? AND `userMixId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GlobalUserMixSoundEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getUserMixId());
                stmt.bindLong(3, value.getSoundId());
                stmt.bindLong(4, value.getVolume());
                stmt.bindLong(5, value.getSoundId());
                stmt.bindLong(6, value.getUserMixId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete FROM GlobalUserMixSounds ";
            }
        };
    }

    @Override
    public Object insertAll(final List<GlobalUserMixSoundEntity> list, final Continuation<? super Unit> $completion) {
        // This is a suspending write with inTransaction true. A failure on any element rolls back
        // the whole list, and an empty list writes nothing.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                GlobalUserMixSoundDao.this.database.beginTransaction();
                try {
                    GlobalUserMixSoundDao.this.insertAdapter.insert(list);
                    GlobalUserMixSoundDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    GlobalUserMixSoundDao.this.database.endTransaction();
                }
            }
        }, $completion);
    }



    @Override
    public void clear() {
        // Room throws here when the calling thread is inside a suspending transaction, because
        // this method blocks.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in finally so it can be acquired again after a failure.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // Clearing this table makes the matching SoundMix rows orphans for GlobalUserMixDao's
            // next rebuild.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(stmt);
        }
    }
}
