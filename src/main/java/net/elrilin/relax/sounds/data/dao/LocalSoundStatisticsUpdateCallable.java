/*
 * Updates one LocalSoundStatisticsEntity through the DAO's update adapter, which matches the row
 * by its systemId and soundId, inside a transaction and returns Unit. If handle throws,
 * setTransactionSuccessful is skipped, so endTransaction in the finally block rolls the change
 * back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.LocalSoundStatisticsEntity;

import kotlin.Unit;

public class LocalSoundStatisticsUpdateCallable implements Callable<Unit> {

    public final LocalSoundStatisticsDao dao;
    public final LocalSoundStatisticsEntity entity;

    public LocalSoundStatisticsUpdateCallable(LocalSoundStatisticsDao dao, LocalSoundStatisticsEntity
            entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__updateAdapterOfLocalSoundStatisticsEntity.handle(entity);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
