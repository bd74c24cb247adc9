/*
 * Binds Podcast or PodcastEpisode objects to UPDATE statements for Room's update adapter. Each
 * statement rewrites every column of the row matched by id. Variant 0 handles podcasts and any
 * other value handles episodes. The SET list binds the same values in the same order as the insert
 * adapter, and one extra placeholder at the end repeats the id for the WHERE clause.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;
import androidx.room.EntityDeletionOrUpdateAdapter;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class PodcastUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Chosen at construction. createQuery and bind both switch on it, so the SQL and the bound
    * entity type match.
    */
   public final int variant;

   public PodcastUpdateAdapter(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      switch (this.variant) {
         case 0:
            // OR ABORT stops the statement on a constraint conflict and undoes its own changes,
            // leaving earlier statements of the transaction in place. A row whose id is not found
            // is simply not changed.
            return "UPDATE OR ABORT `Podcast` SET `id` = ?,`title` = ?,`description` = ?,`subtitle` = ?,`broadcaster` = ?,`mostRecentEpisodeId` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
         default:
            return "UPDATE OR ABORT `PodcastEpisode` SET `id` = ?,`podcastId` = ?,`title` = ?,`series` = ?,`description` = ?,`duration` = ?,`episode` = ?,`file` = ?,`publishedAt` = ?,`season` = ? WHERE `id` = ?";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object object) {
      // For a podcast, parameters 1 to 9 fill the SET list and parameter 10 is the WHERE id. A
      // Podcast with id p1 binds p1 at both 1 and 10, so its id column is rewritten to the same
      // value.
      switch (this.variant) {
         case 0:
            Podcast podcast = (Podcast) object;
            String id = podcast.id;
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            String title = podcast.title;
            if (title == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, title);
            }

            String description = podcast.description;
            if (description == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, description);
            }

            String subtitle = podcast.subtitle;
            if (subtitle == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, subtitle);
            }

            String broadcaster = podcast.broadcaster;
            if (broadcaster == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, broadcaster);
            }

            String mostRecentEpisodeId = podcast.mostRecentEpisodeId;
            if (mostRecentEpisodeId == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, mostRecentEpisodeId);
            }

            // A null image clears all three image columns, the same as on the insert path.
            Image image = podcast.image;
            if (image != null) {
               if (image.getSmall() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, image.getSmall());
               }

               if (image.getLarge() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, image.getLarge());
               }

               if (image.getFull() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, image.getFull());
               }
            } else {
               statement.bindNull(7);
               statement.bindNull(8);
               statement.bindNull(9);
            }

            // The WHERE id is read from the entity again. Rows are matched by the id the object
            // holds now, so an object whose id was changed in memory updates the row with the new
            // id, if one exists.
            String podcastIdx = podcast.id;
            if (podcastIdx == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, podcastIdx);
            }
            break;
         default:
            // Any variant other than 0 casts to PodcastEpisode, so a Podcast passed here throws
            // ClassCastException.
            PodcastEpisode episode = (PodcastEpisode) object;
            String id2 = episode.id;
            if (id2 == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id2);
            }

            String podcastId = episode.podcastId;
            if (podcastId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, podcastId);
            }

            String title2 = episode.title;
            if (title2 == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, title2);
            }

            String series = episode.series;
            if (series == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, series);
            }

            String description2 = episode.description;
            if (description2 == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, description2);
            }

            // duration is bound as an integer and has no null case.
            statement.bindLong(6, episode.duration);
            String podcastEpisode = episode.episode;
            if (podcastEpisode == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, podcastEpisode);
            }

            String file = episode.file;
            if (file == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, file);
            }

            // Converted to text by TypeConverter, so the stored format matches what the insert
            // adapter writes and what stringToDate reads back.
            String publishTime = TypeConverter.dateToString(episode.publishedAt);
            if (publishTime == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, publishTime);
            }

            String season = episode.season;
            if (season == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, season);
            }

            // Parameter 11 is the WHERE id, taken from the same field as parameter 1.
            String podcastEpisodeIdx = episode.id;
            if (podcastEpisodeIdx == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, podcastEpisodeIdx);
            }
      }
   }
}
