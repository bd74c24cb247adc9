/*
 * Runs one prepared Room query on the DAO's database and turns its cursor rows into series or
 * episode objects, with the mapping picked by an integer kind. call sends kind 0 to a single
 * series with its episode list, kind 1 to a single episode, kind 2 to a list of episodes, and
 * every other kind to a list of series with episode lists. Each mapping opens a transaction and
 * looks up column indexes by name. It converts stored strings through TypeConverter and marks the
 * transaction successful only after all wanted rows are mapped, closing the cursor before the
 * transaction ends. The series paths walk the cursor twice: first to gather ids into a map handed
 * to dao.loadEpisodes, then to build objects that carry the lists from that map.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.AgeRating;
import app.model.ProgramType;
import app.broadcast.ExternalComponent;
import app.broadcast.Series;
import app.broadcast.SeriesEpisode;
import app.database.relation.SeriesWithEpisodes;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * Runs a prepared query inside a transaction and maps the resulting rows.
 * {@code kind} selects which query and which result shape is produced.
 */
public final class QueryCallable implements Callable {
    /**
     * Dispatch code read by both call and fetchList; any value other than 0, 1 or 2 falls into the
     * default branches and behaves like 3, so kind 7 also yields a list of series with episode
     * lists.
     */
    public final int kind;
    /**
     * Supplies the database for every transaction and loadEpisodes, which the series mappings call
     * between their two passes over the cursor.
     */
    public final SeriesEpisodeDao dao;
    /**
     * Run by whichever mapping method call picks, possibly more than once, and released only in
     * finalize, so it must stay usable for as long as this callable may be called.
     */
    public final RoomSQLiteQuery query;

    /**
     * Every branch, default included, does the same release, so kind has no effect here; the
     * release happens when the garbage collector finalizes this object, not at the end of each
     * call.
     */
    @Override
    public final void finalize() {
        switch (kind) {
            case 0: query.release(); break;
            case 1: query.release(); break;
            case 2: query.release(); break;
            case 3: query.release(); break;
            default: query.release(); break;
        }
    }

    /**
     * Kinds 0 and 1 return a single object, or null when the query yields no row; all other kinds
     * return an ArrayList. For example, kind 2 reaches episodes through fetchList, and kind 3
     * reaches queryList the same way.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0: return firstSeriesWithEpisodes();
            case 1: return episodeById();
            case 2: return fetchList();
            case 3: return fetchList();
            default: return fetchList();
        }
    }

    /**
     * Public list entry point: kind 2 yields episodes, and anything else yields series with
     * episode lists, including 0 and 1 if this is called directly instead of through call.
     */
    public final ArrayList fetchList() {
        switch (kind) {
            case 2: return episodes();
            case 3: return queryList();
            default: return queryList();
        }
    }

    /**
     * Maps every row, in cursor order, to a SeriesWithEpisodes inside one transaction; an empty
     * cursor gives an empty list, and an exception anywhere skips setTransactionSuccessful, so
     * endTransaction does not commit.
     */
    private ArrayList<SeriesWithEpisodes> queryList() {
        final RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            // Opened inside the transaction so both passes and loadEpisodes run within it; the
            // inner finally closes the cursor before the outer finally ends the transaction.
            final Cursor cursor = DBUtil.query(database, query, true);
            try {
                // Indexes are looked up once, before any row is read; getColumnIndexOrThrow makes
                // a column absent from the query fail here rather than on every row.
                final var id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final var mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                final var title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final var description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final var broadcasters = CursorUtil.getColumnIndexOrThrow(cursor, "broadcasters");
                final var indexCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "indexCharacter");
                final var mostRecentEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "mostRecentEpisodeId");
                final var hasDetails = CursorUtil.getColumnIndexOrThrow(cursor, "hasDetails");
                final var tipText = CursorUtil.getColumnIndexOrThrow(cursor, "tipText");
                // The program type lives in the column named type, so the variable and column
                // names differ.
                final var programType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                // The three image columns hold the parts of one Image and are put back together
                // for each row below.
                final var imageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                final var imageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                final var imageFull = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");

                // Keyed by series id; each value is the list that is later attached to every row
                // carrying that id.
                final var datamap = new ArrayMap<String, ArrayList<SeriesEpisode>>();

                // collect every series id so the related episodes can be loaded in one pass
                while (cursor.moveToNext()) {
                    final String _key = cursor.getString(id);
                    // A repeated id keeps the list made for its first row, so rows with the same
                    // id share one list instance; for example, rows with ids a, b, a leave two
                    // entries in the map.
                    final ArrayList<SeriesEpisode> _realmOrDefaultValue = datamap.getOrDefault(_key, null);
                    if (_realmOrDefaultValue == null) {
                        final ArrayList<SeriesEpisode> _newRealm = new ArrayList<>();
                        datamap.put(_key, _newRealm);
                    }
                }

                // Rewinds to before the first row; without this the next moveToNext loop would
                // start past the end and the result would be empty.
                cursor.moveToPosition(-1);

                // Called only after the map holds every id and before any object is built, so the
                // lists attached below are the same instances loadEpisodes received.
                dao.loadEpisodes(datamap);

                // Capacity is the row count, since the loop adds exactly one entry per row.
                final var result = new ArrayList<SeriesWithEpisodes>(cursor.getCount());

                while (cursor.moveToNext()) {
                    // Each nullable text column is checked with isNull first, so a SQL NULL
                    // becomes a Java null.
                    final String _id = cursor.isNull(id) ? null : cursor.getString(id);
                    final String _mid = cursor.isNull(mid) ? null : cursor.getString(mid);
                    final String _title = cursor.isNull(title) ? null : cursor.getString(title);
                    final String _description = cursor.isNull(description) ? null : cursor.getString(description);
                    // The broadcasters list is kept as one stored string and expanded by
                    // TypeConverter; a NULL column passes null into the converter.
                    final ArrayList<String> _broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcasters) ? null : cursor.getString(broadcasters));
                    final String _indexCharacter = cursor.isNull(indexCharacter) ? null : cursor.getString(indexCharacter);
                    final String _mostRecentEpisodeId = cursor.isNull(mostRecentEpisodeId) ? null : cursor.getString(mostRecentEpisodeId);
                    // Any nonzero integer counts as true: 1 gives true, 0 gives false.
                    final boolean _hasDetails = cursor.getInt(hasDetails) != 0;
                    final String _tipText = cursor.isNull(tipText) ? null : cursor.getString(tipText);
                    final ProgramType _programType = TypeConverter.stringToSeriesType(cursor.isNull(programType) ? null : cursor.getString(programType));

                    final String _small = cursor.isNull(imageSmall) ? null : cursor.getString(imageSmall);
                    final String _large = cursor.isNull(imageLarge) ? null : cursor.getString(imageLarge);
                    final String _full = cursor.isNull(imageFull) ? null : cursor.getString(imageFull);
                    // An Image is built for every row, even when all three columns are NULL, which
                    // gives Image(null, null, null); the external image in the episode mappings
                    // behaves differently.
                    final Image _image = new Image(_small, _large, _full);

                    final Series _item = new Series(_id, _mid, _title, _description, _image, _broadcasters, _indexCharacter, _mostRecentEpisodeId, _hasDetails, _tipText, _programType);

                    // The key is read exactly as in the first pass, so it finds the map entry
                    // created for this row.
                    final String _key = cursor.getString(id);
                    ArrayList<SeriesEpisode> _relation = datamap.getOrDefault(_key, null);
                    // Keeps the relation non-null if this id has no entry in the map.
                    if (_relation == null)
                        _relation = new ArrayList<>();

                    result.add(new SeriesWithEpisodes(_item, _relation));
                }

                // Reached only after every row mapped without an exception; endTransaction then
                // commits instead of rolling back.
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same two-pass mapping as queryList, but only the first row becomes a result; ids from all
     * rows are still gathered and passed to loadEpisodes. Returns null when the query yields no
     * row, after still committing the transaction.
     */
    private SeriesWithEpisodes firstSeriesWithEpisodes() {
        final RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database, query, true);
            try {
                final var id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final var mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                final var title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final var description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final var broadcasters = CursorUtil.getColumnIndexOrThrow(cursor, "broadcasters");
                final var indexCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "indexCharacter");
                final var mostRecentEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "mostRecentEpisodeId");
                final var hasDetails = CursorUtil.getColumnIndexOrThrow(cursor, "hasDetails");
                final var tipText = CursorUtil.getColumnIndexOrThrow(cursor, "tipText");
                final var programType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                final var imageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                final var imageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                final var imageFull = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");

                final var datamap = new ArrayMap<String, ArrayList<SeriesEpisode>>();

                // collect every series id so the related episodes can be loaded in one pass
                while (cursor.moveToNext()) {
                    final String _key = cursor.getString(id);
                    final ArrayList<SeriesEpisode> _realmOrDefaultValue = datamap.getOrDefault(_key, null);
                    if (_realmOrDefaultValue == null) {
                        final ArrayList<SeriesEpisode> _newRealm = new ArrayList<>();
                        datamap.put(_key, _newRealm);
                    }
                }

                cursor.moveToPosition(-1);

                dao.loadEpisodes(datamap);

                SeriesWithEpisodes _result = null;
                // moveToFirst positions on row 0 whatever the current position is; when the cursor
                // is empty it returns false and _result stays null.
                if (cursor.moveToFirst()) {
                    final String _id = cursor.isNull(id) ? null : cursor.getString(id);
                    final String _mid = cursor.isNull(mid) ? null : cursor.getString(mid);
                    final String _title = cursor.isNull(title) ? null : cursor.getString(title);
                    final String _description = cursor.isNull(description) ? null : cursor.getString(description);
                    final ArrayList<String> _broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcasters) ? null : cursor.getString(broadcasters));
                    final String _indexCharacter = cursor.isNull(indexCharacter) ? null : cursor.getString(indexCharacter);
                    final String _mostRecentEpisodeId = cursor.isNull(mostRecentEpisodeId) ? null : cursor.getString(mostRecentEpisodeId);
                    final boolean _hasDetails = cursor.getInt(hasDetails) != 0;
                    final String _tipText = cursor.isNull(tipText) ? null : cursor.getString(tipText);
                    final ProgramType _programType = TypeConverter.stringToSeriesType(cursor.isNull(programType) ? null : cursor.getString(programType));

                    final String _small = cursor.isNull(imageSmall) ? null : cursor.getString(imageSmall);
                    final String _large = cursor.isNull(imageLarge) ? null : cursor.getString(imageLarge);
                    final String _full = cursor.isNull(imageFull) ? null : cursor.getString(imageFull);
                    final Image _image = new Image(_small, _large, _full);

                    final Series _item = new Series(_id, _mid, _title, _description, _image, _broadcasters, _indexCharacter, _mostRecentEpisodeId, _hasDetails, _tipText, _programType);

                    final String _key = cursor.getString(id);
                    ArrayList<SeriesEpisode> _relation = datamap.getOrDefault(_key, null);
                    if (_relation == null)
                        _relation = new ArrayList<>();

                    // Rows after the first are never read in this pass, although their ids were
                    // gathered into the map.
                    _result = new SeriesWithEpisodes(_item, _relation);
                }

                database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Maps every row to a SeriesEpisode in one pass with no relation loading; an empty cursor
     * gives an empty list.
     */
    private ArrayList<SeriesEpisode> episodes() {
        final RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database, query, false);
            try {
                final var id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final var mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                final var seriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                final var episodeTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episodeTitle");
                final var programTitle = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                final var description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final var imageId = CursorUtil.getColumnIndexOrThrow(cursor, "imageId");
                final var duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final var broadcastsAt = CursorUtil.getColumnIndexOrThrow(cursor, "broadcastsAt");
                final var broadcasters = CursorUtil.getColumnIndexOrThrow(cursor, "broadcasters");
                final var advisories = CursorUtil.getColumnIndexOrThrow(cursor, "advisories");
                final var ageRating = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
                final var tipText = CursorUtil.getColumnIndexOrThrow(cursor, "tipText");
                final var hasDetails = CursorUtil.getColumnIndexOrThrow(cursor, "hasDetails");

                final var imageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                final var imageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                final var imageFull = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");

                // Columns of the embedded external component carry an external_ prefix; the
                // variable external holds the index of external_id.
                final var external = CursorUtil.getColumnIndexOrThrow(cursor, "external_id");
                final var externalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "external_url");
                final var externalShowCta = CursorUtil.getColumnIndexOrThrow(cursor, "external_showCta");
                final var externalShowPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "external_showPlayer");
                final var externalSkipVideoDetailPage = CursorUtil.getColumnIndexOrThrow(cursor, "external_skipVideoDetailPage");
                final var externalTitle = CursorUtil.getColumnIndexOrThrow(cursor, "external_title");
                final var externalDescription = CursorUtil.getColumnIndexOrThrow(cursor, "external_description");
                // The external component's own image columns carry both prefixes, external_ and
                // then image_.
                final var externalImageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_small");
                final var externalImageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_large");
                final var externalImageFull = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_full");

                // Capacity is the row count, since each row adds exactly one episode.
                final var result = new ArrayList<SeriesEpisode>(cursor.getCount());

                while (cursor.moveToNext()) {
                    final String _id = cursor.isNull(id) ? null : cursor.getString(id);
                    final String _mid = cursor.isNull(mid) ? null : cursor.getString(mid);
                    final String _seriesId = cursor.isNull(seriesId) ? null : cursor.getString(seriesId);
                    final String _episodeTitle = cursor.isNull(episodeTitle) ? null : cursor.getString(episodeTitle);
                    final String _programTitle = cursor.isNull(programTitle) ? null : cursor.getString(programTitle);
                    final String _description = cursor.isNull(description) ? null : cursor.getString(description);
                    final String _imageId = cursor.isNull(imageId) ? null : cursor.getString(imageId);

                    // Read as a raw long with no NULL check, unlike the text columns around it.
                    final long _duration = cursor.getLong(duration);
                    // Stored as text and parsed by TypeConverter; a NULL column reaches the
                    // converter as null.
                    final Date _broadcastsAt = TypeConverter.stringToDate(cursor.isNull(broadcastsAt) ? null : cursor.getString(broadcastsAt));

                    final ArrayList<String> _broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcasters) ? null : cursor.getString(broadcasters));
                    // Both the advisory list and the single age rating are decoded by
                    // TypeConverter, the list from one stored string.
                    final ArrayList<AgeRating> _advisories = TypeConverter.stringToAdvisoryArrayList(cursor.isNull(advisories) ? null : cursor.getString(advisories));
                    final AgeRating _ageRating = TypeConverter.stringToAdvisory(cursor.isNull(ageRating) ? null : cursor.getString(ageRating));

                    final String _tipText = cursor.isNull(tipText) ? null : cursor.getString(tipText);

                    final boolean _hasDetails = cursor.getInt(hasDetails) != 0;

                    final String _small = cursor.isNull(imageSmall) ? null : cursor.getString(imageSmall);
                    final String _large = cursor.isNull(imageLarge) ? null : cursor.getString(imageLarge);
                    final String _full = cursor.isNull(imageFull) ? null : cursor.getString(imageFull);
                    // Built for every row, even if all three image columns are NULL.
                    final Image _image = new Image(_small, _large, _full);

                    // the embedded external component is only present when any of its columns is set
                    ExternalComponent _external = null;
                    // The component stays null only when all ten external columns are NULL; for
                    // example, a row with only external_title set still gets an ExternalComponent,
                    // with its other fields read from their columns as below.
                    if (!(cursor.isNull(external)
                            && cursor.isNull(externalUrl)
                            && cursor.isNull(externalShowCta)
                            && cursor.isNull(externalShowPlayer)
                            && cursor.isNull(externalSkipVideoDetailPage)
                            && cursor.isNull(externalTitle)
                            && cursor.isNull(externalDescription)
                            && cursor.isNull(externalImageSmall)
                            && cursor.isNull(externalImageLarge)
                            && cursor.isNull(externalImageFull))) {
                        // The id and the three flags are read without NULL checks; each flag is
                        // true for any nonzero value.
                        final long _externalId = cursor.getLong(external);
                        final String _externalUrl = cursor.isNull(externalUrl) ? null : cursor.getString(externalUrl);
                        final boolean _externalShowCta = cursor.getInt(externalShowCta) != 0;
                        final boolean _externalShowPlayer = cursor.getInt(externalShowPlayer) != 0;
                        final boolean _externalSkipVideoDetailPage = cursor.getInt(externalSkipVideoDetailPage) != 0;
                        final String _externalTitle = cursor.isNull(externalTitle) ? null : cursor.getString(externalTitle);
                        final String _externalDescription = cursor.isNull(externalDescription) ? null : cursor.getString(externalDescription);

                        Image _externalImage = null;
                        // Unlike the episode image, this one stays null unless at least one of its
                        // three columns is set; only external_image_large set gives Image(null,
                        // large, null).
                        if (!(cursor.isNull(externalImageSmall) && cursor.isNull(externalImageLarge) && cursor.isNull(externalImageFull))) {
                            final String _externalImageSmall = cursor.isNull(externalImageSmall) ? null : cursor.getString(externalImageSmall);
                            final String _externalImageLarge = cursor.isNull(externalImageLarge) ? null : cursor.getString(externalImageLarge);
                            final String _externalImageFull = cursor.isNull(externalImageFull) ? null : cursor.getString(externalImageFull);
                            _externalImage = new Image(_externalImageSmall, _externalImageLarge, _externalImageFull);
                        }

                        // The image is passed sixth, between the flags and the title, following
                        // the constructor's order rather than the column order.
                        _external = new ExternalComponent(_externalId, _externalUrl, _externalShowCta, _externalShowPlayer, _externalSkipVideoDetailPage, _externalImage, _externalTitle, _externalDescription);
                    }

                    // Arguments follow the constructor's order, not the column order: duration,
                    // the eighth column looked up, is passed first, and hasDetails is passed last.
                    result.add(new SeriesEpisode(_duration, _id, _mid, _seriesId, _episodeTitle, _programTitle, _description, _imageId, _tipText, _broadcasters, _advisories, _broadcastsAt, _external, _ageRating, _image, _hasDetails));
                }

                // Reached only after every row mapped without an exception, so a failure on any
                // row rolls back instead of committing.
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same column mapping as episodes, applied only to the first row; returns null when the query
     * yields no row. This is what call returns for kind 1.
     */
    private SeriesEpisode episodeById() {
        final RoomDatabase database = dao.db;
        database.beginTransaction();
        try {
            // Opened with false like episodes, and walked once, since no relation is loaded here.
            final Cursor cursor = DBUtil.query(database, query, false);
            try {
                final var id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final var mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                final var seriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
                final var episodeTitle = CursorUtil.getColumnIndexOrThrow(cursor, "episodeTitle");
                final var programTitle = CursorUtil.getColumnIndexOrThrow(cursor, "programTitle");
                final var description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final var imageId = CursorUtil.getColumnIndexOrThrow(cursor, "imageId");
                final var duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final var broadcastsAt = CursorUtil.getColumnIndexOrThrow(cursor, "broadcastsAt");
                final var broadcasters = CursorUtil.getColumnIndexOrThrow(cursor, "broadcasters");
                final var advisories = CursorUtil.getColumnIndexOrThrow(cursor, "advisories");
                final var ageRating = CursorUtil.getColumnIndexOrThrow(cursor, "ageRating");
                final var tipText = CursorUtil.getColumnIndexOrThrow(cursor, "tipText");
                final var hasDetails = CursorUtil.getColumnIndexOrThrow(cursor, "hasDetails");

                final var imageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                final var imageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                final var imageFull = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");

                final var external = CursorUtil.getColumnIndexOrThrow(cursor, "external_id");
                final var externalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "external_url");
                final var externalShowCta = CursorUtil.getColumnIndexOrThrow(cursor, "external_showCta");
                final var externalShowPlayer = CursorUtil.getColumnIndexOrThrow(cursor, "external_showPlayer");
                final var externalSkipVideoDetailPage = CursorUtil.getColumnIndexOrThrow(cursor, "external_skipVideoDetailPage");
                final var externalTitle = CursorUtil.getColumnIndexOrThrow(cursor, "external_title");
                final var externalDescription = CursorUtil.getColumnIndexOrThrow(cursor, "external_description");
                final var externalImageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_small");
                final var externalImageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_large");
                final var externalImageFull = CursorUtil.getColumnIndexOrThrow(cursor, "external_image_full");

                SeriesEpisode _result = null;
                // Only row 0 is read; any further rows are ignored, and an empty cursor leaves
                // _result null.
                if (cursor.moveToFirst()) {
                    final String _id = cursor.isNull(id) ? null : cursor.getString(id);
                    final String _mid = cursor.isNull(mid) ? null : cursor.getString(mid);
                    final String _seriesId = cursor.isNull(seriesId) ? null : cursor.getString(seriesId);
                    final String _episodeTitle = cursor.isNull(episodeTitle) ? null : cursor.getString(episodeTitle);
                    final String _programTitle = cursor.isNull(programTitle) ? null : cursor.getString(programTitle);
                    final String _description = cursor.isNull(description) ? null : cursor.getString(description);
                    final String _imageId = cursor.isNull(imageId) ? null : cursor.getString(imageId);
                    final long _duration = cursor.getLong(duration);

                    final Date _broadcastsAt = TypeConverter.stringToDate(cursor.isNull(broadcastsAt) ? null : cursor.getString(broadcastsAt));

                    final ArrayList<String> _broadcasters = TypeConverter.stringToStringArrayList(cursor.isNull(broadcasters) ? null : cursor.getString(broadcasters));
                    final ArrayList<AgeRating> _advisories = TypeConverter.stringToAdvisoryArrayList(cursor.isNull(advisories) ? null : cursor.getString(advisories));
                    final AgeRating _ageRating = TypeConverter.stringToAdvisory(cursor.isNull(ageRating) ? null : cursor.getString(ageRating));

                    final String _tipText = cursor.isNull(tipText) ? null : cursor.getString(tipText);

                    final boolean _hasDetails = cursor.getInt(hasDetails) != 0;

                    final String _small = cursor.isNull(imageSmall) ? null : cursor.getString(imageSmall);
                    final String _large = cursor.isNull(imageLarge) ? null : cursor.getString(imageLarge);
                    final String _full = cursor.isNull(imageFull) ? null : cursor.getString(imageFull);
                    final Image _image = new Image(_small, _large, _full);

                    // the embedded external component is only present when any of its columns is set
                    ExternalComponent _external = null;
                    // The same all-NULL test as in episodes, listing all ten external columns; a
                    // column added to the component must be added to both tests, or a row with
                    // only that column set would get no component.
                    if (!(cursor.isNull(external)
                            && cursor.isNull(externalUrl)
                            && cursor.isNull(externalShowCta)
                            && cursor.isNull(externalShowPlayer)
                            && cursor.isNull(externalSkipVideoDetailPage)
                            && cursor.isNull(externalTitle)
                            && cursor.isNull(externalDescription)
                            && cursor.isNull(externalImageSmall)
                            && cursor.isNull(externalImageLarge)
                            && cursor.isNull(externalImageFull))) {
                        // As in episodes, the id and flags are read without NULL checks and each
                        // flag is true for any nonzero value.
                        final long _externalId = cursor.getLong(external);
                        final String _externalUrl = cursor.isNull(externalUrl) ? null : cursor.getString(externalUrl);
                        final boolean _externalShowCta = cursor.getInt(externalShowCta) != 0;
                        final boolean _externalShowPlayer = cursor.getInt(externalShowPlayer) != 0;
                        final boolean _externalSkipVideoDetailPage = cursor.getInt(externalSkipVideoDetailPage) != 0;
                        final String _externalTitle = cursor.isNull(externalTitle) ? null : cursor.getString(externalTitle);
                        final String _externalDescription = cursor.isNull(externalDescription) ? null : cursor.getString(externalDescription);

                        Image _externalImage = null;
                        // The external image is built only when at least one of its three columns
                        // is set; otherwise it stays null while the component itself is still
                        // built.
                        if (!(cursor.isNull(externalImageSmall) && cursor.isNull(externalImageLarge) && cursor.isNull(externalImageFull))) {
                            final String _externalImageSmall = cursor.isNull(externalImageSmall) ? null : cursor.getString(externalImageSmall);
                            final String _externalImageLarge = cursor.isNull(externalImageLarge) ? null : cursor.getString(externalImageLarge);
                            final String _externalImageFull = cursor.isNull(externalImageFull) ? null : cursor.getString(externalImageFull);
                            _externalImage = new Image(_externalImageSmall, _externalImageLarge, _externalImageFull);
                        }

                        _external = new ExternalComponent(_externalId, _externalUrl, _externalShowCta, _externalShowPlayer, _externalSkipVideoDetailPage, _externalImage, _externalTitle, _externalDescription);
                    }

                    // Same argument order as in episodes, duration first and hasDetails last.
                    _result = new SeriesEpisode(_duration, _id, _mid, _seriesId, _episodeTitle, _programTitle, _description, _imageId, _tipText, _broadcasters, _advisories, _broadcastsAt, _external, _ageRating, _image, _hasDetails);
                }

                // Marked successful even when no row was found, so an empty lookup still commits
                // and returns null.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stores the three values; kind is fixed here for this object's life and decides which mapping
     * call runs.
     */
    public QueryCallable(SeriesEpisodeDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }
}
