/*
 * Runs one prepared Room query against the database held by a FilmDao and turns the cursor rows
 * into app objects, with the integer kind choosing how. Kind 0 reads one series row with its films
 * inside a transaction: it first collects the distinct series ids into a map so dao.loadFilms can
 * fill a film list per id. Kinds 1 and 2 go through queryFilmList and return every row as a Film
 * list, and any other kind returns only the first row as one Film or null. Every read closes its
 * cursor in a finally block, and finalize releases the shared query when the instance is
 * collected.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.broadcast.ExternalComponent;
import app.broadcast.Film;
import app.broadcast.Series;
import app.database.relation.SeriesWithFilms;
import androidx.room.util.CursorUtil;
import app.model.AgeRating;
import app.model.ProgramType;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Implements the raw Callable type, so call returns Object and the caller must cast it:
 * SeriesWithFilms or null for kind 0, ArrayList<Film> for kinds 1 and 2, and Film or null for any
 * other kind. The instance keeps no per-call state, and each call runs the query again and opens a
 * new cursor.
 */
public final class DatabaseQueryCallable implements Callable {

    /**
     * Chooses the branch taken in call, queryFilmList and finalize: 0 reads a series with its
     * films, 1 and 2 read a list, and any other value reads a single film. The value is never
     * checked against the query, so a query whose columns don't fit the chosen branch fails at its
     * first getColumnIndexOrThrow.
     */
    public final int kind;
    /**
     * Gives access to the database through its db field, which each branch casts to RoomDatabase
     * on use, and for kind 0 also supplies loadFilms, which receives the map of series ids to film
     * lists.
     */
    public final FilmDao dao;
    /**
     * Prepared statement that every branch runs. The same object is run again on each call and is
     * released only in finalize, so its lifetime follows this instance and not a single call.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments as given without any check; an unexpected kind is not rejected
     * here and simply falls to the single-film branch of call.
     */
    public DatabaseQueryCallable(FilmDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs only when the garbage collector reclaims this object, not when call returns, so the
     * query stays held for as long as the callable can be reached.
     */
    @Override
    public final void finalize() {
        // Every case, default included, makes the same release call, so the value of kind has no
        // effect on what finalize does.
        switch (kind) {
            case 0: {
                query.release();
            } break;
            case 1: {
                query.release();
            } break;
            case 2: {
                query.release();
            } break;
            default: {
                query.release();
            } break;
        }
    }

    /**
     * Switches on kind and returns a result of a different type per branch. Exceptions from cursor
     * access or the type converters propagate to the caller only after the finally blocks have
     * closed the cursor and, for kind 0, ended the transaction.
     */
    @Override
    public final Object call() {
        // Case 0 returns from inside its try block, and cases 1 and 2 return directly, so no
        // branch falls through into the next one.
        switch (kind) {
            case 0: {
                // Series with its films, read inside a transaction
                final RoomDatabase db = (RoomDatabase) dao.db;
                // Begun before the query runs, so the series rows and whatever dao.loadFilms reads
                // both come from one transaction; endTransaction in the outer finally closes it on
                // every exit path.
                db.beginTransaction();
                try {
                    // Passes true where the other branches pass false, which allows Room to return
                    // a copied cursor. The inner finally closes this cursor before the outer
                    // finally ends the transaction.
                    final Cursor cursor = DBUtil.query((RoomDatabase) dao.db, query, true);
                    try {
                        // All thirteen column indexes, ten series columns and three image columns,
                        // are resolved once before any row is read. getColumnIndexOrThrow throws
                        // if the result set lacks any of these names, so a kind 0 query has to
                        // select all of them.
                        final int sid_cid = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int sid_mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                        final int sid_title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int sid_description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int sid_broadcasters = CursorUtil.getColumnIndexOrThrow(cursor, "broadcasters");
                        final int sid_indexCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "indexCharacter");
                        final int sid_mostRecentEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "mostRecentEpisodeId");
                        final int sid_hasDetails = CursorUtil.getColumnIndexOrThrow(cursor, "hasDetails");
                        final int sid_tipText = CursorUtil.getColumnIndexOrThrow(cursor, "tipText");
                        final int sid_type = CursorUtil.getColumnIndexOrThrow(cursor, "type");

                        // The three image columns together form one Image. In this branch the
                        // Image is built even when all three are NULL, unlike the external image
                        // in the film branches, which becomes null in that case.
                        final int image_col_webImage_smallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                        final int image_col_webImage_largeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                        final int image_col_webImage_fullUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");

                        // Maps each distinct series id to a film list that starts empty; the keys
                        // come from the first pass over the cursor and the lists are handed to
                        // dao.loadFilms.
                        final ArrayMap<String, ArrayList<Film>> __collectionMap = new ArrayMap<>();
                        // First pass reads only the id column of every row. A repeated id, for
                        // example three rows that all have id "s1", leaves a single map entry,
                        // because a list is put only when none is stored yet.
                        while (cursor.moveToNext()) {
                            final String key = cursor.getString(sid_cid);
                            ArrayList<Film> tmpCollection = __collectionMap.getOrDefault(key, null);
                            if (tmpCollection == null) {
                                // The empty list is the slot that dao.loadFilms receives for this
                                // id. A NULL id also becomes a key, because getString gives null
                                // for a NULL column and ArrayMap allows a null key.
                                __collectionMap.put(key, new ArrayList<>());
                            }
                        }

                        // The first pass has moved the cursor past the last row, so it is rewound
                        // to before the first row before the entity is read.
                        cursor.moveToPosition(-1);

                        // Called after every id has been collected and before the entity is built,
                        // so the list looked up for the series id further down is whatever this
                        // call leaves in the map under that key.
                        dao.loadFilms(__collectionMap);
                        final SeriesWithFilms _result;
                        // Only the first row is mapped to a Series; any later rows add nothing but
                        // their ids to the map. With no rows at all, the result is null and the
                        // transaction is still marked successful.
                        if (cursor.moveToFirst()) {
                            final Series _entity;
                            final String _tmpCid;
                            // Each text column is read behind the same isNull guard, which gives
                            // null for an SQL NULL and the stored string otherwise; the same
                            // pattern repeats for every nullable string below.
                            if (cursor.isNull(sid_cid)) {
                                _tmpCid = null;
                            } else {
                                _tmpCid = cursor.getString(sid_cid);
                            }

                            final String _tmpMid;
                            if (cursor.isNull(sid_mid)) {
                                _tmpMid = null;
                            } else {
                                _tmpMid = cursor.getString(sid_mid);
                            }

                            final String _tmpTitle;
                            if (cursor.isNull(sid_title)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = cursor.getString(sid_title);
                            }

                            final String _tmpDescription;
                            if (cursor.isNull(sid_description)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(sid_description);
                            }

                            final ArrayList<String> _tmpBroadcasters;
                            final String _tmp;
                            // The broadcasters column holds a single stored string, so NULL is
                            // turned into a null argument before conversion.
                            if (cursor.isNull(sid_broadcasters)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getString(sid_broadcasters);
                            }
                            // TypeConverter.stringToStringArrayList turns the stored string into a
                            // list of names. A NULL column reaches the converter as null, and what
                            // that yields depends on the converter.
                            _tmpBroadcasters = TypeConverter.stringToStringArrayList(_tmp);

                            final String _tmpIndexCharacter;
                            if (cursor.isNull(sid_indexCharacter)) {
                                _tmpIndexCharacter = null;
                            } else {
                                _tmpIndexCharacter = cursor.getString(sid_indexCharacter);
                            }

                            final String _tmpMostRecentEpisodeId;
                            if (cursor.isNull(sid_mostRecentEpisodeId)) {
                                _tmpMostRecentEpisodeId = null;
                            } else {
                                _tmpMostRecentEpisodeId = cursor.getString(sid_mostRecentEpisodeId);
                            }
                            // Booleans are stored as integers: 1 or any other nonzero value gives
                            // true and 0 gives false. A NULL column reads as 0, so a missing flag
                            // also comes out false.
                            final boolean _tmpHasDetails = cursor.getInt(sid_hasDetails) != 0;

                            final String _tmpTipText;
                            if (cursor.isNull(sid_tipText)) {
                                _tmpTipText = null;
                            } else {
                                _tmpTipText = cursor.getString(sid_tipText);
                            }

                            final ProgramType _tmpType;
                            final String _tmp_2;
                            if (cursor.isNull(sid_type)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getString(sid_type);
                            }
                            // The stored type string becomes a ProgramType through
                            // TypeConverter.stringToSeriesType; a NULL type reaches the converter
                            // as null.
                            _tmpType = TypeConverter.stringToSeriesType(_tmp_2);

                            // Each image URL passes through a temporary and is then copied
                            // unchanged, so the Image receives the raw column text or null, with
                            // no conversion.
                            final String _tmpWebImage_smallUrl;
                            final String _tmp_4;
                            if (cursor.isNull(image_col_webImage_smallUrl)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = cursor.getString(image_col_webImage_smallUrl);
                            }
                            _tmpWebImage_smallUrl = _tmp_4;

                            final String _tmpWebImage_largeUrl;
                            final String _tmp_5;
                            if (cursor.isNull(image_col_webImage_largeUrl)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = cursor.getString(image_col_webImage_largeUrl);
                            }
                            _tmpWebImage_largeUrl = _tmp_5;

                            final String _tmpWebImage_fullUrl;
                            final String _tmp_6;
                            if (cursor.isNull(image_col_webImage_fullUrl)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = cursor.getString(image_col_webImage_fullUrl);
                            }
                            _tmpWebImage_fullUrl = _tmp_6;
                            // Always constructed, so a series whose three image columns are all
                            // NULL still gets an Image object whose three URLs are null.
                            final Image _tmpWebImage = new Image(_tmpWebImage_smallUrl, _tmpWebImage_largeUrl, _tmpWebImage_fullUrl);
                            // The argument order differs from the column order: the Image goes
                            // fifth, between the description and the broadcasters list. A change
                            // to the Series constructor's parameter order has to be matched here
                            // by position.
                            _entity = new Series(_tmpCid, _tmpMid, _tmpTitle, _tmpDescription, _tmpWebImage, _tmpBroadcasters, _tmpIndexCharacter, _tmpMostRecentEpisodeId, _tmpHasDetails, _tmpTipText, _tmpType);
                            // Reads the id column of the current row again as the lookup key. If
                            // the map holds no list for that id, getOrDefault returns null and an
                            // empty list is used instead, so SeriesWithFilms always receives a
                            // list.
                            final ArrayList<Film> _tmpFilmsCollection = __collectionMap.getOrDefault(cursor.getString(sid_cid), null);
                            final ArrayList<Film> seasonsCollection;
                            if (_tmpFilmsCollection != null) {
                                seasonsCollection = _tmpFilmsCollection;
                            } else {
                                seasonsCollection = new ArrayList<>();
                            }
                            _result = new SeriesWithFilms(_entity, seasonsCollection);
                        } else {
                            _result = null;
                        }
                        // Reached only after the result has been built. An exception before this
                        // line skips it, so endTransaction in the outer finally rolls the
                        // transaction back instead of committing it.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closed before the outer finally ends the transaction, so the cursor
                        // never outlives the transaction it was read in.
                        cursor.close();
                    }
                } finally {
                    // Runs on the return path and on the exception path alike, and pairs with the
                    // beginTransaction call at the top of this case.
                    db.endTransaction();
                }
            }
            // Both list kinds call queryFilmList, which switches on kind again: kind 1 takes its
            // case 1 branch and kind 2 its default branch. Both branches read the same columns
            // into the same kind of Film list.
            case 1:
                return queryFilmList();
            case 2:
                return queryFilmList();
            default: {
                // Single-film read: it runs without a transaction, and passing false asks Room for
                // no cursor copy.
                final Cursor _db_cursor = DBUtil.query((RoomDatabase) dao.db, query, false);
                try {
                    // Twenty-seven indexes are resolved up front: fourteen film columns, three
                    // image columns and ten columns prefixed external_. Any missing name makes
                    // getColumnIndexOrThrow throw before a row is touched.
                    final int _cursor_indexOfWebImageId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "id");
                    final int _cursor_indexOfMediaId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "mid");
                    final int _cursor_indexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "programTitle");
                    final int _cursor_indexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "episodeTitle");
                    final int _cursor_indexOfDescription = CursorUtil.getColumnIndexOrThrow(_db_cursor, "description");
                    // The imageId column is kept as a plain string and passed to Film on its own,
                    // apart from the Image built from the three image_ columns.
                    final int _cursor_indexOfPoster = CursorUtil.getColumnIndexOrThrow(_db_cursor, "imageId");
                    final int _cursor_indexOfDuration = CursorUtil.getColumnIndexOrThrow(_db_cursor, "duration");
                    final int _cursor_indexOfBroadcastAt = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcastsAt");
                    // The broadcasters column feeds the local named _tmpExternalComponent; it is
                    // unrelated to the external_ columns that build the ExternalComponent further
                    // down.
                    final int _cursor_indexOfExternalComponent = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcasters");
                    final int _cursor_indexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_db_cursor, "advisories");
                    final int _cursor_indexOfPrimaryAdvisory = CursorUtil.getColumnIndexOrThrow(_db_cursor, "ageRating");
                    final int _cursor_indexOfLabel = CursorUtil.getColumnIndexOrThrow(_db_cursor, "tipText");
                    final int _cursor_indexOfSerie = CursorUtil.getColumnIndexOrThrow(_db_cursor, "serie");
                    final int _cursor_indexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_db_cursor, "hasDetails");
                    final int _cursor_indexOfWebImage_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_small");
                    final int _cursor_indexOfWebImage_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_large");
                    final int _cursor_indexOfWebImage_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_full");
                    final int _cursor_indexOfComponent_externalId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_id");
                    final int _cursor_indexOfComponent_externalRoute = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_url");
                    final int _cursor_indexOfComponent_showCallToAction = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showCta");
                    final int _cursor_indexOfComponent_autoplay = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showPlayer");
                    final int _cursor_indexOfComponent_skipEpisodeDetailPage = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_skipVideoDetailPage");
                    final int _cursor_indexOfComponent_title = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_title");
                    final int _cursor_indexOfComponent_description = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_description");
                    final int _cursor_indexOfComponent_webImageExternal_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_small");
                    final int _cursor_indexOfComponent_webImageExternal_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_large");
                    final int _cursor_indexOfComponent_webImageExternal_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_full");
                    final Film _result;
                    // Only the first row becomes the result. An empty cursor gives null instead of
                    // an exception, and any further rows are never read.
                    if (_db_cursor.moveToFirst()) {
                        final String _tmpCid;
                        if (_db_cursor.isNull(_cursor_indexOfWebImageId)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _db_cursor.getString(_cursor_indexOfWebImageId);
                        }
                        final String _tmpMid;
                        if (_db_cursor.isNull(_cursor_indexOfMediaId)) {
                            _tmpMid = null;
                        } else {
                            _tmpMid = _db_cursor.getString(_cursor_indexOfMediaId);
                        }
                        final String _tmpProgramTitle;
                        if (_db_cursor.isNull(_cursor_indexOfProgramTitle)) {
                            _tmpProgramTitle = null;
                        } else {
                            _tmpProgramTitle = _db_cursor.getString(_cursor_indexOfProgramTitle);
                        }
                        final String _tmpEpisodeTitle;
                        if (_db_cursor.isNull(_cursor_indexOfEpisodeTitle)) {
                            _tmpEpisodeTitle = null;
                        } else {
                            _tmpEpisodeTitle = _db_cursor.getString(_cursor_indexOfEpisodeTitle);
                        }
                        final String _tmpDescription;
                        if (_db_cursor.isNull(_cursor_indexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _db_cursor.getString(_cursor_indexOfDescription);
                        }
                        final String _tmpPoster;
                        if (_db_cursor.isNull(_cursor_indexOfPoster)) {
                            _tmpPoster = null;
                        } else {
                            _tmpPoster = _db_cursor.getString(_cursor_indexOfPoster);
                        }
                        final long _tmpDuration;
                        // getLong on a NULL duration returns 0, so a film with no stored duration
                        // gets 0 rather than failing.
                        _tmpDuration = _db_cursor.getLong(_cursor_indexOfDuration);
                        final Date _tmpBroadcastAt;
                        final String _tmp;
                        if (_db_cursor.isNull(_cursor_indexOfBroadcastAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _db_cursor.getString(_cursor_indexOfBroadcastAt);
                        }
                        // broadcastsAt is stored as text and parsed into a Date by
                        // TypeConverter.stringToDate; the accepted format and the result for null
                        // are both up to the converter.
                        _tmpBroadcastAt = TypeConverter.stringToDate(_tmp);
                        final ArrayList<String> _tmpExternalComponent;
                        final String _tmp_1;
                        if (_db_cursor.isNull(_cursor_indexOfExternalComponent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _db_cursor.getString(_cursor_indexOfExternalComponent);
                        }
                        // The broadcasters text becomes a string list that Film receives as its
                        // tenth argument.
                        _tmpExternalComponent = TypeConverter.stringToStringArrayList(_tmp_1);
                        final ArrayList<AgeRating> _tmpAdvisories;
                        final String _tmp_2;
                        if (_db_cursor.isNull(_cursor_indexOfAdvisories)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _db_cursor.getString(_cursor_indexOfAdvisories);
                        }
                        // The advisories column holds a whole list of ratings in one string, which
                        // stringToAdvisoryArrayList converts. The ageRating column below holds a
                        // single rating and goes through stringToAdvisory instead.
                        _tmpAdvisories = TypeConverter.stringToAdvisoryArrayList(_tmp_2);
                        final AgeRating _tmpPrimaryAdvisory;
                        final String _tmp_3;
                        if (_db_cursor.isNull(_cursor_indexOfPrimaryAdvisory)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _db_cursor.getString(_cursor_indexOfPrimaryAdvisory);
                        }
                        _tmpPrimaryAdvisory = TypeConverter.stringToAdvisory(_tmp_3);
                        final String _tmpLabel;
                        if (_db_cursor.isNull(_cursor_indexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _db_cursor.getString(_cursor_indexOfLabel);
                        }
                        final String _tmpSerie;
                        if (_db_cursor.isNull(_cursor_indexOfSerie)) {
                            _tmpSerie = null;
                        } else {
                            _tmpSerie = _db_cursor.getString(_cursor_indexOfSerie);
                        }
                        final boolean _tmpHasDetails;
                        final int _tmp_4;
                        _tmp_4 = _db_cursor.getInt(_cursor_indexOfHasDetails);
                        // Same integer-to-boolean rule as in the series branch: nonzero is true,
                        // while 0 or NULL is false.
                        _tmpHasDetails = _tmp_4 != 0;
                        final String _tmpWebImage_smallUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_smallUrl)) {
                            _tmpWebImage_smallUrl = null;
                        } else {
                            _tmpWebImage_smallUrl = _db_cursor.getString(_cursor_indexOfWebImage_smallUrl);
                        }

                        final String _tmpWebImage_largeUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_largeUrl)) {
                            _tmpWebImage_largeUrl = null;
                        } else {
                            _tmpWebImage_largeUrl = _db_cursor.getString(_cursor_indexOfWebImage_largeUrl);
                        }

                        final String _tmpWebImage_fullUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_fullUrl)) {
                            _tmpWebImage_fullUrl = null;
                        } else {
                            _tmpWebImage_fullUrl = _db_cursor.getString(_cursor_indexOfWebImage_fullUrl);
                        }
                        // The film's own Image is always built, even when all three URLs are null;
                        // only the nested external image can be null.
                        final Image _tmpWebImage = new Image(_tmpWebImage_smallUrl, _tmpWebImage_largeUrl, _tmpWebImage_fullUrl);

                        final ExternalComponent _tmpExternal;
                        // The external component exists when at least one of its ten columns is
                        // not NULL, and is null only when all ten are NULL. If only external_url
                        // holds a value, the component is still built, with defaults filling the
                        // other fields.
                        if (!(_db_cursor.isNull(_cursor_indexOfComponent_externalId)) || !(_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) || !(_db_cursor.isNull(_cursor_indexOfComponent_showCallToAction)) || !(_db_cursor.isNull(_cursor_indexOfComponent_autoplay)) || !(_db_cursor.isNull(_cursor_indexOfComponent_skipEpisodeDetailPage)) || !(_db_cursor.isNull(_cursor_indexOfComponent_title)) || !(_db_cursor.isNull(_cursor_indexOfComponent_description)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl))) {
                            final long _tmpId;
                            // getLong on a NULL column returns 0. In the case where only
                            // external_url is set, the id becomes 0 and the three flags read below
                            // all become false.
                            _tmpId = _db_cursor.getLong(_cursor_indexOfComponent_externalId);
                            final String _tmpRoute;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) {
                                _tmpRoute = null;
                            } else {
                                _tmpRoute = _db_cursor.getString(_cursor_indexOfComponent_externalRoute);
                            }
                            final boolean _tmpShowCallToAction;
                            final int _tmp_5;
                            // The three flags use the nonzero-is-true rule, so each NULL flag
                            // column becomes false inside a component that exists.
                            _tmp_5 = _db_cursor.getInt(_cursor_indexOfComponent_showCallToAction);
                            _tmpShowCallToAction = _tmp_5 != 0;
                            final boolean _tmpAutoplay;
                            final int _tmp_6;
                            _tmp_6 = _db_cursor.getInt(_cursor_indexOfComponent_autoplay);
                            _tmpAutoplay = _tmp_6 != 0;
                            final boolean _tmpSkipEpisodeDetailPage;
                            final int _tmp_7;
                            _tmp_7 = _db_cursor.getInt(_cursor_indexOfComponent_skipEpisodeDetailPage);
                            _tmpSkipEpisodeDetailPage = _tmp_7 != 0;
                            final String _tmpTitle;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_title)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _db_cursor.getString(_cursor_indexOfComponent_title);
                            }
                            final String _tmpDescription_1;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_description)) {
                                _tmpDescription_1 = null;
                            } else {
                                _tmpDescription_1 = _db_cursor.getString(_cursor_indexOfComponent_description);
                            }
                            final Image _tmpWebImage_1;
                            // The nested image is null only when all three external image columns
                            // are NULL. A single non-NULL URL, for example only the large one,
                            // gives an Image whose small and full URLs are null.
                            if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                _tmpWebImage_1 = null;
                            } else {
                                final String _tmpWebImage_smallUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) {
                                    _tmpWebImage_smallUrl_1 = null;
                                } else {
                                    _tmpWebImage_smallUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_smallUrl);
                                }
                                final String _tmpWebImage_largeUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) {
                                    _tmpWebImage_largeUrl_1 = null;
                                } else {
                                    _tmpWebImage_largeUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_largeUrl);
                                }
                                final String _tmpWebImage_fullUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                    _tmpWebImage_fullUrl_1 = null;
                                } else {
                                    _tmpWebImage_fullUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_fullUrl);
                                }
                                _tmpWebImage_1 = new Image(_tmpWebImage_smallUrl_1, _tmpWebImage_largeUrl_1, _tmpWebImage_fullUrl_1);
                            }
                            // The image goes sixth, before the title and description, which
                            // differs from the order the columns were read in.
                            _tmpExternal = new ExternalComponent(_tmpId, _tmpRoute, _tmpShowCallToAction, _tmpAutoplay, _tmpSkipEpisodeDetailPage, _tmpWebImage_1, _tmpTitle, _tmpDescription_1);
                        } else {
                            _tmpExternal = null;
                        }
                        // The duration comes first and hasDetails last. The two Images go to
                        // different places: the film's own Image is fifteenth, and the external
                        // one travels inside the ExternalComponent.
                        _result = new Film(_tmpDuration, _tmpCid, _tmpMid, _tmpProgramTitle, _tmpEpisodeTitle, _tmpDescription, _tmpPoster, _tmpLabel, _tmpSerie, _tmpExternalComponent, _tmpAdvisories, _tmpBroadcastAt, _tmpExternal, _tmpPrimaryAdvisory, _tmpWebImage,_tmpHasDetails);
                    } else {
                        _result = null;
                    }
                    // Returns the Film or null; the finally block below closes the cursor before
                    // the value reaches the caller.
                    return _result;
                } finally {
                    _db_cursor.close();
                }
            }
        }
    }

    // Reads every row of the query into a list of films
    public final ArrayList<Film> queryFilmList() {
        // Builds one Film per row, in cursor order, with the same column mapping as the
        // single-film branch of call. The case 1 and default branches are the same code, so kind 1
        // and kind 2 give equal lists for the same query, and an empty result gives an empty list,
        // never null.
        switch (kind) {
            case 1: {
                // No transaction is opened here; each row is mapped on its own, and the cursor is
                // closed in the finally block whether the loop ends or throws.
                final Cursor _db_cursor = DBUtil.query((RoomDatabase) dao.db, query, false);
                try {
                    // The same twenty-seven column names as the single-film read; a list query
                    // must select every one of them or this branch throws before the loop starts.
                    final int _cursor_indexOfWebImageId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "id");
                    final int _cursor_indexOfMediaId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "mid");;
                    final int _cursor_indexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "programTitle");;
                    final int _cursor_indexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "episodeTitle");
                    final int _cursor_indexOfDescription = CursorUtil.getColumnIndexOrThrow(_db_cursor, "description");
                    final int _cursor_indexOfPoster = CursorUtil.getColumnIndexOrThrow(_db_cursor, "imageId");
                    final int _cursor_indexOfDuration = CursorUtil.getColumnIndexOrThrow(_db_cursor, "duration");
                    final int _cursor_indexOfBroadcastAt = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcastsAt");
                    final int _cursor_indexOfExternalComponent = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcasters");
                    final int _cursor_indexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_db_cursor, "advisories");
                    final int _cursor_indexOfPrimaryAdvisory = CursorUtil.getColumnIndexOrThrow(_db_cursor, "ageRating");
                    final int _cursor_indexOfLabel = CursorUtil.getColumnIndexOrThrow(_db_cursor, "tipText");
                    final int _cursor_indexOfSerie = CursorUtil.getColumnIndexOrThrow(_db_cursor, "serie");
                    final int _cursor_indexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_db_cursor, "hasDetails");
                    final int _cursor_indexOfWebImage_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_small");
                    final int _cursor_indexOfWebImage_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_large");
                    final int _cursor_indexOfWebImage_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_full");
                    final int _cursor_indexOfComponent_externalId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_id");
                    final int _cursor_indexOfComponent_externalRoute = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_url");
                    final int _cursor_indexOfComponent_showCallToAction = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showCta");
                    final int _cursor_indexOfComponent_autoplay = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showPlayer");
                    final int _cursor_indexOfComponent_skipEpisodeDetailPage = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_skipVideoDetailPage");
                    final int _cursor_indexOfComponent_title = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_title");
                    final int _cursor_indexOfComponent_description = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_description");
                    final int _cursor_indexOfComponent_webImageExternal_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_small");
                    final int _cursor_indexOfComponent_webImageExternal_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_large");
                    final int _cursor_indexOfComponent_webImageExternal_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_full");
                    // getCount only sets the initial capacity. The list starts empty and ends with
                    // exactly one entry per row, so 12 rows give a list of size 12.
                    final ArrayList<Film> _result = new ArrayList<>(_db_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // and the loop body never runs for an empty cursor.
                    while (_db_cursor.moveToNext()) {
                        final Film _item;
                        final String _tmpCid;
                        if (_db_cursor.isNull(_cursor_indexOfWebImageId)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _db_cursor.getString(_cursor_indexOfWebImageId);
                        }
                        final String _tmpMid;
                        if (_db_cursor.isNull(_cursor_indexOfMediaId)) {
                            _tmpMid = null;
                        } else {
                            _tmpMid = _db_cursor.getString(_cursor_indexOfMediaId);
                        }
                        final String _tmpProgramTitle;
                        if (_db_cursor.isNull(_cursor_indexOfProgramTitle)) {
                            _tmpProgramTitle = null;
                        } else {
                            _tmpProgramTitle = _db_cursor.getString(_cursor_indexOfProgramTitle);
                        }
                        final String _tmpEpisodeTitle;
                        if (_db_cursor.isNull(_cursor_indexOfEpisodeTitle)) {
                            _tmpEpisodeTitle = null;
                        } else {
                            _tmpEpisodeTitle = _db_cursor.getString(_cursor_indexOfEpisodeTitle);
                        }
                        final String _tmpDescription;
                        if (_db_cursor.isNull(_cursor_indexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _db_cursor.getString(_cursor_indexOfDescription);
                        }
                        final String _tmpPoster;
                        if (_db_cursor.isNull(_cursor_indexOfPoster)) {
                            _tmpPoster = null;
                        } else {
                            _tmpPoster = _db_cursor.getString(_cursor_indexOfPoster);
                        }
                        final long _tmpDuration;
                        // A NULL duration reads as 0 through getLong, just as in the single-film
                        // read.
                        _tmpDuration = _db_cursor.getLong(_cursor_indexOfDuration);
                        final Date _tmpBroadcastAt;
                        final String _tmp;
                        if (_db_cursor.isNull(_cursor_indexOfBroadcastAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _db_cursor.getString(_cursor_indexOfBroadcastAt);
                        }
                        // The date text is parsed again for each row; a row with a NULL
                        // broadcastsAt passes null to stringToDate.
                        _tmpBroadcastAt = TypeConverter.stringToDate(_tmp);
                        final ArrayList<String> _tmpExternalComponent;
                        final String _tmp_1;
                        if (_db_cursor.isNull(_cursor_indexOfExternalComponent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _db_cursor.getString(_cursor_indexOfExternalComponent);
                        }
                        // Converts the broadcasters text of this row into the string list for the
                        // Film's tenth argument.
                        _tmpExternalComponent = TypeConverter.stringToStringArrayList(_tmp_1);
                        final ArrayList<AgeRating> _tmpAdvisories;
                        final String _tmp_2;
                        if (_db_cursor.isNull(_cursor_indexOfAdvisories)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _db_cursor.getString(_cursor_indexOfAdvisories);
                        }
                        // Converts the list of advisories and, two steps below, the single
                        // ageRating, each from its own column and with its own converter.
                        _tmpAdvisories = TypeConverter.stringToAdvisoryArrayList(_tmp_2);
                        final AgeRating _tmpPrimaryAdvisory;
                        final String _tmp_3;
                        if (_db_cursor.isNull(_cursor_indexOfPrimaryAdvisory)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _db_cursor.getString(_cursor_indexOfPrimaryAdvisory);
                        }
                        _tmpPrimaryAdvisory = TypeConverter.stringToAdvisory(_tmp_3);
                        final String _tmpLabel;
                        if (_db_cursor.isNull(_cursor_indexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _db_cursor.getString(_cursor_indexOfLabel);
                        }
                        final String _tmpSerie;
                        if (_db_cursor.isNull(_cursor_indexOfSerie)) {
                            _tmpSerie = null;
                        } else {
                            _tmpSerie = _db_cursor.getString(_cursor_indexOfSerie);
                        }
                        final boolean _tmpHasDetails;
                        final int _tmp_4;
                        _tmp_4 = _db_cursor.getInt(_cursor_indexOfHasDetails);
                        // A stored 1 gives true, while 0 or NULL gives false for hasDetails.
                        _tmpHasDetails = _tmp_4 != 0;
                        final String _tmpWebImage_smallUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_smallUrl)) {
                            _tmpWebImage_smallUrl = null;
                        } else {
                            _tmpWebImage_smallUrl = _db_cursor.getString(_cursor_indexOfWebImage_smallUrl);
                        }

                        final String _tmpWebImage_largeUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_largeUrl)) {
                            _tmpWebImage_largeUrl = null;
                        } else {
                            _tmpWebImage_largeUrl = _db_cursor.getString(_cursor_indexOfWebImage_largeUrl);
                        }
                        final String _tmpWebImage_fullUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_fullUrl)) {
                            _tmpWebImage_fullUrl = null;
                        } else {
                            _tmpWebImage_fullUrl = _db_cursor.getString(_cursor_indexOfWebImage_fullUrl);
                        }
                        // Each row gets its own Image object, even when all its URLs are null.
                        final Image _tmpWebImage = new Image(_tmpWebImage_smallUrl,_tmpWebImage_largeUrl,_tmpWebImage_fullUrl);
                        final ExternalComponent _tmpExternal;
                        // Checked per row: one non-NULL value among the ten external_ columns is
                        // enough to build an ExternalComponent for that row, and ten NULLs leave
                        // it null.
                        if (!(_db_cursor.isNull(_cursor_indexOfComponent_externalId)) || !(_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) || !(_db_cursor.isNull(_cursor_indexOfComponent_showCallToAction)) || !(_db_cursor.isNull(_cursor_indexOfComponent_autoplay)) || !(_db_cursor.isNull(_cursor_indexOfComponent_skipEpisodeDetailPage)) || !(_db_cursor.isNull(_cursor_indexOfComponent_title)) || !(_db_cursor.isNull(_cursor_indexOfComponent_description)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl))) {
                            final long _tmpId;
                            // The id defaults to 0 when external_id is NULL but another external
                            // column made the component exist.
                            _tmpId = _db_cursor.getLong(_cursor_indexOfComponent_externalId);
                            final String _tmpRoute;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) {
                                _tmpRoute = null;
                            } else {
                                _tmpRoute = _db_cursor.getString(_cursor_indexOfComponent_externalRoute);
                            }
                            final boolean _tmpShowCallToAction;
                            final int _tmp_5;
                            _tmp_5 = _db_cursor.getInt(_cursor_indexOfComponent_showCallToAction);
                            _tmpShowCallToAction = _tmp_5 != 0;
                            final boolean _tmpAutoplay;
                            final int _tmp_6;
                            _tmp_6 = _db_cursor.getInt(_cursor_indexOfComponent_autoplay);
                            _tmpAutoplay = _tmp_6 != 0;
                            final boolean _tmpSkipEpisodeDetailPage;
                            final int _tmp_7;
                            _tmp_7 = _db_cursor.getInt(_cursor_indexOfComponent_skipEpisodeDetailPage);
                            // The three flags use the nonzero-is-true rule, so a NULL column
                            // becomes false.
                            _tmpSkipEpisodeDetailPage = _tmp_7 != 0;
                            final String _tmpTitle;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_title)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _db_cursor.getString(_cursor_indexOfComponent_title);
                            }
                            final String _tmpDescription_1;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_description)) {
                                _tmpDescription_1 = null;
                            } else {
                                _tmpDescription_1 = _db_cursor.getString(_cursor_indexOfComponent_description);
                            }
                            final Image _tmpWebImage_1;
                            // The external Image is null only when all three external image
                            // columns are NULL for this row; otherwise it carries each URL or
                            // null.
                            if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                _tmpWebImage_1 = null;
                            } else {
                                final String _tmpWebImage_smallUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) {
                                    _tmpWebImage_smallUrl_1 = null;
                                } else {
                                    _tmpWebImage_smallUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_smallUrl);
                                }
                                final String _tmpWebImage_largeUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) {
                                    _tmpWebImage_largeUrl_1 = null;
                                } else {
                                    _tmpWebImage_largeUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_largeUrl);
                                }
                                final String _tmpWebImage_fullUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                    _tmpWebImage_fullUrl_1 = null;
                                } else {
                                    _tmpWebImage_fullUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_fullUrl);
                                }
                                _tmpWebImage_1 = new Image(_tmpWebImage_smallUrl_1,_tmpWebImage_largeUrl_1,_tmpWebImage_fullUrl_1);
                            }
                            // Same argument order as in the single-film read: id, route, the three
                            // flags, image, title, description.
                            _tmpExternal = new ExternalComponent(_tmpId,_tmpRoute,_tmpShowCallToAction,_tmpAutoplay,_tmpSkipEpisodeDetailPage,_tmpWebImage_1,_tmpTitle,_tmpDescription_1);
                        } else {
                            _tmpExternal = null;
                        }
                        // Same constructor call as in the single-film read, built fresh for every
                        // row.
                        _item = new Film(_tmpDuration,_tmpCid,_tmpMid,_tmpProgramTitle,_tmpEpisodeTitle,_tmpDescription,_tmpPoster,_tmpLabel,_tmpSerie,_tmpExternalComponent,_tmpAdvisories,_tmpBroadcastAt,_tmpExternal,_tmpPrimaryAdvisory,_tmpWebImage,_tmpHasDetails);
                        // Appends in cursor order, so the list keeps the query's row order.
                        _result.add(_item);
                    }
                    // Returns the filled list; the finally block below closes the cursor before
                    // the caller receives it.
                    return _result;
                } finally {
                    _db_cursor.close();
                }
            }
            // Reached by kind 2 through call, and by any kind other than 1 when queryFilmList is
            // called directly. It repeats the case 1 mapping line for line, so a change to one
            // branch has to be made in the other as well.
            default: {
                // Same query call as case 1, again with no transaction and no requested cursor
                // copy.
                final Cursor _db_cursor = DBUtil.query((RoomDatabase) dao.db, query, false);
                try {
                    // These indexes must match the names used in case 1; every one of the
                    // twenty-seven columns is required here too.
                    final int _cursor_indexOfWebImageId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "id");
                    final int _cursor_indexOfMediaId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "mid");;
                    final int _cursor_indexOfProgramTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "programTitle");;
                    final int _cursor_indexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_db_cursor, "episodeTitle");
                    final int _cursor_indexOfDescription = CursorUtil.getColumnIndexOrThrow(_db_cursor, "description");
                    final int _cursor_indexOfPoster = CursorUtil.getColumnIndexOrThrow(_db_cursor, "imageId");
                    final int _cursor_indexOfDuration = CursorUtil.getColumnIndexOrThrow(_db_cursor, "duration");
                    final int _cursor_indexOfBroadcastAt = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcastsAt");
                    final int _cursor_indexOfExternalComponent = CursorUtil.getColumnIndexOrThrow(_db_cursor, "broadcasters");
                    final int _cursor_indexOfAdvisories = CursorUtil.getColumnIndexOrThrow(_db_cursor, "advisories");
                    final int _cursor_indexOfPrimaryAdvisory = CursorUtil.getColumnIndexOrThrow(_db_cursor, "ageRating");
                    final int _cursor_indexOfLabel = CursorUtil.getColumnIndexOrThrow(_db_cursor, "tipText");
                    final int _cursor_indexOfSerie = CursorUtil.getColumnIndexOrThrow(_db_cursor, "serie");
                    final int _cursor_indexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_db_cursor, "hasDetails");
                    final int _cursor_indexOfWebImage_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_small");
                    final int _cursor_indexOfWebImage_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_large");
                    final int _cursor_indexOfWebImage_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "image_full");
                    final int _cursor_indexOfComponent_externalId = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_id");
                    final int _cursor_indexOfComponent_externalRoute = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_url");
                    final int _cursor_indexOfComponent_showCallToAction = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showCta");
                    final int _cursor_indexOfComponent_autoplay = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_showPlayer");
                    final int _cursor_indexOfComponent_skipEpisodeDetailPage = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_skipVideoDetailPage");
                    final int _cursor_indexOfComponent_title = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_title");
                    final int _cursor_indexOfComponent_description = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_description");
                    final int _cursor_indexOfComponent_webImageExternal_smallUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_small");
                    final int _cursor_indexOfComponent_webImageExternal_largeUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_large");
                    final int _cursor_indexOfComponent_webImageExternal_fullUrl = CursorUtil.getColumnIndexOrThrow(_db_cursor, "external_image_full");
                    // The initial capacity comes from the row count; an empty cursor gives an
                    // empty list that the loop never adds to.
                    final ArrayList<Film> _result = new ArrayList<>(_db_cursor.getCount());
                    // Each pass of the loop builds one Film from the current row; the rows are not
                    // grouped or filtered.
                    while (_db_cursor.moveToNext()) {
                        final Film _item;
                        final String _tmpCid;
                        if (_db_cursor.isNull(_cursor_indexOfWebImageId)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _db_cursor.getString(_cursor_indexOfWebImageId);
                        }
                        final String _tmpMid;
                        if (_db_cursor.isNull(_cursor_indexOfMediaId)) {
                            _tmpMid = null;
                        } else {
                            _tmpMid = _db_cursor.getString(_cursor_indexOfMediaId);
                        }
                        final String _tmpProgramTitle;
                        if (_db_cursor.isNull(_cursor_indexOfProgramTitle)) {
                            _tmpProgramTitle = null;
                        } else {
                            _tmpProgramTitle = _db_cursor.getString(_cursor_indexOfProgramTitle);
                        }
                        final String _tmpEpisodeTitle;
                        if (_db_cursor.isNull(_cursor_indexOfEpisodeTitle)) {
                            _tmpEpisodeTitle = null;
                        } else {
                            _tmpEpisodeTitle = _db_cursor.getString(_cursor_indexOfEpisodeTitle);
                        }
                        final String _tmpDescription;
                        if (_db_cursor.isNull(_cursor_indexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _db_cursor.getString(_cursor_indexOfDescription);
                        }
                        final String _tmpPoster;
                        if (_db_cursor.isNull(_cursor_indexOfPoster)) {
                            _tmpPoster = null;
                        } else {
                            _tmpPoster = _db_cursor.getString(_cursor_indexOfPoster);
                        }
                        final long _tmpDuration;
                        // getLong on a NULL duration yields 0 for this row.
                        _tmpDuration = _db_cursor.getLong(_cursor_indexOfDuration);
                        final Date _tmpBroadcastAt;
                        final String _tmp;
                        if (_db_cursor.isNull(_cursor_indexOfBroadcastAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _db_cursor.getString(_cursor_indexOfBroadcastAt);
                        }
                        // broadcastsAt text goes through stringToDate, and a NULL column reaches
                        // the converter as null.
                        _tmpBroadcastAt = TypeConverter.stringToDate(_tmp);
                        final ArrayList<String> _tmpExternalComponent;
                        final String _tmp_1;
                        if (_db_cursor.isNull(_cursor_indexOfExternalComponent)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _db_cursor.getString(_cursor_indexOfExternalComponent);
                        }
                        // The broadcasters text becomes the string list passed to Film under the
                        // name _tmpExternalComponent.
                        _tmpExternalComponent = TypeConverter.stringToStringArrayList(_tmp_1);
                        final ArrayList<AgeRating> _tmpAdvisories;
                        final String _tmp_2;
                        if (_db_cursor.isNull(_cursor_indexOfAdvisories)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _db_cursor.getString(_cursor_indexOfAdvisories);
                        }
                        _tmpAdvisories = TypeConverter.stringToAdvisoryArrayList(_tmp_2);
                        final AgeRating _tmpPrimaryAdvisory;
                        final String _tmp_3;
                        if (_db_cursor.isNull(_cursor_indexOfPrimaryAdvisory)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _db_cursor.getString(_cursor_indexOfPrimaryAdvisory);
                        }
                        // A single rating from ageRating, converted separately from the advisories
                        // list above it.
                        _tmpPrimaryAdvisory = TypeConverter.stringToAdvisory(_tmp_3);
                        final String _tmpLabel;
                        if (_db_cursor.isNull(_cursor_indexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _db_cursor.getString(_cursor_indexOfLabel);
                        }
                        final String _tmpSerie;
                        if (_db_cursor.isNull(_cursor_indexOfSerie)) {
                            _tmpSerie = null;
                        } else {
                            _tmpSerie = _db_cursor.getString(_cursor_indexOfSerie);
                        }
                        final boolean _tmpHasDetails;
                        final int _tmp_4;
                        _tmp_4 = _db_cursor.getInt(_cursor_indexOfHasDetails);
                        // A stored 1 gives true, while 0 or NULL gives false for hasDetails.
                        _tmpHasDetails = _tmp_4 != 0;
                        final String _tmpWebImage_smallUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_smallUrl)) {
                            _tmpWebImage_smallUrl = null;
                        } else {
                            _tmpWebImage_smallUrl = _db_cursor.getString(_cursor_indexOfWebImage_smallUrl);
                        }

                        final String _tmpWebImage_largeUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_largeUrl)) {
                            _tmpWebImage_largeUrl = null;
                        } else {
                            _tmpWebImage_largeUrl = _db_cursor.getString(_cursor_indexOfWebImage_largeUrl);
                        }
                        final String _tmpWebImage_fullUrl;
                        if (_db_cursor.isNull(_cursor_indexOfWebImage_fullUrl)) {
                            _tmpWebImage_fullUrl = null;
                        } else {
                            _tmpWebImage_fullUrl = _db_cursor.getString(_cursor_indexOfWebImage_fullUrl);
                        }
                        // The film's Image is built even when all three image_ columns are NULL.
                        final Image _tmpWebImage = new Image(_tmpWebImage_smallUrl,_tmpWebImage_largeUrl,_tmpWebImage_fullUrl);
                        final ExternalComponent _tmpExternal;
                        // One non-NULL value among the ten external_ columns makes this row's
                        // ExternalComponent; with all ten NULL, it stays null.
                        if (!(_db_cursor.isNull(_cursor_indexOfComponent_externalId)) || !(_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) || !(_db_cursor.isNull(_cursor_indexOfComponent_showCallToAction)) || !(_db_cursor.isNull(_cursor_indexOfComponent_autoplay)) || !(_db_cursor.isNull(_cursor_indexOfComponent_skipEpisodeDetailPage)) || !(_db_cursor.isNull(_cursor_indexOfComponent_title)) || !(_db_cursor.isNull(_cursor_indexOfComponent_description)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) || !(_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl))) {
                            final long _tmpId;
                            // A NULL external_id becomes 0 when the component exists because of
                            // another column, and the flags below become false in the same way.
                            _tmpId = _db_cursor.getLong(_cursor_indexOfComponent_externalId);
                            final String _tmpRoute;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_externalRoute)) {
                                _tmpRoute = null;
                            } else {
                                _tmpRoute = _db_cursor.getString(_cursor_indexOfComponent_externalRoute);
                            }
                            final boolean _tmpShowCallToAction;
                            final int _tmp_5;
                            _tmp_5 = _db_cursor.getInt(_cursor_indexOfComponent_showCallToAction);
                            _tmpShowCallToAction = _tmp_5 != 0;
                            final boolean _tmpAutoplay;
                            final int _tmp_6;
                            _tmp_6 = _db_cursor.getInt(_cursor_indexOfComponent_autoplay);
                            _tmpAutoplay = _tmp_6 != 0;
                            final boolean _tmpSkipEpisodeDetailPage;
                            final int _tmp_7;
                            _tmp_7 = _db_cursor.getInt(_cursor_indexOfComponent_skipEpisodeDetailPage);
                            _tmpSkipEpisodeDetailPage = _tmp_7 != 0;
                            final String _tmpTitle;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_title)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _db_cursor.getString(_cursor_indexOfComponent_title);
                            }
                            final String _tmpDescription_1;
                            if (_db_cursor.isNull(_cursor_indexOfComponent_description)) {
                                _tmpDescription_1 = null;
                            } else {
                                _tmpDescription_1 = _db_cursor.getString(_cursor_indexOfComponent_description);
                            }
                            final Image _tmpWebImage_1;
                            // The external Image is null only if all three external image URLs are
                            // NULL; a single URL is enough to build it.
                            if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl) && _db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                _tmpWebImage_1 = null;
                            } else {
                                final String _tmpWebImage_smallUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_smallUrl)) {
                                    _tmpWebImage_smallUrl_1 = null;
                                } else {
                                    _tmpWebImage_smallUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_smallUrl);
                                }
                                final String _tmpWebImage_largeUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_largeUrl)) {
                                    _tmpWebImage_largeUrl_1 = null;
                                } else {
                                    _tmpWebImage_largeUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_largeUrl);
                                }
                                final String _tmpWebImage_fullUrl_1;
                                if (_db_cursor.isNull(_cursor_indexOfComponent_webImageExternal_fullUrl)) {
                                    _tmpWebImage_fullUrl_1 = null;
                                } else {
                                    _tmpWebImage_fullUrl_1 = _db_cursor.getString(_cursor_indexOfComponent_webImageExternal_fullUrl);
                                }
                                _tmpWebImage_1 = new Image(_tmpWebImage_smallUrl_1,_tmpWebImage_largeUrl_1,_tmpWebImage_fullUrl_1);
                            }
                            // The component takes its image sixth, ahead of the title and
                            // description.
                            _tmpExternal = new ExternalComponent(_tmpId,_tmpRoute,_tmpShowCallToAction,_tmpAutoplay,_tmpSkipEpisodeDetailPage,_tmpWebImage_1,_tmpTitle,_tmpDescription_1);
                        } else {
                            _tmpExternal = null;
                        }
                        // Same Film argument order as the other two film reads; a change to the
                        // Film constructor has to be matched in all three places.
                        _item = new Film(_tmpDuration,_tmpCid,_tmpMid,_tmpProgramTitle,_tmpEpisodeTitle,_tmpDescription,_tmpPoster,_tmpLabel,_tmpSerie,_tmpExternalComponent,_tmpAdvisories,_tmpBroadcastAt,_tmpExternal,_tmpPrimaryAdvisory,_tmpWebImage,_tmpHasDetails);
                        // Rows are added in cursor order, one Film per row.
                        _result.add(_item);
                    }
                    // The list is returned after the last row; its size equals the number of rows
                    // the query produced.
                    return _result;
                } finally {
                    // Closes the cursor whether the loop ends normally or a converter or column
                    // read throws.
                    _db_cursor.close();
                }
            }
        }
    }
}
