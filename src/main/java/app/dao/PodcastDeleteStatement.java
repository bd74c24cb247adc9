/*
 * Supplies one of three delete statements chosen by variant: 0 empties Podcast, 1 empties
 * PodcastEpisode, and any other value deletes the episodes of the podcast bound at parameter 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PodcastDeleteStatement extends SharedSQLiteStatement {
   public final int variant;

   public PodcastDeleteStatement(RoomDatabase database, int variant) {
      super(database);
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      switch (this.variant) {
         case 0:
            return "DELETE FROM Podcast";
         case 1:
            return "DELETE FROM PodcastEpisode";
         default:
            return "DELETE FROM PodcastEpisode WHERE podcastId=?";
      }
   }
}
