package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import app.resolve.Database2;

/**
 * Builds the adapters for one database; only the insert adapter is kept, the other three are
 * created and dropped.
 */
public final class DaoFactory {
  public final Database2 database;

  public final InsertionAdapter broadcastInsertAdapter;

  public DaoFactory(Database2 database2) {
    this.database = database2;
    this.broadcastInsertAdapter = new InsertionAdapter(this, database2, 14);
    new StatementAdapter(database2, 0);
    new StatementAdapter(database2, 1);
    new SharedStatement(this, database2, 7);
  }
}
