package app.dao;

import adapter.InsertionAdapter;
import adapter.SharedStatement;
import di.Factory;
import di.Provider;

import java.util.ArrayList;

import app.resolve.Database2;
import app.resolve.EntityInsertAdapter;

/**
 * Holds the database and its write adapters; fields are typed Object so the same class can hold
 * either live adapters or their factories.
 */
public final class BulkWriter {
  public final Object database;

  public final Object inserter;

  public final Object remover;

  public final Object replacer;

  public final Object refresher;

  public final void insertAll(ArrayList list) {
    Database2 database2 = (Database2) this.database;
    // The check runs before beginTransaction so a disallowed call fails without opening a
    // transaction.
    database2.ensureTransactionAllowed();
    database2.beginTransaction();
    try {
      ((EntityInsertAdapter) this.inserter).insert(list);
      // Marked successful only after the whole list is inserted, so a failure in any element rolls
      // back every row.
      database2.setTransactionSuccessful();
    } finally {
      database2.endTransaction();
    }
  }

  public BulkWriter(Database2 database2) {
    this.database = database2;
    this.inserter = new InsertionAdapter(this, database2, 8);
    this.remover = new BroadcastMutationAdapter(database2, 0);
    this.replacer = new BroadcastMutationAdapter(database2, 1);
    this.refresher = new SharedStatement(this, database2, 2);
  }

  /**
   * Stores the provider and factories as given; calling insertAll on this instance fails its casts
   * to Database2 and EntityInsertAdapter.
   */
  public BulkWriter(Provider provider, Factory factory, Factory factory2, Factory factory3, Factory factory4) {
    this.database = provider;
    this.inserter = factory;
    this.remover = factory2;
    this.replacer = factory3;
    this.refresher = factory4;
  }
}
