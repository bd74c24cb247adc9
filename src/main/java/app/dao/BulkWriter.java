/*
 * Runs batched writes against a Room database inside transactions: insertAll passes a list to the
 * insertion adapter and deleteAll executes a shared statement, and each commits only when its work
 * finishes without throwing. The write methods need an instance from the first constructor, which
 * builds the adapters and statement from a RoomDatabase.
 */
package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.ArrayList;

public final class BulkWriter {
  /**
   * Typed as Object so both constructors can fill it; the write methods and EpisodeLoader cast it
   * back to RoomDatabase.
   */
  public final Object database;

  public final Object inserter;

  public final Object remover;

  public final Object replacer;

  public final Object refresher;

  public final void insertAll(ArrayList list) {
    RoomDatabase database2 = (RoomDatabase) this.database;
    database2.assertNotSuspendingTransaction();
    database2.beginTransaction();
    try {
      ((EntityInsertionAdapter) this.inserter).insert(list);
      database2.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert threw; without the success mark set above, the inserted rows
      // are rolled back.
      database2.endTransaction();
    }
  }

  /**
   * Empties the Broadcast table in one transaction.
   */
  public final void deleteAll() {
    RoomDatabase database2 = (RoomDatabase) this.database;
    database2.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is returned even when the update throws.
    SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.refresher).acquire();
    database2.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database2.setTransactionSuccessful();
    } finally {
      database2.endTransaction();
      ((SharedSQLiteStatement) this.refresher).release(statement);
    }
  }

  public BulkWriter(RoomDatabase database2) {
    this.database = database2;
    this.inserter = new InsertionAdapter(this, database2, 8);
    this.remover = new BroadcastMutationAdapter(database2, 0);
    this.replacer = new BroadcastMutationAdapter(database2, 1);
    this.refresher = new SharedStatement(this, database2, 2);
  }

  /**
   * Stores the provider and factories as given; calling insertAll on this instance fails its casts
   * to RoomDatabase and EntityInsertionAdapter.
   */
  public BulkWriter(Provider provider, Factory factory, Factory factory2, Factory factory3, Factory factory4) {
    this.database = provider;
    this.inserter = factory;
    this.remover = factory2;
    this.replacer = factory3;
    this.refresher = factory4;
  }
}
