/*
 * Runs a prepared Room query against the database held by a WatchHistoryDao and maps its rows to
 * WatchHistory records. For kind 0 it returns all rows as a list; for any other kind it returns
 * the first row alone, or null when the result is empty. Column indexes are resolved by name once
 * per call. The content type is translated through the DAO's toWatchType helper, the completed
 * integer becomes a boolean, and the three image columns are combined into one Image. The cursor
 * is closed in a finally block, and the query is released only in finalize().
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.broadcast.WatchHistory;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import app.watch.WatchType;
import nl.renrivik.entity.type.Image;

/**
 * Implements the raw Callable, so call() returns Object: a List of WatchHistory for kind 0,
 * otherwise a single WatchHistory or null, which the caller must cast.
 */
final public class WatchHistoryQuery implements Callable {
    /**
     * Executed on every call() without rebinding, so any arguments must already be in place before
     * call() runs.
     */
    public final RoomSQLiteQuery query;

    /**
     * Used in two ways: its database field supplies the connection, and it is passed into
     * toWatchType for every row that is read.
     */
    public final WatchHistoryDao dao;

    // 0 reads every row into a list, any other value reads only the first row
    public final int kind;

    /**
     * Stores the values unchecked; a null dao or query surfaces only when call() or finalize()
     * uses it.
     */
    public WatchHistoryQuery(WatchHistoryDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Invoked by the garbage collector; both branches release the query identically, returning it
     * to Room's pool, so the instance must not be called afterwards.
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
     * default is written before case 0, but switch order does not matter: only kind 0 takes the
     * list branch and every other value takes the single-row one.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                // The false argument keeps Room from copying the cursor into memory, so values are
                // read from the live cursor.
                final Cursor _cursor = DBUtil.query((RoomDatabase) this.dao.database, this.query, false);

                try {
                    // All thirteen columns must be present in the result; getColumnIndexOrThrow
                    // throws IllegalArgumentException for a missing one, and the finally block
                    // still closes the cursor.
                    final int columnIndex$idOne = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int columnIndex$midOne = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int columnIndex$seriesIdOne = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
                    final int columnIndex$contentTypeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    final int columnIndex$programTitleOne = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
                    final int columnIndex$episodeTitleOne = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
                    final int columnIndex$currentPositionOne = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPosition");
                    final int columnIndex$durationOne = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int columnIndex$lastUpdatedOne = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
                    final int columnIndex$completedOne = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int columnIndex$image$smallOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
                    final int columnIndex$image$largeOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
                    final int columnIndex$image$fullOne = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");

                    final WatchHistory _result;

                    // An empty result makes moveToFirst return false and the method returns null;
                    // rows beyond the first are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _idOne;

                        if (_cursor.isNull(columnIndex$idOne)) {
                            _idOne = null;
                        } else {
                            _idOne = _cursor.getString(columnIndex$idOne);
                        }

                        final String _midOne;

                        if (_cursor.isNull(columnIndex$midOne)) {
                            _midOne = null;
                        } else {
                            _midOne = _cursor.getString(columnIndex$midOne);
                        }

                        final String _seriesIdOne;

                        if (_cursor.isNull(columnIndex$seriesIdOne)) {
                            _seriesIdOne = null;
                        } else {
                            _seriesIdOne = _cursor.getString(columnIndex$seriesIdOne);
                        }

                        final WatchType _typeOne;

                        // contentType is read without an isNull check and passed, with the DAO, to
                        // toWatchType, so how a NULL or unknown type is handled is decided there.
                        _typeOne = WatchHistoryDao.toWatchType(this.dao, _cursor.getString(columnIndex$contentTypeOne));

                        final String _programTitleOne;

                        if (_cursor.isNull(columnIndex$programTitleOne)) {
                            _programTitleOne = null;
                        } else {
                            _programTitleOne = _cursor.getString(columnIndex$programTitleOne);
                        }

                        final String _episodeTitleOne;

                        if (_cursor.isNull(columnIndex$episodeTitleOne)) {
                            _episodeTitleOne = null;
                        } else {
                            _episodeTitleOne = _cursor.getString(columnIndex$episodeTitleOne);
                        }

                        // Position, duration and last-update time are plain longs with no null
                        // checks; a NULL reads as 0.
                        final long _positionOne = _cursor.getLong(columnIndex$currentPositionOne);
                        final long _durationOne = _cursor.getLong(columnIndex$durationOne);
                        final long _lastUpdatedOne = _cursor.getLong(columnIndex$lastUpdatedOne);
                        final boolean _isCompletedOne;

                        final int _tmp;

                        _tmp = _cursor.getInt(columnIndex$completedOne);

                        // SQLite has no boolean type, so the flag is stored as an integer: 1 gives
                        // true, 0 gives false, and any other nonzero value such as 2 also gives
                        // true. A NULL reads as 0 and therefore becomes false.
                        _isCompletedOne = _tmp != 0;

                        final String _smallOne;

                        if (_cursor.isNull(columnIndex$image$smallOne)) {
                            _smallOne = null;
                        } else {
                            _smallOne = _cursor.getString(columnIndex$image$smallOne);
                        }

                        final String _largeOne;

                        if (_cursor.isNull(columnIndex$image$largeOne)) {
                            _largeOne = null;
                        } else {
                            _largeOne = _cursor.getString(columnIndex$image$largeOne);
                        }

                        final String _fullOne;

                        if (_cursor.isNull(columnIndex$image$fullOne)) {
                            _fullOne = null;
                        } else {
                            _fullOne = _cursor.getString(columnIndex$image$fullOne);
                        }

                        // An Image is created even when all three parts are NULL, so the record's
                        // image is never null from this query.
                        final Image _imageOne = new Image(_smallOne, _largeOne, _fullOne);

                        // Arguments follow the WatchHistory constructor, where the image precedes
                        // the completed flag, not the column order; the list branch must stay in
                        // step.
                        _result = new WatchHistory(_idOne, _midOne, _seriesIdOne, _typeOne, _programTitleOne, _episodeTitleOne, _positionOne, _durationOne, _lastUpdatedOne, _imageOne, _isCompletedOne);
                    } else {
                        _result = null;
                    }

                    final WatchHistory _result2 = _result;

                    return _result2;
                } finally {
                    // Runs on return and on exception alike, so the single-row branch always
                    // closes its cursor.
                    _cursor.close();
                }
            }

            case 0: {
                // The list branch opens a separate cursor and repeats the lookups, since the
                // branches share no state.
                final Cursor _cursor = DBUtil.query((RoomDatabase) this.dao.database, this.query, false);

                try {
                    final int columnIndex$id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int columnIndex$mid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
                    final int columnIndex$seriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
                    final int columnIndex$contentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                    final int columnIndex$programTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "programTitle");
                    final int columnIndex$episodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
                    final int columnIndex$currentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPosition");
                    final int columnIndex$duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int columnIndex$lastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
                    final int columnIndex$completed = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
                    final int columnIndex$image$small = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
                    final int columnIndex$image$large = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
                    final int columnIndex$image$full = CursorUtil.getColumnIndexOrThrow(_cursor, "image_full");

                    // Presized to the row count; zero rows gives an empty list, never null.
                    final List<WatchHistory> _result = new ArrayList<WatchHistory>(_cursor.getCount());

                    // The cursor starts before the first row, so every row is visited once, in
                    // query order.
                    while (_cursor.moveToNext()) {
                        final WatchHistory _item;
                        final String _id;

                        if (_cursor.isNull(columnIndex$id)) {
                            _id = null;
                        } else {
                            _id = _cursor.getString(columnIndex$id);
                        }

                        final String _mid;

                        if (_cursor.isNull(columnIndex$mid)) {
                            _mid = null;
                        } else {
                            _mid = _cursor.getString(columnIndex$mid);
                        }

                        final String _seriesId;

                        if (_cursor.isNull(columnIndex$seriesId)) {
                            _seriesId = null;
                        } else {
                            _seriesId = _cursor.getString(columnIndex$seriesId);
                        }

                        final WatchType _type;

                        // The same toWatchType translation as the single-row branch is applied per
                        // row, so each record's type follows the DAO's mapping.
                        _type = WatchHistoryDao.toWatchType(this.dao, _cursor.getString(columnIndex$contentType));

                        final String _programTitle;

                        if (_cursor.isNull(columnIndex$programTitle)) {
                            _programTitle = null;
                        } else {
                            _programTitle = _cursor.getString(columnIndex$programTitle);
                        }

                        final String _episodeTitle;

                        if (_cursor.isNull(columnIndex$episodeTitle)) {
                            _episodeTitle = null;
                        } else {
                            _episodeTitle = _cursor.getString(columnIndex$episodeTitle);
                        }

                        final long _position = _cursor.getLong(columnIndex$currentPosition);
                        final long _duration = _cursor.getLong(columnIndex$duration);
                        final long _lastUpdated = _cursor.getLong(columnIndex$lastUpdated);
                        final boolean _isCompleted;

                        final int _tmp;

                        _tmp = _cursor.getInt(columnIndex$completed);

                        // Same conversion as above: any nonzero integer is true, and 0 or NULL is
                        // false.
                        _isCompleted = _tmp != 0;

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

                        // Argument order matches the single-row branch; a constructor change has
                        // to be applied in both places.
                        _item = new WatchHistory(_id, _mid, _seriesId, _type, _programTitle, _episodeTitle, _position, _duration, _lastUpdated, _image, _isCompleted);
                        _result.add(_item);
                    }

                    final List<WatchHistory> _result2 = _result;

                    return _result2;
                } finally {
                    // Closes the cursor after the whole list has been built or after any failure
                    // partway through it.
                    _cursor.close();
                }
            }
        }
    }
}
