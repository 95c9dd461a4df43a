/*
 * Inserts one Alarm through AlarmDaoImpl's insert adapter inside a transaction and returns the row
 * id that insertAndReturnId reports.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.Alarm;

public class MixInsertCallable implements Callable<Long>{
    public final AlarmDaoImpl dao;
    public final Alarm entity;

    public MixInsertCallable(AlarmDaoImpl dao, Alarm entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        dao.__db.beginTransaction();
        try {
            final Long _result = dao.__insertAdapterAlarm.insertAndReturnId(entity);
            // Skipped on an exception, so endTransaction then rolls the insert back.
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
