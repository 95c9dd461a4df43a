/*
 * Updates one Alarm through AlarmDaoImpl's update adapter inside a transaction, returning Unit for
 * use as a suspending call's Callable.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.core.Alarm;

public class MixUpdateCallable implements Callable<Unit> {
    public final AlarmDaoImpl dao;
    public final  Alarm entity;

    public MixUpdateCallable(AlarmDaoImpl dao, Alarm entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__updateAdapterAlarm.handle(entity);
            // Only reached when handle returns normally; a thrown error leaves the update rolled
            // back.
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
