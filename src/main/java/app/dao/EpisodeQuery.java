/*
 * Runs a prepared Room query against the database held by an EpisodeDao and turns the result rows
 * into LiveBroadcast objects. The kind value chooses between collecting every row into a list and
 * returning just the first row, or null when there is none. Column indexes are looked up by name
 * once per call. Nullable text columns are read with explicit null checks. The date, list, rating
 * and series-type columns pass through TypeConverter, and the three image columns are folded into
 * one Image. The cursor is closed in a finally block on every exit, but the query is released only
 * in finalize(), so call() can run more than once on the same instance until then.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.broadcast.LiveBroadcast;
import app.model.AgeRating;
import app.model.ProgramType;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Implements the raw Callable, so call() returns Object and the caller must cast it: a List of
 * LiveBroadcast for kind 0, otherwise a single LiveBroadcast that may be null.
 */
final public class EpisodeQuery implements Callable {
    /**
     * Prepared statement executed on every call(); nothing here binds or rebinds arguments, so any
     * it needs must already be set before call() runs.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the connection through its database field; each query site casts that field to
     * RoomDatabase, so it must hold a RoomDatabase at run time or a ClassCastException is thrown.
     */
    public final EpisodeDao dao;

    // 0 reads every row into a list, any other value reads only the first row
    public final int kind;

    /**
     * Stores the three values without checks, so a null dao or query only fails later, when call()
     * or finalize() dereferences it.
     */
    public EpisodeQuery(EpisodeDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs when the garbage collector reclaims this object. Both branches release the query the
     * same way, so kind makes no difference to cleanup. Releasing returns the statement to Room's
     * shared pool, so call() must not run after this.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            default: {
                this.query.release();

                break;
            }

            case 0: {
                this.query.release();

                break;
            }
        }
    }

    /**
     * Any exception from a missing column or from a converter propagates to the caller, and the
     * cursor is still closed by the matching finally block.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The false argument tells Room not to copy the cursor into memory, so rows are
                // read straight from the open database cursor.
                final Cursor _cursor = DBUtil.query((RoomDatabase) this.dao.database, this.query, false);

                // The try begins right after the cursor is opened, so the finally block closes it
                // even if one of the column lookups below throws.
                try {
                    // Every index is resolved once, before the loop. getColumnIndexOrThrow throws
                    // IllegalArgumentException if any of these seventeen columns is absent, so the
                    // SQL must select all of them under exactly these names.
                    final int columnIndex$idOne = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int columnIndex$episodeTitleOne = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
                    final int columnIndex$programTitleOne = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
                    final int columnIndex$descriptionOne = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int columnIndex$imageIdOne = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    final int columnIndex$durationOne = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int columnIndex$broadcastsAtOne = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastsAt");
                    final int columnIndex$broadcastEndOne = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastEnd");
                    final int columnIndex$broadcastersOne = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasters");
                    final int columnIndex$advisoriesOne = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
                    final int columnIndex$ageRatingOne = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                    final int columnIndex$serieOne = CursorUtil.getColumnIndexOrThrow(_cursor, "serie");
                    final int columnIndex$seriesTypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
                    final int columnIndex$liveChannelMidOne = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChannelMid");
                    final int columnIndex$image$smallOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
                    final int columnIndex$image$largeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
                    final int columnIndex$image$fullOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");

                    // Presized to the row count so adding never has to grow the array; with zero
                    // rows the result is an empty list, not null.
                    final List<LiveBroadcast> _result = new ArrayList<LiveBroadcast>(_cursor.getCount());

                    // A new cursor sits before the first row, so moveToNext visits each row
                    // exactly once, in the order the SQL returns them.
                    while (_cursor.moveToNext()) {
                        final LiveBroadcast _item;
                        final String _id;

                        // Each text column is tested with isNull first because what getString
                        // returns for a NULL is left to the cursor implementation; the test makes
                        // a NULL column come out as a null field.
                        if (_cursor.isNull(columnIndex$idOne)) {
                            _id = null;
                        } else {
                            _id = _cursor.getString(columnIndex$idOne);
                        }

                        final String _title;

                        if (_cursor.isNull(columnIndex$episodeTitleOne)) {
                            _title = null;
                        } else {
                            _title = _cursor.getString(columnIndex$episodeTitleOne);
                        }

                        final String _programTitle;

                        if (_cursor.isNull(columnIndex$programTitleOne)) {
                            _programTitle = null;
                        } else {
                            _programTitle = _cursor.getString(columnIndex$programTitleOne);
                        }

                        final String _description;

                        if (_cursor.isNull(columnIndex$descriptionOne)) {
                            _description = null;
                        } else {
                            _description = _cursor.getString(columnIndex$descriptionOne);
                        }

                        final String _imageId;

                        if (_cursor.isNull(columnIndex$imageIdOne)) {
                            _imageId = null;
                        } else {
                            _imageId = _cursor.getString(columnIndex$imageIdOne);
                        }

                        // duration has no null check; a NULL value reads as 0 through SQLite's
                        // numeric conversion.
                        final long _duration = _cursor.getLong(columnIndex$durationOne);
                        final Date _broadcastsAt;

                        final String _str;

                        // The stored text, or null, is handed to TypeConverter, which decides what
                        // a missing or unparsable date turns into.
                        if (_cursor.isNull(columnIndex$broadcastsAtOne)) {
                            _str = null;
                        } else {
                            _str = _cursor.getString(columnIndex$broadcastsAtOne);
                        }

                        _broadcastsAt = TypeConverter.stringToDate(_str);

                        final Date _broadcastEnd;

                        final String _str2;

                        if (_cursor.isNull(columnIndex$broadcastEndOne)) {
                            _str2 = null;
                        } else {
                            _str2 = _cursor.getString(columnIndex$broadcastEndOne);
                        }

                        _broadcastEnd = TypeConverter.stringToDate(_str2);

                        final ArrayList<String> _broadcasters;

                        final String _str3;

                        // broadcasters and advisories are each stored in one text column and
                        // expanded into ArrayLists by the converter.
                        if (_cursor.isNull(columnIndex$broadcastersOne)) {
                            _str3 = null;
                        } else {
                            _str3 = _cursor.getString(columnIndex$broadcastersOne);
                        }

                        _broadcasters = TypeConverter.stringToStringArrayList(_str3);

                        final ArrayList<AgeRating> _advisories;

                        final String _str4;

                        if (_cursor.isNull(columnIndex$advisoriesOne)) {
                            _str4 = null;
                        } else {
                            _str4 = _cursor.getString(columnIndex$advisoriesOne);
                        }

                        _advisories = TypeConverter.stringToAdvisoryArrayList(_str4);

                        final AgeRating _ageRating;

                        final String _str5;

                        // The single-value converter turns this text into one AgeRating, while
                        // advisories above uses the list form for several.
                        if (_cursor.isNull(columnIndex$ageRatingOne)) {
                            _str5 = null;
                        } else {
                            _str5 = _cursor.getString(columnIndex$ageRatingOne);
                        }

                        _ageRating = TypeConverter.stringToAdvisory(_str5);

                        final String _serie;

                        if (_cursor.isNull(columnIndex$serieOne)) {
                            _serie = null;
                        } else {
                            _serie = _cursor.getString(columnIndex$serieOne);
                        }

                        final ProgramType _serieType;

                        final String _str6;

                        // The series type is kept as text and mapped to a ProgramType by the
                        // converter, which also handles the null case.
                        if (_cursor.isNull(columnIndex$seriesTypeOne)) {
                            _str6 = null;
                        } else {
                            _str6 = _cursor.getString(columnIndex$seriesTypeOne);
                        }

                        _serieType = TypeConverter.stringToSeriesType(_str6);

                        final String _liveChannelMid;

                        if (_cursor.isNull(columnIndex$liveChannelMidOne)) {
                            _liveChannelMid = null;
                        } else {
                            _liveChannelMid = _cursor.getString(columnIndex$liveChannelMidOne);
                        }

                        final String _small;

                        // The three image_ columns hold the parts of one embedded Image; each part
                        // is read separately here and regrouped below.
                        if (_cursor.isNull(columnIndex$image$smallOne)) {
                            _small = null;
                        } else {
                            _small = _cursor.getString(columnIndex$image$smallOne);
                        }

                        final String _large;

                        if (_cursor.isNull(columnIndex$image$largeOne)) {
                            _large = null;
                        } else {
                            _large = _cursor.getString(columnIndex$image$largeOne);
                        }

                        final String _full;

                        if (_cursor.isNull(columnIndex$image$fullOne)) {
                            _full = null;
                        } else {
                            _full = _cursor.getString(columnIndex$image$fullOne);
                        }

                        // An Image is always built, even when all three columns are NULL, so every
                        // item from this branch carries a non-null Image.
                        final Image _image = new Image(_small, _large, _full);

                        // Arguments follow the LiveBroadcast constructor, not the column order:
                        // the image comes before imageId. A new column has to be inserted by
                        // parameter position, here and in the single-row branch.
                        _item = new LiveBroadcast(_id, _title, _programTitle, _description, _image, _imageId, _duration, _broadcastsAt, _broadcastEnd, _broadcasters, _advisories, _ageRating, _serie, _serieType, _liveChannelMid);
                        _result.add(_item);
                    }

                    final List<LiveBroadcast> _result2 = _result;

                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            default: {
                // The single-row branch opens its own cursor and repeats the column lookups,
                // because nothing is shared between the two branches.
                final Cursor _cursor = DBUtil.query((RoomDatabase) this.dao.database, this.query, false);

                try {
                    // The same seventeen columns are required as in the list branch; a missing one
                    // throws before any row is read.
                    final int columnIndex$id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int columnIndex$episodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
                    final int columnIndex$programTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
                    final int columnIndex$description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int columnIndex$imageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    final int columnIndex$duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int columnIndex$broadcastsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastsAt");
                    final int columnIndex$broadcastEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastEnd");
                    final int columnIndex$broadcasters = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcasters");
                    final int columnIndex$advisories = CursorUtil.getColumnIndexOrThrow(_cursor, "advisories");
                    final int columnIndex$ageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                    final int columnIndex$serie = CursorUtil.getColumnIndexOrThrow(_cursor, "serie");
                    final int columnIndex$seriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
                    final int columnIndex$liveChannelMid = CursorUtil.getColumnIndexOrThrow(_cursor, "liveChannelMid");
                    final int columnIndex$image$small = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
                    final int columnIndex$image$large = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
                    final int columnIndex$image$full = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");

                    final LiveBroadcast _result;

                    // moveToFirst returns false on an empty result, which gives null. Rows after
                    // the first are ignored, so when several rows match, the result depends on the
                    // SQL's ordering.
                    if (_cursor.moveToFirst()) {
                        final String _id;

                        if (_cursor.isNull(columnIndex$id)) {
                            _id = null;
                        } else {
                            _id = _cursor.getString(columnIndex$id);
                        }

                        final String _title;

                        if (_cursor.isNull(columnIndex$episodeTitle)) {
                            _title = null;
                        } else {
                            _title = _cursor.getString(columnIndex$episodeTitle);
                        }

                        final String _programTitle;

                        if (_cursor.isNull(columnIndex$programTitle)) {
                            _programTitle = null;
                        } else {
                            _programTitle = _cursor.getString(columnIndex$programTitle);
                        }

                        final String _description;

                        if (_cursor.isNull(columnIndex$description)) {
                            _description = null;
                        } else {
                            _description = _cursor.getString(columnIndex$description);
                        }

                        final String _imageId;

                        if (_cursor.isNull(columnIndex$imageId)) {
                            _imageId = null;
                        } else {
                            _imageId = _cursor.getString(columnIndex$imageId);
                        }

                        // As in the list branch, a NULL duration reads as 0.
                        final long _duration = _cursor.getLong(columnIndex$duration);
                        final Date _broadcastsAt;

                        final String _str;

                        if (_cursor.isNull(columnIndex$broadcastsAt)) {
                            _str = null;
                        } else {
                            _str = _cursor.getString(columnIndex$broadcastsAt);
                        }

                        // The date columns go through the same converter calls as in the list
                        // branch, so both branches give the same value for the same row.
                        _broadcastsAt = TypeConverter.stringToDate(_str);

                        final Date _broadcastEnd;

                        final String _str2;

                        if (_cursor.isNull(columnIndex$broadcastEnd)) {
                            _str2 = null;
                        } else {
                            _str2 = _cursor.getString(columnIndex$broadcastEnd);
                        }

                        _broadcastEnd = TypeConverter.stringToDate(_str2);

                        final ArrayList<String> _broadcasters;

                        final String _str3;

                        if (_cursor.isNull(columnIndex$broadcasters)) {
                            _str3 = null;
                        } else {
                            _str3 = _cursor.getString(columnIndex$broadcasters);
                        }

                        _broadcasters = TypeConverter.stringToStringArrayList(_str3);

                        final ArrayList<AgeRating> _advisories;

                        final String _str4;

                        if (_cursor.isNull(columnIndex$advisories)) {
                            _str4 = null;
                        } else {
                            _str4 = _cursor.getString(columnIndex$advisories);
                        }

                        _advisories = TypeConverter.stringToAdvisoryArrayList(_str4);

                        final AgeRating _ageRating;

                        final String _str5;

                        if (_cursor.isNull(columnIndex$ageRating)) {
                            _str5 = null;
                        } else {
                            _str5 = _cursor.getString(columnIndex$ageRating);
                        }

                        _ageRating = TypeConverter.stringToAdvisory(_str5);

                        final String _serie;

                        if (_cursor.isNull(columnIndex$serie)) {
                            _serie = null;
                        } else {
                            _serie = _cursor.getString(columnIndex$serie);
                        }

                        final ProgramType _serieType;

                        final String _str6;

                        if (_cursor.isNull(columnIndex$seriesType)) {
                            _str6 = null;
                        } else {
                            _str6 = _cursor.getString(columnIndex$seriesType);
                        }

                        _serieType = TypeConverter.stringToSeriesType(_str6);

                        final String _liveChannelMid;

                        if (_cursor.isNull(columnIndex$liveChannelMid)) {
                            _liveChannelMid = null;
                        } else {
                            _liveChannelMid = _cursor.getString(columnIndex$liveChannelMid);
                        }

                        final String _small;

                        if (_cursor.isNull(columnIndex$image$small)) {
                            _small = null;
                        } else {
                            _small = _cursor.getString(columnIndex$image$small);
                        }

                        final String _large;

                        if (_cursor.isNull(columnIndex$image$large)) {
                            _large = null;
                        } else {
                            _large = _cursor.getString(columnIndex$image$large);
                        }

                        final String _full;

                        if (_cursor.isNull(columnIndex$image$full)) {
                            _full = null;
                        } else {
                            _full = _cursor.getString(columnIndex$image$full);
                        }

                        final Image _image = new Image(_small, _large, _full);

                        // Same argument order as the list branch; any change to the LiveBroadcast
                        // constructor must be mirrored in both places.
                        _result = new LiveBroadcast(_id, _title, _programTitle, _description, _image, _imageId, _duration, _broadcastsAt, _broadcastEnd, _broadcasters, _advisories, _ageRating, _serie, _serieType, _liveChannelMid);
                    } else {
                        _result = null;
                    }

                    final LiveBroadcast _result2 = _result;

                    return _result2;
                } finally {
                    _cursor.close();
                }
            }
        }
    }
}
