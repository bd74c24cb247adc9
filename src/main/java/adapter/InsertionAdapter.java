/*
 * Turns one entity object into one INSERT OR REPLACE row for the table that kind selects. Room
 * takes the SQL from createQuery and calls bind for each entity. bind casts the entity to the
 * class of its kind and fills the placeholders from 1 upward through bindValues. bindImage and
 * bindExternal then fill the trailing groups of three image columns and ten external columns. The
 * only state is the kind chosen at construction, so one instance serves one table, and createQuery
 * and bind must agree on both the kind and the column order.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.broadcast.Broadcast;
import app.broadcast.ExternalComponent;
import app.broadcast.Favorite;
import app.broadcast.Film;
import app.broadcast.LiveBroadcast;
import app.broadcast.PopularProgram;
import app.broadcast.Reaction;
import app.broadcast.SearchResult;
import app.broadcast.WatchStructure;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * The INSERT OR REPLACE adapter of one table, picked by kind: 8 Broadcast, 9 Favorite, 10 Film, 11
 * LiveBroadcast, 12 PopularProgram, 13 Reaction, 14 SearchResult, 15 WatchStructure. Values are bound in the column order of createQuery.
 */
public final class InsertionAdapter extends EntityInsertionAdapter {
    public final Object owner;
    /**
     * Fixed at construction. Kind 14 and every kind outside 8 to 15 fall to the SearchResult
     * branch in both createQuery and bind.
     */
    public final int kind;

    public InsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The column list fixes the placeholder numbers that bind uses: the nth column is bound at
        // index n. Adding or moving a column therefore means shifting the indices in bind as well.
        switch (kind) {
            case 8:
                return "INSERT OR REPLACE INTO `Broadcast` (`id`,`itemIndex`,`mid`,`episodeTitle`,`programTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`serie`,`seriesType`,`tipText`,`hiddenFromWall`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `Film` (`id`,`mid`,`programTitle`,`episodeTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`tipText`,`serie`,`hasDetails`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `LiveBroadcast` (`id`,`episodeTitle`,`programTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcastEnd`,`broadcasters`,`advisories`,`ageRating`,`serie`,`seriesType`,`liveChannelMid`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `PopularProgram` (`id`,`mid`,`episodeTitle`,`programTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`serie`,`tipText`,`rank`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `Favorite` (`mid`,`type`) VALUES (?,?)";
            case 15:
                return "INSERT OR REPLACE INTO `WatchStructure` (`id`,`layout`,`content`) VALUES (?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `Reaction` (`id`,`type`,`current`,`reactions`) VALUES (?,?,?,?)";
            // Serves kind 14 and every unlisted kind; its eight columns match the five values and
            // three image columns bound in bind's default branch.
            default:
                return "INSERT OR REPLACE INTO `SearchResult` (`id`,`type`,`title`,`searchDate`,`tipText`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each branch casts the entity to the class of its kind, so an entity of another class
        // throws ClassCastException. Every placeholder of the query is bound on each call, NULL
        // included.
        switch (kind) {
            case 8: {
                Broadcast broadcast = (Broadcast) entity;
                // Sixteen values take indices 1 to 16 in the column order. Dates, lists,
                // advisories and the series type go through TypeConverter into strings first, and
                // any boolean among them becomes 1 or 0.
                bindValues(statement, 1, broadcast.id, broadcast.itemIndex, broadcast.mid, broadcast.episodeTitle,
                        broadcast.programTitle, broadcast.description, broadcast.imageId, broadcast.duration,
                        TypeConverter.dateToString(broadcast.broadcastsAt),
                        TypeConverter.stringArrayListToString(broadcast.broadcasters),
                        TypeConverter.advisoryArrayListToString(broadcast.advisories),
                        TypeConverter.advisoryToString(broadcast.ageRating), broadcast.serie,
                        TypeConverter.seriesTypeToString(broadcast.seriesType), broadcast.tipText, broadcast.hiddenFromWall);
                // The image columns follow the 16 values: image_small, image_large and image_full
                // take 17, 18 and 19.
                bindImage(statement, 17, broadcast.image);
                // The ten external columns take 20 to 29, the last of the 29 placeholders.
                bindExternal(statement, 20, broadcast.external);
                return;
            }
            case 10: {
                Film film = (Film) entity;
                // Film has 14 values at 1 to 14. Its duration column takes contentDuration, and
                // tipText comes before serie, matching this table's column order rather than
                // Broadcast's.
                bindValues(statement, 1, film.id, film.mid, film.programTitle, film.episodeTitle, film.description,
                        film.imageId, film.contentDuration, TypeConverter.dateToString(film.broadcastsAt),
                        TypeConverter.stringArrayListToString(film.broadcasters),
                        TypeConverter.advisoryArrayListToString(film.advisories),
                        TypeConverter.advisoryToString(film.ageRating), film.tipText, film.serie, film.hasDetails);
                // With 14 values, the image starts at 15 (15 to 17) and the external block starts
                // at 18 (18 to 27).
                bindImage(statement, 15, film.image);
                bindExternal(statement, 18, film.external);
                return;
            }
            case 11: {
                LiveBroadcast live = (LiveBroadcast) entity;
                // broadcastEnd is a second date, converted the same way as broadcastsAt.
                bindValues(statement, 1, live.id, live.episodeTitle, live.programTitle, live.description, live.imageId,
                        live.duration, TypeConverter.dateToString(live.broadcastsAt),
                        TypeConverter.dateToString(live.broadcastEnd),
                        TypeConverter.stringArrayListToString(live.broadcasters),
                        TypeConverter.advisoryArrayListToString(live.advisories),
                        TypeConverter.advisoryToString(live.ageRating), live.serie,
                        TypeConverter.seriesTypeToString(live.seriesType), live.liveChannelMid);
                // LiveBroadcast has no external columns: 14 values plus the image at 15 to 17 make
                // its 17 placeholders.
                bindImage(statement, 15, live.image);
                return;
            }
            case 12: {
                PopularProgram program = (PopularProgram) entity;
                // rank goes through rankToInt, so it is bound as an integer.
                bindValues(statement, 1, program.id, program.mid, program.episodeTitle, program.programTitle,
                        program.description, program.imageId, program.duration,
                        TypeConverter.dateToString(program.broadcastsAt),
                        TypeConverter.stringArrayListToString(program.broadcasters),
                        TypeConverter.advisoryArrayListToString(program.advisories),
                        TypeConverter.advisoryToString(program.ageRating), program.serie, program.tipText,
                        TypeConverter.rankToInt(program.rank));
                // Same layout as Film: the image at 15 to 17 and the external block at 18 to 27.
                bindImage(statement, 15, program.image);
                bindExternal(statement, 18, program.external);
                return;
            }
            case 13: {
                Reaction reaction = (Reaction) entity;
                // Four values fill all four placeholders; type, current and reactions are stored
                // in the form the TypeConverter methods return.
                bindValues(statement, 1, reaction.id, TypeConverter.reactionTypeToString(reaction.type),
                        TypeConverter.emojiVoteToString(reaction.current),
                        TypeConverter.voteCountArrayListToString(reaction.reactions));
                return;
            }
            case 9: {
                Favorite favorite = (Favorite) entity;
                // Two placeholders: the mid and the converted type.
                bindValues(statement, 1, favorite.mid, TypeConverter.favoriteTypeToString(favorite.type));
                return;
            }
            case 15: {
                WatchStructure structure = (WatchStructure) entity;
                // layout goes through watchLayouttoString and content through torreLixToString;
                // both are bound as returned.
                bindValues(statement, 1, structure.id, TypeConverter.watchLayouttoString(structure.layout),
                        TypeConverter.torreLixToString(structure.content));
                return;
            }
            default: {
                SearchResult searchResult = (SearchResult) entity;
                bindValues(statement, 1, searchResult.id, TypeConverter.searchResultTypeToString(searchResult.type),
                        searchResult.title, TypeConverter.dateToString(searchResult.searchDate), searchResult.tipText);
                // Five values at 1 to 5 put the image columns at 6 to 8.
                bindImage(statement, 6, searchResult.image);
            }
        }
    }

    /** The ten external_* columns from index first; all NULL when there is no component. */
    private static void bindExternal(SupportSQLiteStatement statement, int first, ExternalComponent external) {
        // A missing component still binds all ten indices, first to first + 9, to NULL; for
        // Broadcast that is 20 to 29.
        if (external == null) {
            for (int index = first; index < first + 10; index++) {
                statement.bindNull(index);
            }
            return;
        }
        // The seven scalar fields take first to first + 6, in the order of each query's external_
        // columns.
        bindValues(statement, first, external.id, external.url, external.showCta, external.showPlayer,
                external.skipVideoDetailPage, external.title, external.description);
        // ctaImage fills the last three columns, first + 7 to first + 9; for Film these are 25, 26
        // and 27.
        bindImage(statement, first + 7, external.ctaImage);
    }

    /** The three image columns (small, large, full) from index first. */
    private static void bindImage(SupportSQLiteStatement statement, int first, Image image) {
        // A missing image binds three NULLs rather than skipping the indices.
        if (image == null) {
            bindValues(statement, first, null, null, null);
        } else {
            bindValues(statement, first, image.getSmall(), image.getLarge(), image.getFull());
        }
    }

    /** Binds each value from index first on: text, integer (booleans as 1 and 0) or NULL. */
    static void bindValues(SupportSQLiteStatement statement, int first, Object... values) {
        // Array position i goes to placeholder first + i. For example, first 15 with three values
        // binds 15, 16 and 17.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            int index = first + i;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1L : 0L);
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else {
                statement.bindString(index, value.toString());
            }
        }
    }
}
