/*
 * Inserts one LocalSoundStatisticsEntity through the DAO's insertion adapter inside a transaction
 * on the DAO's database and returns the row id. The adapter's INSERT OR REPLACE overwrites a
 * conflicting row. If an exception skips setTransactionSuccessful, endTransaction rolls back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity;

public class LocalSoundStatisticsInsertCallable implements Callable<Long> {

    public final LocalSoundStatisticsDao dao;
    public final LocalSoundStatisticsEntity entity;

    public LocalSoundStatisticsInsertCallable(LocalSoundStatisticsDao dao, LocalSoundStatisticsEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        long id;
        dao.__db.beginTransaction();
        try {
            id = dao.__insertionAdapterOfLocalSoundStatisticsEntity.insertAndReturnId(entity);
            dao.__db.setTransactionSuccessful();
            return id;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
