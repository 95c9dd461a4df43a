/*
 * Inserts one MixEntity through the DAO's mixInsertAdapter inside a transaction and returns the
 * row id from insertAndReturnId. If the insert throws, setTransactionSuccessful is skipped, so
 * endTransaction rolls it back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.MixEntity;

public class MixInsertCallable2 implements Callable<Long> {
  public final MixDaoImpl dao;

  public final MixEntity entity;

  public MixInsertCallable2(MixDaoImpl dao, MixEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Long call() throws Exception {
    long id;
    dao.database.beginTransaction();
    try {
      id = dao.mixInsertAdapter.insertAndReturnId(entity);
      dao.database.setTransactionSuccessful();
      return id;
    } finally {
      dao.database.endTransaction();
    }
  }
}
