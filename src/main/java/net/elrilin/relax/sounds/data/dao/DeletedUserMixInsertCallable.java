/*
 * Inserts one DeletedUserMixEntity through the DAO's insert adapter inside its own transaction and
 * returns the new row id; DeletedUserMixDaoImpl.insert passes it to CoroutinesRoom as the work to
 * run.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.DeletedUserMixEntity;

public class DeletedUserMixInsertCallable implements Callable<Long> {
    public final DeletedUserMixDaoImpl dao;
    public final DeletedUserMixEntity entity;

    public DeletedUserMixInsertCallable(DeletedUserMixDaoImpl dao, DeletedUserMixEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        dao.__db.beginTransaction();
        try {
            final Long _result = dao.__insertAdapterOfDeletedUserMixEntity.insertAndReturnId(entity);
            // Reached only if the insert did not throw; otherwise endTransaction rolls the insert
            // back.
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
