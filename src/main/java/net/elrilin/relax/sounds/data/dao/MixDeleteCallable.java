/*
 * Deletes one Alarm through AlarmDaoImpl's deletion adapter inside a transaction, returning Unit
 * so it can serve as the Callable of a suspending call.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.core.Alarm;

public class MixDeleteCallable implements Callable<Unit>{
    public final AlarmDaoImpl dao;
    public final Alarm entity;

    public MixDeleteCallable(AlarmDaoImpl dao, Alarm entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__deletionAdapterAlarm.handle(entity);
            // If handle throws, this is skipped and endTransaction rolls the delete back.
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
