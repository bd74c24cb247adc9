/*
 * Maps Series and SeriesEpisode objects onto Room update statements keyed by id, with entityType
 * choosing the table. Room takes the SQL from createQuery and calls bind for each object. bind
 * writes every column in the same order and with the same conversions as the insert adapter, then
 * binds the id once more for the WHERE clause. The SET list therefore has 13 or 27 placeholders,
 * and the whole statement has one more, 14 or 28. UPDATE OR ABORT means a constraint violation
 * stops the statement and undoes its changes instead of replacing or skipping rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.broadcast.ExternalComponent;
import app.broadcast.Series;
import app.broadcast.SeriesEpisode;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's update/delete adapter runs the bound statement against existing rows. With the raw type,
 * bind receives Object and casts it to the entity that entityType selects, so an object of the
 * other type throws ClassCastException.
 */
public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 binds a Series row, any other value a SeriesEpisode row
    public final int entityType;

    /**
     * The value is final and read by both createQuery and bind, so the update text and the bound
     * slots always refer to the same table. 0 means Series; anything else means SeriesEpisode.
     */
    public EntityUpdateAdapter(RoomDatabase database, int entityType) {
        super(database);
        this.entityType = entityType;
    }

    /**
     * Binds the full row, then the key. The id appears twice: as the new id value (slot 1) and as
     * the match key (slot 14). Both come from the same field, so an update rewrites id to its
     * current value and cannot move a row to a new id.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        switch (this.entityType) {
            case 0:
                Series series = (Series) obj;
                // Each nullable string binds NULL when absent, otherwise its text, at the position
                // it holds in the SET list.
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
                // The broadcasters list becomes one text column through the converter, and a null
                // result becomes NULL.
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
                // Stored as 1 for true and 0 for false, so this column is never NULL.
                sqlStatement.bindLong(8, series.hasDetails ? 1L : 0L);
                if (series.tipText == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, series.tipText);
                }
                String typeText = TypeConverter.seriesTypeToString(series.type);
                if (typeText == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, typeText);
                }
                // Image parts go to slots 11 to 13, each null on its own when missing. This uses
                // if/else with no early return, because the WHERE key still has to be bound after
                // it.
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
                    } else {
                        sqlStatement.bindString(13, image.getFull());
                    }
                } else {
                    sqlStatement.bindNull(11);
                    sqlStatement.bindNull(12);
                    sqlStatement.bindNull(13);
                }
                // Slot 14 is the WHERE id = ? key. If id is null, the SQL comparison id = NULL is
                // never true, so no row changes. With id "s1", only the row whose id is s1 is
                // updated.
                if (series.id == null) {
                    sqlStatement.bindNull(14);
                    return;
                } else {
                    sqlStatement.bindString(14, series.id);
                    return;
                }
            default:
                // Any entityType other than 0 reaches this branch, so obj must be a SeriesEpisode.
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
                // duration is bound as an integer without a null check.
                sqlStatement.bindLong(8, seriesEpisode.duration);
                // The broadcast time is stored as converter text, or NULL when the converter
                // returns null.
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
                // The advisories list and the ageRating each become a single text column through
                // their own converter.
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
                // For episodes, hasDetails is slot 14, following the order of the episode SET
                // list.
                sqlStatement.bindLong(14, seriesEpisode.hasDetails ? 1L : 0L);
                // The episode image fills slots 15 to 17. All three are NULL when there is no
                // image.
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
                // The external component occupies slots 18 to 27. Its id and flags are integers
                // when the component is present, for example showPlayer true binds 1.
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
                    // The component's ctaImage fills external_image_small, external_image_large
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
                        } else {
                            sqlStatement.bindString(27, ctaImage.getFull());
                        }
                    } else {
                        sqlStatement.bindNull(25);
                        sqlStatement.bindNull(26);
                        sqlStatement.bindNull(27);
                    }
                } else {
                    // A missing component sets all ten external columns to NULL, so the update
                    // clears any external data the row held.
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
                }
                // Slot 28 is the WHERE key, bound after all 27 column values. Every path reaches
                // it because the blocks above use if/else instead of returning early; an early
                // return there would leave the key unbound.
                if (seriesEpisode.id == null) {
                    sqlStatement.bindNull(28);
                    return;
                } else {
                    sqlStatement.bindString(28, seriesEpisode.id);
                    return;
                }
        }
    }

    /**
     * Each string lists the columns in bind order and ends with WHERE `id` = ?. That is why the
     * placeholder count is one more than the column count: 14 for Series, 28 for SeriesEpisode.
     */
    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                return "UPDATE OR ABORT `Series` SET `id` = ?,`mid` = ?,`title` = ?,`description` = ?,`broadcasters` = ?,`indexCharacter` = ?,`mostRecentEpisodeId` = ?,`hasDetails` = ?,`tipText` = ?,`type` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `SeriesEpisode` SET `id` = ?,`mid` = ?,`seriesId` = ?,`episodeTitle` = ?,`programTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`tipText` = ?,`hasDetails` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ?,`external_id` = ?,`external_url` = ?,`external_showCta` = ?,`external_showPlayer` = ?,`external_skipVideoDetailPage` = ?,`external_title` = ?,`external_description` = ?,`external_image_small` = ?,`external_image_large` = ?,`external_image_full` = ? WHERE `id` = ?";
        }
    }
}
