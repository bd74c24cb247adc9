/*
 * Maps Series and SeriesEpisode objects onto Room insert statements, with entityType choosing the
 * table for the life of the adapter. Room asks createQuery for the SQL and calls bind for each
 * object, so the placeholder order in each query string and the 1-based indices used in bind must
 * match column for column. Null strings go in as NULL and booleans as 1 or 0. Lists, enums and
 * dates go in as whatever text TypeConverter returns. Nested Image and ExternalComponent values
 * are flattened into prefixed columns. Both statements use INSERT OR REPLACE, so a row that
 * conflicts with a uniqueness constraint replaces the stored row instead of failing the insert.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.broadcast.ExternalComponent;
import app.broadcast.Series;
import app.broadcast.SeriesEpisode;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The superclass is Room's adapter of the same simple name, which is why it is written fully
 * qualified. With the raw type, bind receives a plain Object and casts it to the entity that
 * entityType selects, so passing an object of the other table's type throws ClassCastException.
 */
public final class EntityInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    // 0 binds a Series row, any other value a SeriesEpisode row
    public final int entityType;

    /**
     * Both createQuery and bind switch on this value, and it never changes, so the SQL text and
     * the bound slots describe the same table. Example: an adapter built with 0 always writes
     * Series rows; one built with 1 or 7 writes SeriesEpisode rows.
     */
    public EntityInsertionAdapter(RoomDatabase database, int entityType) {
        super(database);
        this.entityType = entityType;
    }

    /**
     * Fills every placeholder for one object: 13 slots for Series and 27 for SeriesEpisode,
     * including explicit NULLs, so each column of the new row takes its value from this object
     * alone.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        switch (this.entityType) {
            case 0:
                Series series = (Series) obj;
                // Every nullable field follows the same rule: NULL when the Java value is null,
                // otherwise its text. The slot number is the field's position in the column list
                // of createQuery.
                if (series.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, series.id);
                }
                if (series.mid == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, series.mid);
                }
                if (series.title == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, series.title);
                }
                if (series.description == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, series.description);
                }
                // The broadcasters list is stored as a single text column. If the converter
                // returns null, the column is NULL rather than empty text.
                String broadcastersText = TypeConverter.stringArrayListToString(series.broadcasters);
                if (broadcastersText == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, broadcastersText);
                }
                if (series.indexCharacter == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, series.indexCharacter);
                }
                if (series.mostRecentEpisodeId == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, series.mostRecentEpisodeId);
                }
                // The flag becomes an integer, true as 1 and false as 0, so this column is never
                // NULL.
                sqlStatement.bindLong(8, series.hasDetails ? 1L : 0L);
                if (series.tipText == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, series.tipText);
                }
                // The series type enum is stored as converter text, with NULL when the converter
                // yields null.
                String typeText = TypeConverter.seriesTypeToString(series.type);
                if (typeText == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, typeText);
                }
                // The nested image is spread over image_small, image_large and image_full (slots
                // 11 to 13). Each part may be null on its own. Example: an image with only a large
                // value binds NULL, text, NULL.
                Image image = series.image;
                if (image != null) {
                    if (image.getSmall() == null) {
                        sqlStatement.bindNull(11);
                    } else {
                        sqlStatement.bindString(11, image.getSmall());
                    }
                    if (image.getLarge() == null) {
                        sqlStatement.bindNull(12);
                    } else {
                        sqlStatement.bindString(12, image.getLarge());
                    }
                    if (image.getFull() == null) {
                        sqlStatement.bindNull(13);
                        // These returns end bind. The three NULL binds below therefore run only
                        // when the image itself is null. Any column added after the image must be
                        // bound before this block, or these returns will skip it.
                        return;
                    } else {
                        sqlStatement.bindString(13, image.getFull());
                        return;
                    }
                }
                sqlStatement.bindNull(11);
                sqlStatement.bindNull(12);
                sqlStatement.bindNull(13);
                return;
            default:
                // Any entityType other than 0 lands here, so obj must be a SeriesEpisode or the
                // cast throws.
                SeriesEpisode seriesEpisode = (SeriesEpisode) obj;
                if (seriesEpisode.id == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, seriesEpisode.id);
                }
                if (seriesEpisode.mid == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, seriesEpisode.mid);
                }
                if (seriesEpisode.seriesId == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, seriesEpisode.seriesId);
                }
                if (seriesEpisode.episodeTitle == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, seriesEpisode.episodeTitle);
                }
                if (seriesEpisode.programTitle == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, seriesEpisode.programTitle);
                }
                if (seriesEpisode.description == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, seriesEpisode.description);
                }
                if (seriesEpisode.imageId == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, seriesEpisode.imageId);
                }
                // duration is bound as an integer with no null check, unlike the string fields
                // around it.
                sqlStatement.bindLong(8, seriesEpisode.duration);
                // The broadcast time is stored as converter text, and a null result becomes NULL.
                String broadcastsAtText = TypeConverter.dateToString(seriesEpisode.broadcastsAt);
                if (broadcastsAtText == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, broadcastsAtText);
                }
                String episodeBroadcastersText = TypeConverter.stringArrayListToString(seriesEpisode.broadcasters);
                if (episodeBroadcastersText == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, episodeBroadcastersText);
                }
                // The advisories list and the single ageRating each go through their own converter
                // into one text column apiece.
                String advisoriesText = TypeConverter.advisoryArrayListToString(seriesEpisode.advisories);
                if (advisoriesText == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, advisoriesText);
                }
                String ageRatingText = TypeConverter.advisoryToString(seriesEpisode.ageRating);
                if (ageRatingText == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, ageRatingText);
                }
                if (seriesEpisode.tipText == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, seriesEpisode.tipText);
                }
                // hasDetails sits at slot 14 here, after tipText, but at slot 8 for Series. Each
                // branch follows its own query's column order.
                sqlStatement.bindLong(14, seriesEpisode.hasDetails ? 1L : 0L);
                // The episode image fills slots 15 to 17 with the same per-part null rule. This
                // branch does not return, because the external columns still follow.
                Image episodeImage = seriesEpisode.image;
                if (episodeImage != null) {
                    if (episodeImage.getSmall() == null) {
                        sqlStatement.bindNull(15);
                    } else {
                        sqlStatement.bindString(15, episodeImage.getSmall());
                    }
                    if (episodeImage.getLarge() == null) {
                        sqlStatement.bindNull(16);
                    } else {
                        sqlStatement.bindString(16, episodeImage.getLarge());
                    }
                    if (episodeImage.getFull() == null) {
                        sqlStatement.bindNull(17);
                    } else {
                        sqlStatement.bindString(17, episodeImage.getFull());
                    }
                } else {
                    sqlStatement.bindNull(15);
                    sqlStatement.bindNull(16);
                    sqlStatement.bindNull(17);
                }
                // The external component fills slots 18 to 27, the external_ columns. When the
                // component exists, its id and three flags are bound as integers and are never
                // NULL. Example: showCta false binds 0.
                ExternalComponent externalComponent = seriesEpisode.external;
                if (externalComponent != null) {
                    sqlStatement.bindLong(18, externalComponent.id);
                    if (externalComponent.url == null) {
                        sqlStatement.bindNull(19);
                    } else {
                        sqlStatement.bindString(19, externalComponent.url);
                    }
                    sqlStatement.bindLong(20, externalComponent.showCta ? 1L : 0L);
                    sqlStatement.bindLong(21, externalComponent.showPlayer ? 1L : 0L);
                    sqlStatement.bindLong(22, externalComponent.skipVideoDetailPage ? 1L : 0L);
                    if (externalComponent.title == null) {
                        sqlStatement.bindNull(23);
                    } else {
                        sqlStatement.bindString(23, externalComponent.title);
                    }
                    if (externalComponent.description == null) {
                        sqlStatement.bindNull(24);
                    } else {
                        sqlStatement.bindString(24, externalComponent.description);
                    }
                    // The component's ctaImage maps to external_image_small, external_image_large
                    // and external_image_full (slots 25 to 27).
                    Image ctaImage = externalComponent.ctaImage;
                    if (ctaImage != null) {
                        if (ctaImage.getSmall() == null) {
                            sqlStatement.bindNull(25);
                        } else {
                            sqlStatement.bindString(25, ctaImage.getSmall());
                        }
                        if (ctaImage.getLarge() == null) {
                            sqlStatement.bindNull(26);
                        } else {
                            sqlStatement.bindString(26, ctaImage.getLarge());
                        }
                        if (ctaImage.getFull() == null) {
                            sqlStatement.bindNull(27);
                            // As with the series image, these returns end bind. The NULL binds
                            // after this block run only when ctaImage is null.
                            return;
                        } else {
                            sqlStatement.bindString(27, ctaImage.getFull());
                            return;
                        }
                    }
                    sqlStatement.bindNull(25);
                    sqlStatement.bindNull(26);
                    sqlStatement.bindNull(27);
                    return;
                }
                // With no external component, all ten external columns are NULL, including the
                // integer ones. This keeps a missing component distinct from one whose flags are
                // all false (0).
                sqlStatement.bindNull(18);
                sqlStatement.bindNull(19);
                sqlStatement.bindNull(20);
                sqlStatement.bindNull(21);
                sqlStatement.bindNull(22);
                sqlStatement.bindNull(23);
                sqlStatement.bindNull(24);
                sqlStatement.bindNull(25);
                sqlStatement.bindNull(26);
                sqlStatement.bindNull(27);
                return;
        }
    }

    /**
     * Room builds the statement from this string. The column list fixes the binding order: 13
     * placeholders for Series and 27 for SeriesEpisode. An added column needs a matching ? here
     * and a bind call at the same position.
     */
    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                return "INSERT OR REPLACE INTO `Series` (`id`,`mid`,`title`,`description`,`broadcasters`,`indexCharacter`,`mostRecentEpisodeId`,`hasDetails`,`tipText`,`type`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `SeriesEpisode` (`id`,`mid`,`seriesId`,`episodeTitle`,`programTitle`,`description`,`imageId`,`duration`,`broadcastsAt`,`broadcasters`,`advisories`,`ageRating`,`tipText`,`hasDetails`,`image_small`,`image_large`,`image_full`,`external_id`,`external_url`,`external_showCta`,`external_showPlayer`,`external_skipVideoDetailPage`,`external_title`,`external_description`,`external_image_small`,`external_image_large`,`external_image_full`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
