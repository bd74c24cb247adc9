/*
 * Room database with one table, event. createOpenHelper wraps a RoomOpenHelper, which carries the
 * schema hashes, in a helper from the configured factory. tagDao creates its TagDao lazily with
 * double-checked locking on a volatile field, so concurrent callers share one DAO.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.DatabaseCallback;

import app.tagging.TagDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class NpoTagDatabase_Impl extends NpoTagDatabase {
    public volatile TagDao eventDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        // No shadow or view tables are passed, so only changes to the event table are tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "event");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema identity hash and legacy hash checked by Room when the database is opened
        RoomOpenHelper contentDao = new RoomOpenHelper(config, new DatabaseCallback(this, 1, 1), "a1f99442d2024bef637246d7e2bfcbb4", "53816de3d024a0571bcbc2af51d1b1b3");
        Context context = config.context;
        // Fails fast with Kotlin's null-parameter exception if the configuration has no context.
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(contentDao).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }
    public final List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database allows it, before any rows
        // are deleted.
        super.assertNotMainThread();
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `event`");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap dependencies = new HashMap();
        dependencies.put(TagDao.class, Collections.emptyList());
        return dependencies;
    }

    @Override
    public final TagDao tagDao() {
        // Fast path without locking. The volatile field makes a DAO published by another thread
        // visible here.
        if (eventDao != null) {
            return eventDao;
        }
        synchronized(this) {
            // Re-checked under the lock, so two threads racing past the first check still create
            // only one TagDao.
            if(eventDao == null) {
                eventDao = new TagDao(this);
            }
            return eventDao;
        }
    }
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

}
