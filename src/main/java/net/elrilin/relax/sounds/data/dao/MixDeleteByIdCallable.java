/*
 * Deletes by row id using the DAO's shared deleteSoundMixesStatement, binding rowId as its single
 * argument, inside a transaction that rolls back if executeUpdateDelete throws.
 */
package net.elrilin.relax.sounds.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class MixDeleteByIdCallable implements Callable<Unit> {
  public final MixDaoImpl dao;

  public final long rowId;

  public MixDeleteByIdCallable(MixDaoImpl dao, long rowId) {
    this.dao = dao;
    this.rowId = rowId;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement stmt = dao.deleteSoundMixesStatement.acquire();
    int _argIndex = 1;
    stmt.bindLong(_argIndex, rowId);
    dao.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // The statement is released only after endTransaction, inside finally, so it returns to the
      // DAO even when the delete fails.
      dao.database.endTransaction();
      dao.deleteSoundMixesStatement.release(stmt);
    }
  }
}
