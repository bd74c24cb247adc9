/*
 * Writes Broadcast entities to the Broadcast table through Room, either deleting a row by id or
 * overwriting every column of an existing row. createQuery picks the SQL text from kind. bind
 * casts the entity and hands it to bindBroadcast, which fills the placeholders in the same order
 * as the columns named in that SQL. The nested image and external component are stored flattened
 * as prefixed columns, so even when one of them is null its placeholders are still handled. kind
 * is final, so one instance always issues the same statement.
 */
package app.dao;

import app.broadcast.Broadcast;
import app.broadcast.ExternalComponent;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The base class compiles the text from createQuery and calls bind for each entity it handles, so
 * the two methods must agree on how many placeholders there are and on their order.
 */
public final class BroadcastMutationAdapter extends EntityDeletionOrUpdateAdapter {

    /* 0 deletes a row by id, any other value updates the whole row. */
    public final int kind;

    /**
     * Any int is accepted; only 0 means delete, so kind 1 and kind 7 build the same update
     * adapter.
     */
    public BroadcastMutationAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only 0 selects DELETE; for example kind -3 falls to default and produces the UPDATE
        // text.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Broadcast` WHERE `id` = ?";
            default:
                // There are 30 placeholders: 29 for the SET columns in table order and the 30th
                // for the WHERE id. OR ABORT makes a constraint conflict fail the statement
                // instead of replacing another row.
                return "UPDATE OR ABORT `Broadcast` SET `id` = ?,`itemIndex` = ?,`mid` = ?,`episodeTitle` = ?,`programTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`serie` = ?,`seriesType` = ?,`tipText` = ?,`hiddenFromWall` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ?,`external_id` = ?,`external_url` = ?,`external_showCta` = ?,`external_showPlayer` = ?,`external_skipVideoDetailPage` = ?,`external_title` = ?,`external_description` = ?,`external_image_small` = ?,`external_image_large` = ?,`external_image_full` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, Object entity) {
        // Both branches make the same call, and the choice by kind happens inside bindBroadcast.
        // An entity that is not a Broadcast fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                bindBroadcast(sQLiteStatement, (Broadcast) entity);
                return;
            default:
                bindBroadcast(sQLiteStatement, (Broadcast) entity);
                return;
        }
    }

    /**
     * Placeholder indexes are 1-based. A nullable text value is bound as NULL when it is missing,
     * and as text otherwise.
     */
    public final void bindBroadcast(SupportSQLiteStatement sQLiteStatement, Broadcast broadcast) {
        switch (this.kind) {
            case 0: {
                // The DELETE text has a single placeholder, so only the id is bound here.
                String str = broadcast.id;
                if (str == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str);
                }
                return;
            }
            default: {
                String str2 = broadcast.id;
                if (str2 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str2);
                }
                // itemIndex and duration are primitives, so they are bound with no null check.
                sQLiteStatement.bindLong(2, broadcast.itemIndex);
                String str3 = broadcast.mid;
                if (str3 == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, str3);
                }
                String str4 = broadcast.episodeTitle;
                if (str4 == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, str4);
                }
                String str5 = broadcast.programTitle;
                if (str5 == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, str5);
                }
                String str6 = broadcast.description;
                if (str6 == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindString(6, str6);
                }
                String str7 = broadcast.imageId;
                if (str7 == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindString(7, str7);
                }
                sQLiteStatement.bindLong(8, broadcast.duration);
                // The date is turned into text by TypeConverter. A null result from the converter
                // is stored as NULL.
                String broadcastsAt = TypeConverter.dateToString(broadcast.broadcastsAt);
                if (broadcastsAt == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, broadcastsAt);
                }
                // The whole broadcaster list is stored as one text column rather than as separate
                // rows.
                String broadcasters = TypeConverter.stringArrayListToString(broadcast.broadcasters);
                if (broadcasters == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindString(10, broadcasters);
                }
                String advisories = TypeConverter.advisoryArrayListToString(broadcast.advisories);
                if (advisories == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindString(11, advisories);
                }
                String ageRating = TypeConverter.advisoryToString(broadcast.ageRating);
                if (ageRating == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindString(12, ageRating);
                }
                String str8 = broadcast.serie;
                if (str8 == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindString(13, str8);
                }
                String seriesType = TypeConverter.seriesTypeToString(broadcast.seriesType);
                if (seriesType == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindString(14, seriesType);
                }
                String str9 = broadcast.tipText;
                if (str9 == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindString(15, str9);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                sQLiteStatement.bindLong(16, broadcast.hiddenFromWall ? 1L : 0L);
                // The image fills image_small, image_large and image_full at placeholders 17, 18
                // and 19, and each part may be null on its own.
                Image image = broadcast.image;
                if (image != null) {
                    if (image.getSmall() == null) {
                        sQLiteStatement.bindNull(17);
                    } else {
                        sQLiteStatement.bindString(17, image.getSmall());
                    }
                    if (image.getLarge() == null) {
                        sQLiteStatement.bindNull(18);
                    } else {
                        sQLiteStatement.bindString(18, image.getLarge());
                    }
                    if (image.getFull() == null) {
                        sQLiteStatement.bindNull(19);
                    } else {
                        sQLiteStatement.bindString(19, image.getFull());
                    }
                } else {
                    // When the image is absent, its three placeholder indexes, 17 to 19, are
                    // passed to z in one call.
                    com.google.common.base.a.z(sQLiteStatement, 17, 18, 19);
                }
                // The external component occupies placeholders 20 to 29. Its own cta image takes
                // the last three of those, 27 to 29.
                ExternalComponent external = broadcast.external;
                if (external != null) {
                    // The id here is a primitive, so it is bound straight away, unlike the
                    // nullable broadcast id.
                    sQLiteStatement.bindLong(20, external.id);
                    String str10 = external.url;
                    if (str10 == null) {
                        sQLiteStatement.bindNull(21);
                    } else {
                        sQLiteStatement.bindString(21, str10);
                    }
                    sQLiteStatement.bindLong(22, external.showCta ? 1L : 0L);
                    sQLiteStatement.bindLong(23, external.showPlayer ? 1L : 0L);
                    sQLiteStatement.bindLong(24, external.skipVideoDetailPage ? 1L : 0L);
                    String str11 = external.title;
                    if (str11 == null) {
                        sQLiteStatement.bindNull(25);
                    } else {
                        sQLiteStatement.bindString(25, str11);
                    }
                    String str12 = external.description;
                    if (str12 == null) {
                        sQLiteStatement.bindNull(26);
                    } else {
                        sQLiteStatement.bindString(26, str12);
                    }
                    Image image2 = external.ctaImage;
                    if (image2 != null) {
                        if (image2.getSmall() == null) {
                            sQLiteStatement.bindNull(27);
                        } else {
                            sQLiteStatement.bindString(27, image2.getSmall());
                        }
                        if (image2.getLarge() == null) {
                            sQLiteStatement.bindNull(28);
                        } else {
                            sQLiteStatement.bindString(28, image2.getLarge());
                        }
                        if (image2.getFull() == null) {
                            sQLiteStatement.bindNull(29);
                        } else {
                            sQLiteStatement.bindString(29, image2.getFull());
                        }
                    } else {
                        // A present external component with no cta image passes indexes 27 to 29
                        // to z, in the same way as the main image.
                        com.google.common.base.a.z(sQLiteStatement, 27, 28, 29);
                    }
                } else {
                    // A missing external component must still cover all ten of its placeholders.
                    // Indexes 20 to 27 go to A in two calls of four, and 28 and 29 are set to NULL
                    // directly.
                    com.google.common.base.a.A(sQLiteStatement, 20, 21, 22, 23);
                    com.google.common.base.a.A(sQLiteStatement, 24, 25, 26, 27);
                    sQLiteStatement.bindNull(28);
                    sQLiteStatement.bindNull(29);
                }
                // The WHERE placeholder takes the same id as placeholder 1, so the row keeps its
                // key. A null id binds NULL, and `id = NULL` matches no row, so nothing is
                // updated.
                String str13 = broadcast.id;
                if (str13 == null) {
                    sQLiteStatement.bindNull(30);
                } else {
                    sQLiteStatement.bindString(30, str13);
                }
                return;
            }
        }
    }
}
