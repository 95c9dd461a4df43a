/*
 * Deletes one MixEntity through the DAO's mixDeleteAdapter inside a transaction and returns Unit.
 * If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally block
 * rolls the delete back.
 */
package net.elrilin.relax.sounds.data.dao;

import java.util.concurrent.Callable;

import net.elrilin.relax.sounds.data.entities.MixEntity;

import kotlin.Unit;

public class MixDeleteCallable2 implements Callable<Unit> {
  public final MixDaoImpl dao;

  public final MixEntity entity;

  public MixDeleteCallable2(MixDaoImpl dao, MixEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    dao.database.beginTransaction();
    try {
      dao.mixDeleteAdapter.handle(entity);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
