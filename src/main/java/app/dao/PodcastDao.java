/*
 * Reads and writes the Podcast and PodcastEpisode tables of a Room database through statement
 * helpers built once in the constructor and kept in the Object-typed fields. Writes run inside a
 * transaction. List inserts go through the insertion adapters, and single-podcast deletes go
 * through a shared statement. Observed reads hand a bound RoomSQLiteQuery to a PodcastQueryTask
 * that the invalidation tracker re-runs, and that task calls back into loadEpisodesByPodcast to
 * attach episodes to podcast rows. When the no-argument constructor is used, the same fields carry
 * media description parts instead, and buildMediaDescription casts them to those types.
 */
package app.dao;

import app.database.relation.PodcastWithEpisodes;
import app.broadcast.Podcast;
import java.util.List;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import app.broadcast.PodcastEpisode;
import nl.renrivik.typeconverter.TypeConverter;

public final class PodcastDao {
    // When built with the no-argument constructor, these fields hold the parts
    // of a media description instead; see buildMediaDescription().
    public Object db;
    /**
     * insert casts this to EntityInsertionAdapter, while buildMediaDescription reads it as the
     * title CharSequence. Whatever is stored must match the type of the path that reads it, or the
     * cast throws ClassCastException.
     */
    public Object podcastInsert;
    public Object episodeInsert;
    public Object podcastUpdate;
    public Object episodeUpdate;
    public Object deletePodcasts;
    public Object deleteEpisodes;
    /**
     * deleteEpisodesOf acquires its shared compiled statement from here and hands it back after
     * each use.
     */
    public Object deleteEpisodesOfPodcast;

    /**
     * The second argument picks each helper's SQL. For the insert and update adapters, 0 means
     * Podcast and 1 means PodcastEpisode. For the delete statements, 0 clears Podcast, 1 clears
     * PodcastEpisode and 2 deletes the episodes of one podcast.
     */
    public PodcastDao(RoomDatabase db) {
        this.db = db;
        podcastInsert = new PodcastInsertAdapter(db, 0);
        episodeInsert = new PodcastInsertAdapter(db, 1);
        podcastUpdate = new PodcastUpdateAdapter(db, 0);
        episodeUpdate = new PodcastUpdateAdapter(db, 1);
        deletePodcasts = new PodcastDeleteStatement(db, 0);
        deleteEpisodes = new PodcastDeleteStatement(db, 1);
        deleteEpisodesOfPodcast = new PodcastDeleteStatement(db, 2);
    }

    // Fills each list in the map with the episodes of the podcast whose id is its key,
    // querying at most 999 ids at a time.
    public final void loadEpisodesByPodcast(ArrayMap map) {
        Set keySet = map.keySet();
        // An empty map would produce an IN list with no placeholders, so the method returns before
        // building any SQL.
        if (keySet.isEmpty()) {
            return;
        }
        // A map with more than 999 keys is split into batches of at most 999, which keeps each IN
        // list within SQLite's traditional limit on bound parameters. Each batch re-enters this
        // method and takes the single-query path. For 2500 keys the batches hold 999, 999 and 502.
        if (map.size() > 999) {
            ArrayMap batch = new ArrayMap(999);
            int size = map.size();
            int mapIndex = 0;
            int batchCount = 0;
            while (mapIndex < size) {
                // The batch holds the same ArrayList objects as the caller's map, so episodes
                // added through a batch show up in the original map.
                batch.put((String) map.keyAt(mapIndex), (ArrayList) map.valueAt(mapIndex));
                mapIndex++;
                if (++batchCount == 999) {
                    loadEpisodesByPodcast(batch);
                    batch = new ArrayMap(999);
                    batchCount = 0;
                }
            }
            // Sends the last partial batch. When the key count is an exact multiple of 999 the
            // counter is already 0 here, so nothing more is sent.
            if (batchCount > 0) {
                loadEpisodesByPodcast(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The column list is spelled out so the fixed positions 0 to 9 read below line up with it.
        // Only podcastId is looked up by name.
        builder.append("SELECT `id`,`podcastId`,`title`,`series`,`description`,`duration`,`episode`,`file`,`publishedAt`,`season` FROM `PodcastEpisode` WHERE `podcastId` IN (");
        int inputSize = keySet.size();
        StringUtil.appendPlaceholders(builder, inputSize);
        // The argument count equals the number of keys, one placeholder per key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
        Iterator iterator = keySet.iterator();
        // SQLite argument indexes start at 1.
        int argIndex = 1;
        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            // A null key binds SQL NULL. Since podcastId IN (NULL) matches no row, that key's list
            // gets nothing.
            if (item == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, item);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query((RoomDatabase) db, query, false);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "podcastId");
            // Without a podcastId column no row can be matched to a key, so the lists stay as they
            // were. The finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                // Rows whose podcastId is not a key are skipped. Matching rows are appended, so a
                // list that already held items keeps them.
                ArrayList relation = (ArrayList) map.getOrDefault(key, null);
                if (relation != null) {
                    String id;
                    if (cursor.isNull(0)) {
                        id = null;
                    } else {
                        id = cursor.getString(0);
                    }

                    String podcastId;
                    if (cursor.isNull(1)) {
                        podcastId = null;
                    } else {
                        podcastId = cursor.getString(1);
                    }

                    String title;
                    if (cursor.isNull(2)) {
                        title = null;
                    } else {
                        title = cursor.getString(2);
                    }

                    String series;
                    if (cursor.isNull(3)) {
                        series = null;
                    } else {
                        series = cursor.getString(3);
                    }

                    String description;
                    if (cursor.isNull(4)) {
                        description = null;
                    } else {
                        description = cursor.getString(4);
                    }

                    // duration is read as a primitive long with no null check, unlike the text
                    // columns.
                    long duration = cursor.getLong(5);
                    String episode;
                    if (cursor.isNull(6)) {
                        episode = null;
                    } else {
                        episode = cursor.getString(6);
                    }

                    String file;
                    if (cursor.isNull(7)) {
                        file = null;
                    } else {
                        file = cursor.getString(7);
                    }

                    String publishedAtText;
                    if (cursor.isNull(8)) {
                        publishedAtText = null;
                    } else {
                        publishedAtText = cursor.getString(8);
                    }

                    // publishedAt is stored as text and turned back into a Date by TypeConverter,
                    // the reverse of what the insert adapter binds.
                    Date publishedAt = TypeConverter.stringToDate(publishedAtText);
                    String season;
                    if (cursor.isNull(9)) {
                        season = null;
                    } else {
                        season = cursor.getString(9);
                    }

                    relation.add(new PodcastEpisode(id, podcastId, title, series, description, duration, episode, file, publishedAt, season));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts or replaces all episodes in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction commits none of them.
     */
    public final void insertEpisodes(ArrayList episodes) {
        ((RoomDatabase) db).assertNotSuspendingTransaction();
        ((RoomDatabase) db).beginTransaction();
        try {
            ((androidx.room.EntityInsertionAdapter) episodeInsert).insert(episodes);
            ((RoomDatabase) db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) db).endTransaction();
        }
    }

    /**
     * Leaves every field null. buildMediaDescription then reads whatever values have since been
     * assigned to the public fields.
     */
    public PodcastDao() {}

    /**
     * Maps the fields in declaration order to media id, title, subtitle, description, icon bitmap,
     * icon URI, extras and media URI. Null fields pass through the casts and reach the builder as
     * null.
     */
    public final MediaDescriptionCompat buildMediaDescription() {
        return new MediaDescriptionCompat.Builder().setMediaId((String) db).setTitle((CharSequence) podcastInsert)
                .setSubtitle((CharSequence) episodeInsert).setDescription((CharSequence) podcastUpdate)
                .setIconBitmap((Bitmap) episodeUpdate).setIconUri((Uri) deletePodcasts).setExtras((Bundle) deleteEpisodes)
                .setMediaUri((Uri) deleteEpisodesOfPodcast).build();
    }

    /** The podcast with its episodes, or null; re-run when either table changes. */
    public final LiveData<PodcastWithEpisodes> observePodcast(String id) {
        // The query is not released here. The task keeps running it on every invalidation and
        // releases it in its own finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Podcast WHERE id=?", 1);
        query.bindString(1, id);
        // Both tables are watched because the result carries episodes loaded by a second query.
        // Kind 3 selects the single-podcast branch of PodcastQueryTask.call, and true is Room's
        // inTransaction flag for this LiveData.
        return ((RoomDatabase) db).getInvalidationTracker().createLiveData(new String[]{"PodcastEpisode", "Podcast"}, true, new PodcastQueryTask(this, query, 3));
    }

    /** The episode, or null; re-run when the table changes. */
    public final LiveData<PodcastEpisode> observeEpisode(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PodcastEpisode WHERE id=?", 1);
        query.bindString(1, id);
        // Kind 1 selects the single-episode branch of PodcastQueryTask.call. Only changes to
        // PodcastEpisode re-run it.
        return ((RoomDatabase) db).getInvalidationTracker().createLiveData(new String[]{"PodcastEpisode"}, false, new PodcastQueryTask(this, query, 1));
    }

    /** Whether any episode of the podcast is stored. */
    public final boolean hasEpisodes(String podcastId) {
        // EXISTS yields exactly one row holding 0 or 1, so the moveToFirst check below only guards
        // against an empty cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM PodcastEpisode WHERE podcastId=?)", 1);
        query.bindString(1, podcastId);
        ((RoomDatabase) db).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) db, query, false);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            // This query runs once, so it goes back to Room's pool as soon as the cursor is
            // closed.
            query.release();
        }
    }

    /** Removes every podcast whose id is not in ids. */
    public final void clearExcept(List<String> ids) {
        // One placeholder is built per id, so three ids give NOT IN (?,?,?).
        StringBuilder builder = new StringBuilder("DELETE FROM Podcast WHERE id NOT IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        RoomDatabase database = (RoomDatabase) db;
        database.assertNotSuspendingTransaction();
        // The statement is compiled on each call rather than shared, because its SQL changes with
        // the number of ids.
        SupportSQLiteStatement statement = database.compileStatement(builder.toString());
        for (int i = 0; i < ids.size(); i++) {
            statement.bindString(i + 1, ids.get(i));
        }
        database.beginTransaction();
        try {
            // Only the delete runs inside the transaction. Compiling and binding happen before it
            // begins.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Inserts or replaces the podcasts in one transaction. */
    public final void insert(List<Podcast> podcasts) {
        ((RoomDatabase) db).assertNotSuspendingTransaction();
        ((RoomDatabase) db).beginTransaction();
        try {
            ((androidx.room.EntityInsertionAdapter) podcastInsert).insert(podcasts);
            ((RoomDatabase) db).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) db).endTransaction();
        }
    }

    /** Removes the stored episodes of one podcast. */
    public final void deleteEpisodesOf(String podcastId) {
        RoomDatabase database = (RoomDatabase) db;
        database.assertNotSuspendingTransaction();
        // acquire returns Room's shared compiled statement for this query. It is handed back with
        // release only after the transaction has ended, so the next caller can reuse it.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) deleteEpisodesOfPodcast).acquire();
        statement.bindString(1, podcastId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            ((SharedSQLiteStatement) deleteEpisodesOfPodcast).release(statement);
        }
    }
}
