/*
 * Callable that LocalMixStatisticDao.insert runs through CoroutinesRoom.execute. It writes one
 * statistic with the DAO's insert adapter inside a transaction and returns the new row id.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.LocalMixStatisticsEntity;

public class LocalMixStatisticInsertTask implements Callable<Long> {

    public final LocalMixStatisticsEntity statistic;
    public final LocalMixStatisticDao dao;

    public LocalMixStatisticInsertTask(LocalMixStatisticDao dao, LocalMixStatisticsEntity statistic) {
        this.dao = dao;
        this.statistic = statistic;
    }

    @Override
    public Long call() throws Exception {
        dao.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            long result = dao.insertAdapter.insertAndReturnId(statistic);
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
