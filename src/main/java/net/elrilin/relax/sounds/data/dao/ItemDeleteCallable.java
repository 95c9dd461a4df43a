/*
 * Deletes one PlayerEntity through the DAO's deletion adapter inside a transaction and returns
 * Unit. If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally
 * block rolls the delete back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.PlayerEntity;
import kotlin.Unit;

public class ItemDeleteCallable implements Callable<Unit> {
  public final PlayerDaoImpl dao;

  public final PlayerEntity entity;

  public ItemDeleteCallable(PlayerDaoImpl dao, PlayerEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.deletionAdapter.handle(entity);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
