/*
 * Inserts one SoundMixEntity through SoundMixDaoImpl's insert adapter inside a transaction and
 * returns the row id; SoundMixDaoImpl.insertSoundMix submits it through CoroutinesRoom.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.SoundMixEntity;

public class SoundMixInsertCallable implements Callable<Long> {
    public final SoundMixDaoImpl dao;
    public final SoundMixEntity entity;

    public SoundMixInsertCallable(SoundMixDaoImpl dao, SoundMixEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        dao.__db.beginTransaction();
        try {
            final Long _result = dao.__insertAdapterOfSoundMixEntity.insertAndReturnId(entity);
            // Skipped if the insert throws, so endTransaction rolls the transaction back.
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
