/*
 * Updates one PlayerEntity through the DAO's update adapter inside a transaction and returns Unit.
 * If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally block
 * rolls the change back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import app.core.PlayerEntity;
import kotlin.Unit;

public class ItemUpdateCallable implements Callable<Unit> {
  public final PlayerDaoImpl dao;

  public final PlayerEntity entity;

  public ItemUpdateCallable(PlayerDaoImpl dao, PlayerEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.updateAdapter.handle(entity);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
