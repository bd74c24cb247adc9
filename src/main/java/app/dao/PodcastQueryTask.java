/*
 * Runs the observed reads of PodcastDao and turns cursor rows into Podcast, PodcastEpisode and
 * PodcastWithEpisodes objects. kind picks the result: 0 a list of episodes, 1 one episode or null,
 * 2 a list of podcasts with episodes, and any other value one podcast with episodes or null. call
 * handles the single-row kinds itself and hands the list kinds to runQuery. Each read runs inside
 * a database transaction. For podcast results the podcast rows are read first and their ids
 * collected, then PodcastDao.loadEpisodesByPodcast fills one episode list per id within that same
 * transaction. The task keeps its query until finalize releases it.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;
import app.database.relation.PodcastWithEpisodes;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class PodcastQueryTask implements Callable {
   /**
    * Set once. call, runQuery and finalize all switch on it, so it decides both the result type
    * and which column names must be present.
    */
   public final int kind;
   /**
    * Gives access to the database through its db field, and to loadEpisodesByPodcast for attaching
    * episodes.
    */
   public final PodcastDao dao;
   /**
    * Owned by this task. It is run again on every call and released only in finalize.
    */
   public final RoomSQLiteQuery statement;

   public PodcastQueryTask(PodcastDao dao, RoomSQLiteQuery statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.statement = statement;
   }

   /**
    * Room runs this again after each change to the watched tables. Every run re-executes the same
    * bound query and returns a new result object.
    */
   @Override
   public final Object call() {
      int selector = this.kind;
      RoomSQLiteQuery statement = this.statement;
      PodcastDao dao = this.dao;
      switch (selector) {
         // Kinds 0 and 2 produce lists, built by runQuery.
         case 0:
            return this.runQuery();
         case 1:
            {
               PodcastEpisode result = null;
               ((RoomDatabase) dao.db).beginTransaction();
               try {
                  // false tells DBUtil to return the cursor as it is, without copying it.
                  Cursor cursor = DBUtil.query((RoomDatabase) dao.db, statement, false);
                  try {
                     // Columns are found by name because the query selects *.
                     // getColumnIndexOrThrow throws if a column is missing, before any row is
                     // read.
                     int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                     int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "podcastId");
                     int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                     int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                     int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                     int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                     int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                     int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "file");
                     int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
                     int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                     // Only the first row is used. With no row, result stays null and the caller
                     // receives null.
                     if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(columnIndexOrThrow)) {
                           id = null;
                        } else {
                           id = cursor.getString(columnIndexOrThrow);
                        }
                        String podcastId;
                        if (cursor.isNull(columnIndexOrThrow2)) {
                           podcastId = null;
                        } else {
                           podcastId = cursor.getString(columnIndexOrThrow2);
                        }
                        String title;
                        if (cursor.isNull(columnIndexOrThrow3)) {
                           title = null;
                        } else {
                           title = cursor.getString(columnIndexOrThrow3);
                        }
                        String series;
                        if (cursor.isNull(columnIndexOrThrow4)) {
                           series = null;
                        } else {
                           series = cursor.getString(columnIndexOrThrow4);
                        }
                        String description;
                        if (cursor.isNull(columnIndexOrThrow5)) {
                           description = null;
                        } else {
                           description = cursor.getString(columnIndexOrThrow5);
                        }
                        // duration is read as a primitive long with no null check, unlike the text
                        // columns.
                        long duration = cursor.getLong(columnIndexOrThrow6);
                        String episode;
                        if (cursor.isNull(columnIndexOrThrow7)) {
                           episode = null;
                        } else {
                           episode = cursor.getString(columnIndexOrThrow7);
                        }
                        String file;
                        if (cursor.isNull(columnIndexOrThrow8)) {
                           file = null;
                        } else {
                           file = cursor.getString(columnIndexOrThrow8);
                        }
                        String publishedAtText;
                        if (cursor.isNull(columnIndexOrThrow9)) {
                           publishedAtText = null;
                        } else {
                           publishedAtText = cursor.getString(columnIndexOrThrow9);
                        }
                        // Turns the stored text back into a Date. The converter is given null when
                        // the column is NULL.
                        Date publishedAt = TypeConverter.stringToDate(publishedAtText);
                        String season;
                        if (cursor.isNull(columnIndexOrThrow10)) {
                           season = null;
                        } else {
                           season = cursor.getString(columnIndexOrThrow10);
                        }

                        result = new PodcastEpisode(id, podcastId, title, series, description, duration, episode, file, publishedAt, season);
                     }

                     ((RoomDatabase) dao.db).setTransactionSuccessful();
                  } finally {
                     // If reading throws, setTransactionSuccessful is skipped and endTransaction
                     // below ends the transaction without committing. This branch only reads, so
                     // no written data is involved.
                     cursor.close();
                  }
               } finally {
                  ((RoomDatabase) dao.db).endTransaction();
               }
               return result;
            }
         case 2:
            return this.runQuery();
         // Any kind other than 0, 1 or 2 reads one podcast and its episodes.
         // PodcastDao.observePodcast uses kind 3.
         default:
            {
               PodcastWithEpisodes result = null;
               ((RoomDatabase) dao.db).beginTransaction();
               try {
                  // true is passed for the podcast queries, whose cursor is walked twice, while
                  // the episode-only queries pass false.
                  Cursor cursor = DBUtil.query((RoomDatabase) dao.db, statement, true);
                  try {
                     int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                     int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                     int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                     int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                     int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "broadcaster");
                     int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mostRecentEpisodeId");
                     int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                     int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                     int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");
                     // Maps each podcast id to the list that will receive that podcast's episodes.
                     ArrayMap episodesByPodcast = new ArrayMap();

                     // The first pass only gathers keys. A repeated id keeps its first list, so
                     // rows p1, p1, p2 give two keys, each with one empty list.
                     while (cursor.moveToNext()) {
                        String key = cursor.getString(columnIndexOrThrow);
                        if (episodesByPodcast.getOrDefault(key, null) == null) {
                           episodesByPodcast.put(key, new ArrayList());
                        }
                     }

                     // Rewinds the cursor after the key pass, so the podcast pass below can read
                     // the rows again.
                     cursor.moveToPosition(-1);
                     // Fills the lists in place with one query per batch of up to 999 ids, run in
                     // the same transaction as the podcast query.
                     dao.loadEpisodesByPodcast(episodesByPodcast);
                     if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(columnIndexOrThrow)) {
                           id = null;
                        } else {
                           id = cursor.getString(columnIndexOrThrow);
                        }

                        String title;
                        if (cursor.isNull(columnIndexOrThrow2)) {
                           title = null;
                        } else {
                           title = cursor.getString(columnIndexOrThrow2);
                        }

                        String description;
                        if (cursor.isNull(columnIndexOrThrow3)) {
                           description = null;
                        } else {
                           description = cursor.getString(columnIndexOrThrow3);
                        }

                        String subtitle;
                        if (cursor.isNull(columnIndexOrThrow4)) {
                           subtitle = null;
                        } else {
                           subtitle = cursor.getString(columnIndexOrThrow4);
                        }

                        String broadcaster;
                        if (cursor.isNull(columnIndexOrThrow5)) {
                           broadcaster = null;
                        } else {
                           broadcaster = cursor.getString(columnIndexOrThrow5);
                        }

                        String mostRecentEpisodeId;
                        if (cursor.isNull(columnIndexOrThrow6)) {
                           mostRecentEpisodeId = null;
                        } else {
                           mostRecentEpisodeId = cursor.getString(columnIndexOrThrow6);
                        }

                        String small;
                        if (cursor.isNull(columnIndexOrThrow7)) {
                           small = null;
                        } else {
                           small = cursor.getString(columnIndexOrThrow7);
                        }

                        String large;
                        if (cursor.isNull(columnIndexOrThrow8)) {
                           large = null;
                        } else {
                           large = cursor.getString(columnIndexOrThrow8);
                        }

                        String full;
                        if (cursor.isNull(columnIndexOrThrow9)) {
                           full = null;
                        } else {
                           full = cursor.getString(columnIndexOrThrow9);
                        }

                        // An Image is always built, even when all three columns are NULL, so a
                        // podcast read here never has a null image.
                        Image image = new Image(small, large, full);
                        Podcast podcast = new Podcast(id, title, description, subtitle, broadcaster, mostRecentEpisodeId, image);
                        // The id is read again to look up the list filled above. Falling back to a
                        // new empty list means the episodes passed on are never null.
                        ArrayList based = (ArrayList) episodesByPodcast.getOrDefault(cursor.getString(columnIndexOrThrow), null);
                        ArrayList episodes = based == null ? new ArrayList() : based;
                        result = new PodcastWithEpisodes(podcast, episodes);
                     }

                     ((RoomDatabase) dao.db).setTransactionSuccessful();
                  } finally {
                     cursor.close();
                  }
               } finally {
                  ((RoomDatabase) dao.db).endTransaction();
               }
               // null when no podcast has the requested id.
               return result;
            }
      }
   }

   /**
    * Builds the list results in cursor order: kind 0 gives PodcastEpisode objects and any other
    * kind gives PodcastWithEpisodes objects. call sends kinds 0 and 2 here.
    */
   public final ArrayList runQuery() {
      int selector = this.kind;
      RoomSQLiteQuery statement = this.statement;
      PodcastDao dao = this.dao;
      switch (selector) {
         case 0:
            {
               ArrayList episodes;
               ((RoomDatabase) dao.db).beginTransaction();
               try {
                  Cursor cursor = DBUtil.query((RoomDatabase) dao.db, statement, false);
                  try {
                     int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                     int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "podcastId");
                     int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                     int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                     int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                     int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                     int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "episode");
                     int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "file");
                     int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
                     int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "season");
                     // Sized to the row count, so the list does not grow while rows are added.
                     episodes = new ArrayList(cursor.getCount());

                     // Each row becomes one episode. An empty result gives an empty list, not
                     // null.
                     while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(columnIndexOrThrow)) {
                           id = null;
                        } else {
                           id = cursor.getString(columnIndexOrThrow);
                        }

                        String podcastId;
                        if (cursor.isNull(columnIndexOrThrow2)) {
                           podcastId = null;
                        } else {
                           podcastId = cursor.getString(columnIndexOrThrow2);
                        }

                        String title;
                        if (cursor.isNull(columnIndexOrThrow3)) {
                           title = null;
                        } else {
                           title = cursor.getString(columnIndexOrThrow3);
                        }

                        String series;
                        if (cursor.isNull(columnIndexOrThrow4)) {
                           series = null;
                        } else {
                           series = cursor.getString(columnIndexOrThrow4);
                        }

                        String description;
                        if (cursor.isNull(columnIndexOrThrow5)) {
                           description = null;
                        } else {
                           description = cursor.getString(columnIndexOrThrow5);
                        }

                        long duration = cursor.getLong(columnIndexOrThrow6);
                        String episode;
                        if (cursor.isNull(columnIndexOrThrow7)) {
                           episode = null;
                        } else {
                           episode = cursor.getString(columnIndexOrThrow7);
                        }

                        String file;
                        if (cursor.isNull(columnIndexOrThrow8)) {
                           file = null;
                        } else {
                           file = cursor.getString(columnIndexOrThrow8);
                        }

                        String publishedAtText;
                        if (cursor.isNull(columnIndexOrThrow9)) {
                           publishedAtText = null;
                        } else {
                           publishedAtText = cursor.getString(columnIndexOrThrow9);
                        }

                        // Same text-to-Date step as the single-episode branch of call.
                        Date publishedAt = TypeConverter.stringToDate(publishedAtText);
                        String season;
                        if (cursor.isNull(columnIndexOrThrow10)) {
                           season = null;
                        } else {
                           season = cursor.getString(columnIndexOrThrow10);
                        }

                        PodcastEpisode podcastEpisode = new PodcastEpisode(id, podcastId, title, series, description, duration, episode, file, publishedAt, season);
                        episodes.add(podcastEpisode);
                     }

                     ((RoomDatabase) dao.db).setTransactionSuccessful();
                  } finally {
                     cursor.close();
                  }
               } finally {
                  ((RoomDatabase) dao.db).endTransaction();
               }

               return episodes;
            }
         // Kinds 1 and 2 and every other value share this branch, but call only sends kind 2 here.
         case 1:
         case 2:
         default:
            {
               ArrayList podcasts;
               ((RoomDatabase) dao.db).beginTransaction();
               try {
                  Cursor cursor = DBUtil.query((RoomDatabase) dao.db, statement, true);
                  try {
                     int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                     int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                     int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                     int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                     int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "broadcaster");
                     int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "mostRecentEpisodeId");
                     int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                     int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                     int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");
                     // Same two-pass pattern as the single-podcast branch of call: gather the ids,
                     // load all their episodes, then build the rows.
                     ArrayMap episodesByPodcast = new ArrayMap();

                     while (cursor.moveToNext()) {
                        String key = cursor.getString(columnIndexOrThrow);
                        if (episodesByPodcast.getOrDefault(key, null) == null) {
                           episodesByPodcast.put(key, new ArrayList());
                        }
                     }

                     // The rewind is needed here. The loop below uses moveToNext, which would
                     // otherwise start past the last row and build nothing.
                     cursor.moveToPosition(-1);
                     dao.loadEpisodesByPodcast(episodesByPodcast);
                     // getCount still gives the number of podcast rows after the rewind, so the
                     // list is sized exactly.
                     podcasts = new ArrayList(cursor.getCount());

                     while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(columnIndexOrThrow)) {
                           id = null;
                        } else {
                           id = cursor.getString(columnIndexOrThrow);
                        }

                        String title;
                        if (cursor.isNull(columnIndexOrThrow2)) {
                           title = null;
                        } else {
                           title = cursor.getString(columnIndexOrThrow2);
                        }

                        String description;
                        if (cursor.isNull(columnIndexOrThrow3)) {
                           description = null;
                        } else {
                           description = cursor.getString(columnIndexOrThrow3);
                        }

                        String subtitle;
                        if (cursor.isNull(columnIndexOrThrow4)) {
                           subtitle = null;
                        } else {
                           subtitle = cursor.getString(columnIndexOrThrow4);
                        }

                        String broadcaster;
                        if (cursor.isNull(columnIndexOrThrow5)) {
                           broadcaster = null;
                        } else {
                           broadcaster = cursor.getString(columnIndexOrThrow5);
                        }

                        String mostRecentEpisodeId;
                        if (cursor.isNull(columnIndexOrThrow6)) {
                           mostRecentEpisodeId = null;
                        } else {
                           mostRecentEpisodeId = cursor.getString(columnIndexOrThrow6);
                        }

                        String small;
                        if (cursor.isNull(columnIndexOrThrow7)) {
                           small = null;
                        } else {
                           small = cursor.getString(columnIndexOrThrow7);
                        }

                        String large;
                        if (cursor.isNull(columnIndexOrThrow8)) {
                           large = null;
                        } else {
                           large = cursor.getString(columnIndexOrThrow8);
                        }

                        String full;
                        if (cursor.isNull(columnIndexOrThrow9)) {
                           full = null;
                        } else {
                           full = cursor.getString(columnIndexOrThrow9);
                        }

                        // An Image is built even when all three image columns are NULL.
                        Image image = new Image(small, large, full);
                        Podcast podcast = new Podcast(id, title, description, subtitle, broadcaster, mostRecentEpisodeId, image);
                        // Two podcast rows with the same id get the same list object, because the
                        // map holds one list per id.
                        String key = cursor.getString(columnIndexOrThrow);
                        ArrayList based = (ArrayList) episodesByPodcast.getOrDefault(key, null);
                        ArrayList episodes = based;
                        if (based == null) {
                           episodes = new ArrayList();
                        }

                        PodcastWithEpisodes podcastWithEpisodes = new PodcastWithEpisodes(podcast, episodes);
                        podcasts.add(podcastWithEpisodes);
                     }

                     ((RoomDatabase) dao.db).setTransactionSuccessful();
                  } finally {
                     cursor.close();
                  }
               } finally {
                  ((RoomDatabase) dao.db).endTransaction();
               }

               // An empty list when no podcast row matches.
               return podcasts;
            }
      }
   }

   /**
    * Returns the query to Room's pool when the garbage collector finalizes this task, which ties
    * the query's lifetime to the task's. Every kind does the same.
    */
   @Override
   public final void finalize() {
      switch (this.kind) {
         case 0:
            this.statement.release();
            break;
         case 1:
            this.statement.release();
            break;
         case 2:
            this.statement.release();
            break;
         default:
            this.statement.release();
      }
   }
}
