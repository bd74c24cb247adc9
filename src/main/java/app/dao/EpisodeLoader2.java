/*
 * Runs a prepared Room query against the database held by a QueryHolder and turns each result row
 * into a PopularProgram, including its nested Image and optional ExternalComponent. The mode
 * chosen at construction decides between a list of all rows and at most one object built from the
 * first row. Both branches resolve every column index by name, walk the cursor, pass text columns
 * through TypeConverter, and close the cursor in a finally block, both on success and on
 * exception. The query object lives as long as this instance and is released only in finalize, so
 * call can run it more than once.
 */
package app.dao;

import android.database.Cursor;

import app.broadcast.ExternalComponent;
import app.broadcast.PopularProgram;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.model.AgeRating;
import app.model.Rank;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Implemented as a raw Callable, so callers get an Object and must cast it: to
 * List<PopularProgram> in mode 0, or to a possibly null PopularProgram for any other mode.
 */
public final class EpisodeLoader2 implements Callable {
  // 0: every row as a list, otherwise only the first row (or null)
  public final int mode;

  /**
   * Supplies the database through its database field, which call casts to RoomDatabase; a value of
   * another type would fail with a ClassCastException on every call.
   */
  public final QueryHolder source;

  /**
   * Shared by both branches and kept unreleased across calls; it is released only in finalize, so
   * it must not be released elsewhere while this loader may still be called.
   */
  public final RoomSQLiteQuery query;

  /**
   * Stores the three arguments without checks; any int other than 0 selects the single-row branch,
   * so 1 and -5 behave the same.
   */
  public EpisodeLoader2(QueryHolder source, RoomSQLiteQuery query, int mode) {
    this.mode = mode;
    this.source = source;
    this.query = query;
  }

  @Override
  public final Object call() {
    // The two branches are identical in column lookup and row mapping and differ only in looping
    // over every row versus reading the first; a change to the mapping in one branch must be
    // copied into the other.
    switch (mode) {
      case 0: {
        // Opens a cursor for the query on the holder's database; all later work sits inside try so
        // the cursor is closed even when a column lookup or a conversion throws.
        final Cursor _cursor = DBUtil.query((RoomDatabase) source.database, query, false);
        try {
          // Each index is resolved once by column name before any row is read, so the per-row code
          // works with plain ints; getColumnIndexOrThrow throws IllegalArgumentException if the
          // result set lacks any of these names, before any object is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBroadcastsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastsAt");
          final int _cursorIndexOfBroadcasters = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasters");
          final int _cursorIndexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
          final int _cursorIndexOfSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "serie");
          final int _cursorIndexOfTipText = CursorUtil.getColumnIndexOrThrow(_cursor, "tipText");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          // The image_ columns feed the program's own Image; the unprefixed names above feed the
          // plain fields of PopularProgram.
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");
          // The external_ columns from here on feed the optional ExternalComponent; its title,
          // description and image indexes carry a _1 suffix to keep them apart from the program's
          // own columns of the same base name.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
          final int _cursorIndexOfShowCta = CursorUtil.getColumnIndexOrThrow(_cursor, "external_showCta");
          final int _cursorIndexOfShowPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "external_showPlayer");
          final int _cursorIndexOfSkipVideoDetailPage = CursorUtil.getColumnIndexOrThrow(_cursor, "external_skipVideoDetailPage");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_description");
          final int _cursorIndexOfSmall_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_small");
          final int _cursorIndexOfLarge_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_large");
          final int _cursorIndexOfFull_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_full");
          // Presized to the cursor's row count so the list does not regrow while rows are added; a
          // result with no rows gives an empty list, never null.
          final List<PopularProgram> _result = new ArrayList<PopularProgram>(_cursor.getCount());
          // The cursor starts before the first row, so zero rows skip the loop entirely, and rows
          // are appended in the order the query returns them.
          while(_cursor.moveToNext()) {
            // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
            // null rather than whatever getString would give for it.
            final String _item1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item1 = null;
            } else {
              _item1 = _cursor.getString(_cursorIndexOfId);
            }
            final String _item2;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _item2 = null;
            } else {
              _item2 = _cursor.getString(_cursorIndexOfMid);
            }
            final String _item3;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _item3 = null;
            } else {
              _item3 = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _item4;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _item4 = null;
            } else {
              _item4 = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final String _item5;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item5 = null;
            } else {
              _item5 = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _item6;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _item6 = null;
            } else {
              _item6 = _cursor.getString(_cursorIndexOfImageId);
            }
            final long _item7;
            // Duration is read with getLong and no isNull check, unlike the text columns around
            // it, so it always yields a primitive long.
            _item7 = _cursor.getLong(_cursorIndexOfDuration);
            final Date _item8;
            // The stored date text goes through TypeConverter.stringToDate, and null is passed on
            // to it when the column is NULL, so the converter alone decides how a missing date is
            // represented.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBroadcastsAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBroadcastsAt);
            }
            _item8 = TypeConverter.stringToDate(_tmp);
            final ArrayList<String> _item9;
            // Broadcasters are kept as one text column and expanded into an ArrayList by the
            // converter; the same null pass-through as for the date applies.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBroadcasters)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBroadcasters);
            }
            _item9 = TypeConverter.stringToStringArrayList(_tmp_1);
            final ArrayList<AgeRating> _item10;
            // Advisories and ageRating both decode into AgeRating, the first as a list and the
            // second as a single value, each from its own text column and each with null passed on
            // to the converter.
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdvisories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdvisories);
            }
            _item10 = TypeConverter.stringToAdvisoryArrayList(_tmp_2);
            final AgeRating _item11;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _item11 = TypeConverter.stringToAdvisory(_tmp_3);
            final String _item12;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _item12 = null;
            } else {
              _item12 = _cursor.getString(_cursorIndexOfSerie);
            }
            final String _item13;
            if (_cursor.isNull(_cursorIndexOfTipText)) {
              _item13 = null;
            } else {
              _item13 = _cursor.getString(_cursorIndexOfTipText);
            }
            // Rank is read into a boxed Integer so a NULL column reaches intToRank as null instead
            // of being confused with a stored 0.
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRank);
            }
            final Rank _item14;
            _item14 = TypeConverter.intToRank(_tmp_4);
            // The program's Image is always constructed, even when all three image_ columns are
            // NULL, in which case it holds three null strings; the external image below becomes
            // null in that case instead.
            final Image _item14a;
            final String _item14_1;
            if (_cursor.isNull(_cursorIndexOfSmall)) {
              _item14_1 = null;
            } else {
              _item14_1 = _cursor.getString(_cursorIndexOfSmall);
            }
            final String _item14_2;
            if (_cursor.isNull(_cursorIndexOfLarge)) {
              _item14_2 = null;
            } else {
              _item14_2 = _cursor.getString(_cursorIndexOfLarge);
            }
            final String _item14_3;
            if (_cursor.isNull(_cursorIndexOfFull)) {
              _item14_3 = null;
            } else {
              _item14_3 = _cursor.getString(_cursorIndexOfFull);
            }
            _item14a = new Image(_item14_1,_item14_2,_item14_3);
            final ExternalComponent _item15;
            // The external component is left null only when every one of its ten columns is NULL;
            // a single non-NULL column, for example just external_title, is enough to build one,
            // with the remaining fields read from whatever the other columns hold.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfShowCta) && _cursor.isNull(_cursorIndexOfShowPlayer) && _cursor.isNull(_cursorIndexOfSkipVideoDetailPage) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfSmall_1) && _cursor.isNull(_cursorIndexOfLarge_1) && _cursor.isNull(_cursorIndexOfFull_1)) {
              _item15 = null;
            } else {
              final long _item15_1;
              // Once the component is built, external_id and the three flags are read as
              // primitives without their own isNull checks, unlike the url, title and description
              // strings.
              _item15_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _item15_2;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _item15_2 = null;
              } else {
                _item15_2 = _cursor.getString(_cursorIndexOfUrl);
              }
              final boolean _item15_3;
              // Flags are stored as integers and any nonzero value means true: 1 or 2 give true, 0
              // gives false.
              _item15_3 = (_cursor.getInt(_cursorIndexOfShowCta) != 0);
              final boolean _item15_4;
              _item15_4 = (_cursor.getInt(_cursorIndexOfShowPlayer) != 0);
              final boolean _item15_5;
              _item15_5 = (_cursor.getInt(_cursorIndexOfSkipVideoDetailPage) != 0);
              final String _item15_6;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _item15_6 = null;
              } else {
                _item15_6 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _item15_7;
              if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                _item15_7 = null;
              } else {
                _item15_7 = _cursor.getString(_cursorIndexOfDescription_1);
              }
              final Image _item15_8;
              // The external image follows the same rule one level down: it is null only when all
              // three of its columns are NULL, and a single present size, say just
              // external_image_large, yields an Image whose other two fields are null.
              if (_cursor.isNull(_cursorIndexOfSmall_1) && _cursor.isNull(_cursorIndexOfLarge_1) && _cursor.isNull(_cursorIndexOfFull_1)) {
                _item15_8 = null;
              } else {
                final String _item15_9;
                if (_cursor.isNull(_cursorIndexOfSmall_1)) {
                  _item15_9 = null;
                } else {
                  _item15_9 = _cursor.getString(_cursorIndexOfSmall_1);
                }
                final String _item15_10;
                if (_cursor.isNull(_cursorIndexOfLarge_1)) {
                  _item15_10 = null;
                } else {
                  _item15_10 = _cursor.getString(_cursorIndexOfLarge_1);
                }
                final String _item15_11;
                if (_cursor.isNull(_cursorIndexOfFull_1)) {
                  _item15_11 = null;
                } else {
                  _item15_11 = _cursor.getString(_cursorIndexOfFull_1);
                }
                _item15_8 = new Image(_item15_9,_item15_10,_item15_11);
              }
              // The constructor takes the image before title and description, an order unlike the
              // one the columns were read in, so arguments must be matched by position with care
              // when columns change.
              _item15 = new ExternalComponent(_item15_1,_item15_2,_item15_3,_item15_4,_item15_5,_item15_8,_item15_6,_item15_7);
            }
            final PopularProgram _item;
            // Arguments follow the constructor's order, not the column order: the built Image
            // comes right after description and before imageId, and rank and the external
            // component come last.
            _item = new PopularProgram(_item1,_item2,_item3,_item4,_item5,_item14a,_item6,_item7,_item8,_item9,_item10,_item11,_item12,_item13,_item14,_item15);
            _result.add(_item);
          }
          // The list is complete before the finally block closes the cursor, and it reaches the
          // caller as the Object result of call.
          return _result;
        } finally {
          // Runs on the normal return and on any exception alike, so no path through this branch
          // leaves the cursor open.
          _cursor.close();
        }
      }
      // Every mode other than 0 lands here; the query runs again on each call and only its first
      // row is mapped.
      default: {
        // Opens its own cursor instead of sharing one with the list branch, with the same try and
        // finally pairing.
        final Cursor _cursor = DBUtil.query((RoomDatabase) source.database, query, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
          final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
          final int _cursorIndexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfBroadcastsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastsAt");
          final int _cursorIndexOfBroadcasters = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasters");
          final int _cursorIndexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
          final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
          final int _cursorIndexOfSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "serie");
          final int _cursorIndexOfTipText = CursorUtil.getColumnIndexOrThrow(_cursor, "tipText");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
          final int _cursorIndexOfFull = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
          final int _cursorIndexOfShowCta = CursorUtil.getColumnIndexOrThrow(_cursor, "external_showCta");
          final int _cursorIndexOfShowPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "external_showPlayer");
          final int _cursorIndexOfSkipVideoDetailPage = CursorUtil.getColumnIndexOrThrow(_cursor, "external_skipVideoDetailPage");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_description");
          final int _cursorIndexOfSmall_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_small");
          final int _cursorIndexOfLarge_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_large");
          final int _cursorIndexOfFull_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "external_image_full");
          final PopularProgram _result;
          // moveToFirst returns false on an empty result, which takes the else branch; when
          // several rows come back, only the first is mapped and the rest are ignored.
          if (_cursor.moveToFirst()) {
            // The row mapping from here down to the constructor call matches the list branch field
            // for field, including the all-NULL rules for the external component and its image.
            final String _item1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item1 = null;
            } else {
              _item1 = _cursor.getString(_cursorIndexOfId);
            }
            final String _item2;
            if (_cursor.isNull(_cursorIndexOfMid)) {
              _item2 = null;
            } else {
              _item2 = _cursor.getString(_cursorIndexOfMid);
            }
            final String _item3;
            if (_cursor.isNull(_cursorIndexOfEpisodeTitle)) {
              _item3 = null;
            } else {
              _item3 = _cursor.getString(_cursorIndexOfEpisodeTitle);
            }
            final String _item4;
            if (_cursor.isNull(_cursorIndexOfProgramTitle)) {
              _item4 = null;
            } else {
              _item4 = _cursor.getString(_cursorIndexOfProgramTitle);
            }
            final String _item5;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item5 = null;
            } else {
              _item5 = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _item6;
            if (_cursor.isNull(_cursorIndexOfImageId)) {
              _item6 = null;
            } else {
              _item6 = _cursor.getString(_cursorIndexOfImageId);
            }
            final long _item7;
            _item7 = _cursor.getLong(_cursorIndexOfDuration);
            final Date _item8;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBroadcastsAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBroadcastsAt);
            }
            _item8 = TypeConverter.stringToDate(_tmp);
            final ArrayList<String> _item9;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBroadcasters)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBroadcasters);
            }
            _item9 = TypeConverter.stringToStringArrayList(_tmp_1);
            final ArrayList<AgeRating> _item10;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAdvisories)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAdvisories);
            }
            _item10 = TypeConverter.stringToAdvisoryArrayList(_tmp_2);
            final AgeRating _item11;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAgeRating)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAgeRating);
            }
            _item11 = TypeConverter.stringToAdvisory(_tmp_3);
            final String _item12;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _item12 = null;
            } else {
              _item12 = _cursor.getString(_cursorIndexOfSerie);
            }
            final String _item13;
            if (_cursor.isNull(_cursorIndexOfTipText)) {
              _item13 = null;
            } else {
              _item13 = _cursor.getString(_cursorIndexOfTipText);
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRank);
            }
            final Rank _item14;
            _item14 = TypeConverter.intToRank(_tmp_4);
            final Image _item14a;
            final String _item14_1;
            if (_cursor.isNull(_cursorIndexOfSmall)) {
              _item14_1 = null;
            } else {
              _item14_1 = _cursor.getString(_cursorIndexOfSmall);
            }
            final String _item14_2;
            if (_cursor.isNull(_cursorIndexOfLarge)) {
              _item14_2 = null;
            } else {
              _item14_2 = _cursor.getString(_cursorIndexOfLarge);
            }
            final String _item14_3;
            if (_cursor.isNull(_cursorIndexOfFull)) {
              _item14_3 = null;
            } else {
              _item14_3 = _cursor.getString(_cursorIndexOfFull);
            }
            _item14a = new Image(_item14_1,_item14_2,_item14_3);
            final ExternalComponent _item15;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfShowCta) && _cursor.isNull(_cursorIndexOfShowPlayer) && _cursor.isNull(_cursorIndexOfSkipVideoDetailPage) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfSmall_1) && _cursor.isNull(_cursorIndexOfLarge_1) && _cursor.isNull(_cursorIndexOfFull_1)) {
              _item15 = null;
            } else {
              final long _item15_1;
              _item15_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _item15_2;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _item15_2 = null;
              } else {
                _item15_2 = _cursor.getString(_cursorIndexOfUrl);
              }
              final boolean _item15_3;
              _item15_3 = (_cursor.getInt(_cursorIndexOfShowCta) != 0);
              final boolean _item15_4;
              _item15_4 = (_cursor.getInt(_cursorIndexOfShowPlayer) != 0);
              final boolean _item15_5;
              _item15_5 = (_cursor.getInt(_cursorIndexOfSkipVideoDetailPage) != 0);
              final String _item15_6;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _item15_6 = null;
              } else {
                _item15_6 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _item15_7;
              if (_cursor.isNull(_cursorIndexOfDescription_1)) {
                _item15_7 = null;
              } else {
                _item15_7 = _cursor.getString(_cursorIndexOfDescription_1);
              }
              final Image _item15_8;
              if (_cursor.isNull(_cursorIndexOfSmall_1) && _cursor.isNull(_cursorIndexOfLarge_1) && _cursor.isNull(_cursorIndexOfFull_1)) {
                _item15_8 = null;
              } else {
                final String _item15_9;
                if (_cursor.isNull(_cursorIndexOfSmall_1)) {
                  _item15_9 = null;
                } else {
                  _item15_9 = _cursor.getString(_cursorIndexOfSmall_1);
                }
                final String _item15_10;
                if (_cursor.isNull(_cursorIndexOfLarge_1)) {
                  _item15_10 = null;
                } else {
                  _item15_10 = _cursor.getString(_cursorIndexOfLarge_1);
                }
                final String _item15_11;
                if (_cursor.isNull(_cursorIndexOfFull_1)) {
                  _item15_11 = null;
                } else {
                  _item15_11 = _cursor.getString(_cursorIndexOfFull_1);
                }
                _item15_8 = new Image(_item15_9,_item15_10,_item15_11);
              }
              _item15 = new ExternalComponent(_item15_1,_item15_2,_item15_3,_item15_4,_item15_5,_item15_8,_item15_6,_item15_7);
            }
            // Built with the same argument order as in the list branch, so a change to the
            // PopularProgram constructor needs edits in both places.
            _result = new PopularProgram(_item1,_item2,_item3,_item4,_item5,_item14a,_item6,_item7,_item8,_item9,_item10,_item11,_item12,_item13,_item14,_item15);
          } else {
            // An empty result is reported as null rather than by an exception, so callers of this
            // mode must check for it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  /**
   * Release of the query is tied to garbage collection through finalize, so it happens at a time
   * the code cannot predict, only once per instance, and only after nothing holds this loader any
   * more.
   */
  @Override
  public final void finalize() {
    query.release();
  }
}
