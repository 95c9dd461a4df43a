/*
 * Inserts one PlayerEntity through the DAO's insertion adapter inside a transaction and returns
 * the new row id. If the insert throws, setTransactionSuccessful is skipped, so the finally
 * block's endTransaction rolls it back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.PlayerEntity;

public class ItemInsertCallable implements Callable<Long> {
  public final PlayerDaoImpl dao;

  public final PlayerEntity entity;

  public ItemInsertCallable(PlayerDaoImpl dao, PlayerEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Long call() throws Exception {
    long id;
    dao.database.beginTransaction();
    try {
      id = dao.insertionAdapter.insertAndReturnId(entity);
      dao.database.setTransactionSuccessful();
      return id;
    } finally {
      dao.database.endTransaction();
    }
  }
}
