/*
 * Runs a Room query and reads its result in one of three shapes chosen by kind: a list of Favorite
 * built from the mid and type columns, the first column of the first row as a nullable Integer, or
 * that value as a nullable Boolean. The database comes from the owner's database field, each call
 * closes its cursor, and the query is released only on finalize.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.broadcast.Favorite;
import androidx.room.util.CursorUtil;
import app.model.ContentType;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import nl.renrivik.typeconverter.TypeConverter;

public final class FavoriteLoader implements Callable<Object> {
  // 0 loads the favorites, 1 reads the first column as a nullable int, any other value as a nullable boolean
  public final int kind;
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field is used, cast to RoomDatabase in each branch.
   */
  public final TwilightManager owner;

  public FavoriteLoader(TwilightManager favoriteDao, RoomSQLiteQuery sqlQuery, int kind) {
    this.kind = kind;
    this.owner = favoriteDao;
    this.statement = sqlQuery;
  }

  @Override
  public final java.lang.Object call() {
    int kind = this.kind;
    RoomSQLiteQuery sqlQuery = this.statement;
    TwilightManager favoriteDao = this.owner;
    switch (kind) {
      default: {
        java.lang.Object result = null;
        Cursor cursor = DBUtil.query((RoomDatabase) favoriteDao.database, sqlQuery, false);
        try {
          if (cursor.moveToFirst()) {
            // No rows or an SQL NULL leaves result null; otherwise any non-zero value maps to
            // true, so 5 gives true and 0 gives false.
            Integer num = cursor.isNull(0) ? null : (Integer.valueOf(cursor.getInt(0)));
            if(num!=null)
              result = ((int)num)!=0;
          }
          return result;
        } finally {
          cursor.close();
        }
      }
      case 0: {
        Cursor queryCursor = DBUtil.query((RoomDatabase) favoriteDao.database, sqlQuery, false);
        try {
          Cursor cursor = queryCursor;
          int midColumn = CursorUtil.getColumnIndex(cursor, "mid");
          int typeColumn = CursorUtil.getColumnIndex(cursor, "type");
          ArrayList favorites = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            String type = null;
            String mid = cursor.isNull(midColumn) ? null : cursor.getString(midColumn);
            if (!cursor.isNull(typeColumn)) {
              type = cursor.getString(typeColumn);
            }
            // A NULL type column reaches the converter as null; its result goes into the Favorite
            // unchanged.
            ContentType favoriteType = TypeConverter.stringToFavoriteType(type);
            favorites.add(new Favorite(mid, favoriteType));
          }
          return favorites;
        } finally {
          queryCursor.close();
        }
      }
      case 1: {
        Cursor cursor = DBUtil.query((RoomDatabase) favoriteDao.database, sqlQuery, false);
        try {
          Integer result = null;
          if (cursor.moveToFirst()) {
            // Returns the stored number boxed, or null when there are no rows or the value is
            // NULL; a stored 0 comes back as 0, not null.
            Integer num = cursor.isNull(0) ? null : cursor.getInt(0);
            if(num!=null) {
              return num;
            }
          }
          return result;
        } finally {
          cursor.close();
        }
      }
    }
  }

  /**
   * Every branch releases the query the same way, regardless of kind.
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
      case 1:
        sqlQuery.release();
        return;
    }
  }
}
