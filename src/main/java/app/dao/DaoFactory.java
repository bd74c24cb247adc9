/*
 * Builds the insertion adapter kept in insertion from a RoomDatabase, and constructs further
 * adapters and a shared statement without keeping references to them.
 */
package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import androidx.room.RoomDatabase;

public final class DaoFactory {
  public final RoomDatabase database;

  public final InsertionAdapter insertion;

  public DaoFactory(RoomDatabase database2) {
    this.database = database2;
    this.insertion = new InsertionAdapter(this, database2, 14);
    new SearchResultMutationAdapter(database2, 0);
    new SearchResultMutationAdapter(database2, 1);
    new SharedStatement(this, database2, 7);
  }
}
