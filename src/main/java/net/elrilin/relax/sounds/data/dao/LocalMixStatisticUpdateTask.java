/*
 * Callable that LocalMixStatisticDao.update runs through CoroutinesRoom.execute. It applies the
 * DAO's update adapter to one statistic inside a transaction and returns Unit.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.LocalMixStatisticsEntity;
import kotlin.Unit;

public class LocalMixStatisticUpdateTask implements Callable<Unit> {

    public final LocalMixStatisticsEntity statistic;
    public final LocalMixStatisticDao dao;

    public LocalMixStatisticUpdateTask(LocalMixStatisticDao dao, LocalMixStatisticsEntity statistic) {
        this.dao = dao;
        this.statistic = statistic;
    }

    @Override
    public Unit call() throws Exception {
        dao.database.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE keyed by systemId. Its count of changed
            // rows is ignored, so an unmatched systemId goes unnoticed.
            dao.updateAdapter.handle(statistic);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
