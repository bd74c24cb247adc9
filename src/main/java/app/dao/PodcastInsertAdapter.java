/*
 * Binds Podcast or PodcastEpisode objects to INSERT OR REPLACE statements for Room's insertion
 * adapter, which takes its SQL from createQuery and calls bind once per entity. Variant 0 handles
 * podcasts and any other value handles episodes. Placeholders are numbered in the column order of
 * the query, so a column added to one must be added to the other at the same position.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;
import androidx.room.EntityInsertionAdapter;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class PodcastInsertAdapter extends EntityInsertionAdapter {
   /**
    * Fixed at construction. createQuery and bind both switch on it, so the SQL and the binding
    * always agree on the entity type.
    */
   public final int variant;

   public PodcastInsertAdapter(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      switch (this.variant) {
         case 0:
            // OR REPLACE means a row that clashes on a primary key or unique value is deleted and
            // written again instead of making the insert fail.
            return "INSERT OR REPLACE INTO `Podcast` (`id`,`title`,`description`,`subtitle`,`broadcaster`,`mostRecentEpisodeId`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?,?)";
         default:
            return "INSERT OR REPLACE INTO `PodcastEpisode` (`id`,`podcastId`,`title`,`series`,`description`,`duration`,`episode`,`file`,`publishedAt`,`season`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object object) {
      // Every placeholder gets either a value or NULL on each call, so nothing bound for the
      // previous entity carries over to this one.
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

            // The image is flattened into image_small, image_large and image_full. A missing Image
            // binds all three as NULL, and the reader turns those back into an Image with three
            // null parts.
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
                  return;
               }
            } else {
               statement.bindNull(7);
               statement.bindNull(8);
               statement.bindNull(9);
            }
            break;
         default:
            // Any variant other than 0 casts the object to PodcastEpisode, so passing a Podcast
            // here throws ClassCastException.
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

            // duration is a primitive and is always bound as an integer.
            statement.bindLong(6, episode.duration);
            String Episode = episode.episode;
            if (Episode == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, Episode);
            }

            String file = episode.file;
            if (file == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, file);
            }

            // The Date becomes text through TypeConverter, and a null result binds NULL. Readers
            // turn the text back with stringToDate.
            String publishedAt = TypeConverter.dateToString(episode.publishedAt);
            if (publishedAt == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, publishedAt);
            }

            String season = episode.season;
            if (season == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, season);
            }
      }
   }
}
