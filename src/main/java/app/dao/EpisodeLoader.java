/*
 * Reads broadcast rows from a prepared Room query and maps each row to a Broadcast, with its
 * nested Image and optional ExternalComponent. A loader is created with the owning BulkWriter,
 * whose database field supplies the RoomDatabase, the query, and a kind that chooses between a
 * list of every row and only the first row. The query runs again on each call and its cursor is
 * closed afterwards, while the query itself is released back to Room only when the loader is
 * finalized. Both branches map columns the same way, so a change to the column set or the
 * converters has to be made in both.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.broadcast.Broadcast;
import app.broadcast.ExternalComponent;
import androidx.room.util.CursorUtil;
import app.model.AgeRating;
import app.model.ProgramType;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Callable that yields a List of Broadcast, or a single Broadcast or null, depending on kind; the
 * caller has to know which and cast the Object result accordingly.
 */
public final class EpisodeLoader implements Callable<Object> {
  // 0 loads every matching broadcast, any other value loads only the first one
  public final int kind;

  /**
   * Prepared query shared by every call; call does not release it, so call can run more than once
   * on the same instance.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field is used; the owner must come from the RoomDatabase constructor, since
   * call casts that field to RoomDatabase and otherwise throws ClassCastException.
   */
  public final BulkWriter owner;

  /**
   * Keeps the three arguments as given; nothing is run or checked until call.
   */
  public EpisodeLoader(BulkWriter bulkWriter, RoomSQLiteQuery sqlQuery, int kind) {
    this.kind = kind;
    this.owner = bulkWriter;
    this.statement = sqlQuery;
  }

  /**
   * Runs the query on the calling thread and returns the mapped result; an exception from the
   * query or a converter propagates after the cursor is closed.
   */
  @Override
  public final java.lang.Object call() {
    int kind = this.kind;
    RoomSQLiteQuery sqlQuery = this.statement;
    BulkWriter bulkWriter = this.owner;
    // The default label comes first, but Java still selects case 0 for kind 0, so label order has
    // no effect here.
    switch (kind) {
      default: {
        // The cursor is closed in the finally below, also when mapping throws.
        Cursor queryCursor = DBUtil.query((RoomDatabase) bulkWriter.database, sqlQuery, false);
        try {
          Cursor cursor = queryCursor;
          // Column positions are looked up once by name before reading, so the mapping follows the
          // names in the query's result rather than their order.
          int idColumn = CursorUtil.getColumnIndex(cursor, "id");
          int itemIndexColumn = CursorUtil.getColumnIndex(cursor, "itemIndex");
          int midColumn = CursorUtil.getColumnIndex(cursor, "mid");
          int episodeTitleColumn = CursorUtil.getColumnIndex(cursor, "episodeTitle");
          int programTitleColumn = CursorUtil.getColumnIndex(cursor, "programTitle");
          int descriptionColumn = CursorUtil.getColumnIndex(cursor, "description");
          int imageIdColumn = CursorUtil.getColumnIndex(cursor, "imageId");
          int durationColumn = CursorUtil.getColumnIndex(cursor, "duration");
          int broadcastsAtColumn = CursorUtil.getColumnIndex(cursor, "broadcastsAt");
          int broadcastersColumn = CursorUtil.getColumnIndex(cursor, "broadcasters");
          int advisoriesColumn = CursorUtil.getColumnIndex(cursor, "advisories");
          int ageRatingColumn = CursorUtil.getColumnIndex(cursor, "ageRating");
          int serieColumn = CursorUtil.getColumnIndex(cursor, "serie");
          int seriesTypeColumn = CursorUtil.getColumnIndex(cursor, "seriesType");
          int tipTextColumn = CursorUtil.getColumnIndex(cursor, "tipText");
          int hiddenFromWallColumn = CursorUtil.getColumnIndex(cursor, "hiddenFromWall");
          int imageSmallColumn = CursorUtil.getColumnIndex(cursor, "image_small");
          int imageLargeColumn = CursorUtil.getColumnIndex(cursor, "image_large");
          int imageFullColumn = CursorUtil.getColumnIndex(cursor, "image_full");
          int externalIdColumn = CursorUtil.getColumnIndex(cursor, "external_id");
          int externalUrlColumn = CursorUtil.getColumnIndex(cursor, "external_url");
          int externalShowCtaColumn = CursorUtil.getColumnIndex(cursor, "external_showCta");
          int externalShowPlayerColumn = CursorUtil.getColumnIndex(cursor, "external_showPlayer");
          int externalSkipVideoDetailPageColumn = CursorUtil.getColumnIndex(cursor, "external_skipVideoDetailPage");
          int externalTitleColumn = CursorUtil.getColumnIndex(cursor, "external_title");
          int externalDescriptionColumn = CursorUtil.getColumnIndex(cursor, "external_description");
          int externalImageSmallColumn = CursorUtil.getColumnIndex(cursor, "external_image_small");
          int externalImageLargeColumn = CursorUtil.getColumnIndex(cursor, "external_image_large");
          int externalImageFullColumn = CursorUtil.getColumnIndex(cursor, "external_image_full");
          // Stays null when the query returns no rows, and the caller then receives null.
          Broadcast broadcast = null;
          // Only the first row is read; any further rows are ignored.
          if (cursor.moveToFirst()) {
            // Text columns are checked with isNull first, so an SQL NULL becomes a Java null.
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            int itemIndex = cursor.getInt(itemIndexColumn);
            String mid = cursor.isNull(midColumn) ? null : cursor.getString(midColumn);
            String episodeTitle = cursor.isNull(episodeTitleColumn) ? null : cursor.getString(episodeTitleColumn);
            String programTitle = cursor.isNull(programTitleColumn) ? null : cursor.getString(programTitleColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            String imageId = cursor.isNull(imageIdColumn) ? null : cursor.getString(imageIdColumn);
            long duration = cursor.getLong(durationColumn);
            // Dates, lists, ratings and the series type are stored as text and turned into objects
            // by TypeConverter; a NULL column reaches the converter as null.
            Date broadcastsAt = TypeConverter.stringToDate(cursor.isNull(broadcastsAtColumn) ? null : cursor.getString(broadcastsAtColumn));
            ArrayList<String> broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcastersColumn) ? null : cursor.getString(broadcastersColumn));
            ArrayList<AgeRating> advisories = TypeConverter.stringToAdvisoryArrayList(cursor.isNull(advisoriesColumn) ? null : cursor.getString(advisoriesColumn));
            AgeRating ageRating = TypeConverter.stringToAdvisory(cursor.isNull(ageRatingColumn) ? null : cursor.getString(ageRatingColumn));
            String serie = cursor.isNull(serieColumn) ? null : cursor.getString(serieColumn);
            ProgramType seriesType = TypeConverter.stringToSeriesType(cursor.isNull(seriesTypeColumn) ? null : cursor.getString(seriesTypeColumn));
            String tipText = cursor.isNull(tipTextColumn) ? null : cursor.getString(tipTextColumn);
            // Stored as an integer flag: 0 maps to false and any other value, such as 1 or 2, to
            // true.
            boolean hiddenFromWall = cursor.getInt(hiddenFromWallColumn) != 0;
            // The main Image is always built, even when all three image columns are NULL, in which
            // case it holds three nulls.
            Image image = new Image(cursor.isNull(imageSmallColumn) ? null : cursor.getString(imageSmallColumn), cursor.isNull(imageLargeColumn) ? null : cursor.getString(imageLargeColumn), cursor.isNull(imageFullColumn) ? null : cursor.getString(imageFullColumn));
            ExternalComponent externalComponent = null;
            // The external component is only built when at least one of its columns holds a value
            if (!(cursor.isNull(externalIdColumn) && cursor.isNull(externalUrlColumn) && cursor.isNull(externalShowCtaColumn) && cursor.isNull(externalShowPlayerColumn) && cursor.isNull(externalSkipVideoDetailPageColumn) && cursor.isNull(externalTitleColumn) && cursor.isNull(externalDescriptionColumn) && cursor.isNull(externalImageSmallColumn) && cursor.isNull(externalImageLargeColumn) && cursor.isNull(externalImageFullColumn))) {
              // From here the id and flags are read with getLong and getInt without an isNull
              // check, and only the text columns can stay null. Example: a row with just
              // external_url set gives a component with that URL, a null title, a null description
              // and a null image.
              long externalId = cursor.getLong(externalIdColumn);
              String externalUrl = cursor.isNull(externalUrlColumn) ? null : cursor.getString(externalUrlColumn);
              // Each flag follows the same rule as hiddenFromWall: non-zero is true.
              boolean showCta = cursor.getInt(externalShowCtaColumn) != 0;
              boolean showPlayer = cursor.getInt(externalShowPlayerColumn) != 0;
              boolean skipVideoDetailPage = cursor.getInt(externalSkipVideoDetailPageColumn) != 0;
              String externalTitle = cursor.isNull(externalTitleColumn) ? null : cursor.getString(externalTitleColumn);
              String externalDescription = cursor.isNull(externalDescriptionColumn) ? null : cursor.getString(externalDescriptionColumn);
              // Unlike the main image, this Image is null when all three of its columns are NULL,
              // and is built with nulls for the missing sizes when at least one is set; with only
              // external_image_large set, it holds null, the large value, null.
              Image externalImage = (cursor.isNull(externalImageSmallColumn) && cursor.isNull(externalImageLargeColumn) && cursor.isNull(externalImageFullColumn)) ? null : new Image(cursor.isNull(externalImageSmallColumn) ? null : cursor.getString(externalImageSmallColumn), cursor.isNull(externalImageLargeColumn) ? null : cursor.getString(externalImageLargeColumn), cursor.isNull(externalImageFullColumn) ? null : cursor.getString(externalImageFullColumn));
              externalComponent = new ExternalComponent(externalId, externalUrl, showCta, showPlayer, skipVideoDetailPage, externalImage, externalTitle, externalDescription);
            }
            // Argument order must match the Broadcast constructor: image comes before imageId and
            // externalComponent before hiddenFromWall, unlike the column order above.
            broadcast = new Broadcast(id, itemIndex, mid, episodeTitle, programTitle, description, image, imageId, duration, broadcastsAt, broadcasters, advisories, ageRating, serie, seriesType, tipText, externalComponent, hiddenFromWall);
          }
          // Returned from inside try, so the finally closes the cursor before the caller gets the
          // Broadcast.
          return broadcast;
        } finally {
          queryCursor.close();
        }
      }
      // Same mapping as the default branch, applied to every row.
      case 0: {
        // Reads the database through this.owner, the same object the default branch uses.
        Cursor queryCursor = DBUtil.query((RoomDatabase) this.owner.database, sqlQuery, false);
        try {
          Cursor cursor = queryCursor;
          int idColumn = CursorUtil.getColumnIndex(cursor, "id");
          int itemIndexColumn = CursorUtil.getColumnIndex(cursor, "itemIndex");
          int midColumn = CursorUtil.getColumnIndex(cursor, "mid");
          int episodeTitleColumn = CursorUtil.getColumnIndex(cursor, "episodeTitle");
          int programTitleColumn = CursorUtil.getColumnIndex(cursor, "programTitle");
          int descriptionColumn = CursorUtil.getColumnIndex(cursor, "description");
          int imageIdColumn = CursorUtil.getColumnIndex(cursor, "imageId");
          int durationColumn = CursorUtil.getColumnIndex(cursor, "duration");
          int broadcastsAtColumn = CursorUtil.getColumnIndex(cursor, "broadcastsAt");
          int broadcastersColumn = CursorUtil.getColumnIndex(cursor, "broadcasters");
          int advisoriesColumn = CursorUtil.getColumnIndex(cursor, "advisories");
          int ageRatingColumn = CursorUtil.getColumnIndex(cursor, "ageRating");
          int serieColumn = CursorUtil.getColumnIndex(cursor, "serie");
          int seriesTypeColumn = CursorUtil.getColumnIndex(cursor, "seriesType");
          int tipTextColumn = CursorUtil.getColumnIndex(cursor, "tipText");
          int hiddenFromWallColumn = CursorUtil.getColumnIndex(cursor, "hiddenFromWall");
          int imageSmallColumn = CursorUtil.getColumnIndex(cursor, "image_small");
          int imageLargeColumn = CursorUtil.getColumnIndex(cursor, "image_large");
          int imageFullColumn = CursorUtil.getColumnIndex(cursor, "image_full");
          int externalIdColumn = CursorUtil.getColumnIndex(cursor, "external_id");
          int externalUrlColumn = CursorUtil.getColumnIndex(cursor, "external_url");
          int externalShowCtaColumn = CursorUtil.getColumnIndex(cursor, "external_showCta");
          int externalShowPlayerColumn = CursorUtil.getColumnIndex(cursor, "external_showPlayer");
          int externalSkipVideoDetailPageColumn = CursorUtil.getColumnIndex(cursor, "external_skipVideoDetailPage");
          int externalTitleColumn = CursorUtil.getColumnIndex(cursor, "external_title");
          int externalDescriptionColumn = CursorUtil.getColumnIndex(cursor, "external_description");
          int externalImageSmallColumn = CursorUtil.getColumnIndex(cursor, "external_image_small");
          int externalImageLargeColumn = CursorUtil.getColumnIndex(cursor, "external_image_large");
          int externalImageFullColumn = CursorUtil.getColumnIndex(cursor, "external_image_full");
          // Presized to the row count, so adding every row needs no growth; an empty result gives
          // an empty list, not null.
          ArrayList arrayList = new ArrayList(cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits each row once, in query
          // order.
          while (cursor.moveToNext()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            int itemIndex = cursor.getInt(itemIndexColumn);
            String mid = cursor.isNull(midColumn) ? null : cursor.getString(midColumn);
            String episodeTitle = cursor.isNull(episodeTitleColumn) ? null : cursor.getString(episodeTitleColumn);
            String programTitle = cursor.isNull(programTitleColumn) ? null : cursor.getString(programTitleColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            String imageId = cursor.isNull(imageIdColumn) ? null : cursor.getString(imageIdColumn);
            long duration = cursor.getLong(durationColumn);
            Date broadcastsAt = TypeConverter.stringToDate(cursor.isNull(broadcastsAtColumn) ? null : cursor.getString(broadcastsAtColumn));
            ArrayList<String> broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcastersColumn) ? null : cursor.getString(broadcastersColumn));
            ArrayList<AgeRating> advisories = TypeConverter.stringToAdvisoryArrayList(cursor.isNull(advisoriesColumn) ? null : cursor.getString(advisoriesColumn));
            AgeRating ageRating = TypeConverter.stringToAdvisory(cursor.isNull(ageRatingColumn) ? null : cursor.getString(ageRatingColumn));
            String serie = cursor.isNull(serieColumn) ? null : cursor.getString(serieColumn);
            ProgramType seriesType = TypeConverter.stringToSeriesType(cursor.isNull(seriesTypeColumn) ? null : cursor.getString(seriesTypeColumn));
            String tipText = cursor.isNull(tipTextColumn) ? null : cursor.getString(tipTextColumn);
            boolean hiddenFromWall = cursor.getInt(hiddenFromWallColumn) != 0;
            // As in the default branch, the main image is built even when all its columns are
            // NULL.
            Image image = new Image(cursor.isNull(imageSmallColumn) ? null : cursor.getString(imageSmallColumn), cursor.isNull(imageLargeColumn) ? null : cursor.getString(imageLargeColumn), cursor.isNull(imageFullColumn) ? null : cursor.getString(imageFullColumn));
            ExternalComponent externalComponent = null;
            // The external component is only built when at least one of its columns holds a value
            if (!(cursor.isNull(externalIdColumn) && cursor.isNull(externalUrlColumn) && cursor.isNull(externalShowCtaColumn) && cursor.isNull(externalShowPlayerColumn) && cursor.isNull(externalSkipVideoDetailPageColumn) && cursor.isNull(externalTitleColumn) && cursor.isNull(externalDescriptionColumn) && cursor.isNull(externalImageSmallColumn) && cursor.isNull(externalImageLargeColumn) && cursor.isNull(externalImageFullColumn))) {
              // External fields mirror the default branch: text columns keep null, while the id
              // and flags are read directly.
              long externalId = cursor.getLong(externalIdColumn);
              String externalUrl = cursor.isNull(externalUrlColumn) ? null : cursor.getString(externalUrlColumn);
              boolean showCta = cursor.getInt(externalShowCtaColumn) != 0;
              boolean showPlayer = cursor.getInt(externalShowPlayerColumn) != 0;
              boolean skipVideoDetailPage = cursor.getInt(externalSkipVideoDetailPageColumn) != 0;
              String externalTitle = cursor.isNull(externalTitleColumn) ? null : cursor.getString(externalTitleColumn);
              String externalDescription = cursor.isNull(externalDescriptionColumn) ? null : cursor.getString(externalDescriptionColumn);
              Image externalImage = (cursor.isNull(externalImageSmallColumn) && cursor.isNull(externalImageLargeColumn) && cursor.isNull(externalImageFullColumn)) ? null : new Image(cursor.isNull(externalImageSmallColumn) ? null : cursor.getString(externalImageSmallColumn), cursor.isNull(externalImageLargeColumn) ? null : cursor.getString(externalImageLargeColumn), cursor.isNull(externalImageFullColumn) ? null : cursor.getString(externalImageFullColumn));
              externalComponent = new ExternalComponent(externalId, externalUrl, showCta, showPlayer, skipVideoDetailPage, externalImage, externalTitle, externalDescription);
            }
            // Each row becomes a new Broadcast appended in cursor order.
            arrayList.add(new Broadcast(id, itemIndex, mid, episodeTitle, programTitle, description, image, imageId, duration, broadcastsAt, broadcasters, advisories, ageRating, serie, seriesType, tipText, externalComponent, hiddenFromWall));
          }
          // The list is raw-typed; callers see it as a List of Broadcast only through a cast.
          return arrayList;
        } finally {
          // Closes the cursor even when a converter throws mid-loop; the rows mapped so far are
          // discarded with the list that is never returned.
          queryCursor.close();
        }
      }
    }
  }

  /**
   * Returns the query to Room's pool; both branches do the same, so kind makes no difference here.
   * Because this runs only when the loader is garbage-collected, the query stays held until then.
   */
  @Override
  public final void finalize() {
    int kind = this.kind;
    RoomSQLiteQuery sqlQuery = this.statement;
    switch (kind) {
      default:
        sqlQuery.release();
        return;
      case 0:
        sqlQuery.release();
        return;
    }
  }
}
