/*
 * Room adapter that either deletes or updates one PopularProgram row, chosen by type: 0 deletes by
 * id, and any other value rewrites all 27 columns and matches on id at placeholder 28. The Object
 * bind that Room calls and the typed bind both switch on the same type, so the query text and the
 * bound values stay in step. Dates, string lists, advisories and rank go through TypeConverter
 * before binding. The nested image and the external component are flattened into prefixed columns.
 */
package app.dao;

import app.broadcast.ExternalComponent;
import app.broadcast.PopularProgram;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class PopularProgramDeleteOrUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Set once at construction; it decides both the SQL text and how many placeholders bind fills.
     */
    public final int type;

    public PopularProgramDeleteOrUpdateAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // One placeholder, the id; for this type, bind fills only position 1.
                return "DELETE FROM `PopularProgram` WHERE `id` = ?";
            default:
                // 28 placeholders: positions 1 to 14 are program fields, 15 to 17 its image, 18 to
                // 27 the external component with its CTA image, and 28 the id to match.
                return "UPDATE OR ABORT `PopularProgram` SET `id` = ?,`mid` = ?,`episodeTitle` = ?,`programTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`serie` = ?,`tipText` = ?,`rank` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ?,`external_id` = ?,`external_url` = ?,`external_showCta` = ?,`external_showPlayer` = ?,`external_skipVideoDetailPage` = ?,`external_title` = ?,`external_description` = ?,`external_image_small` = ?,`external_image_large` = ?,`external_image_full` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Object obj) {
        // Both cases cast to PopularProgram and delegate, and the typed bind chooses the columns.
        // Any other object throws ClassCastException.
        switch (this.type) {
            case 0:
                bind(sqlStatement, (PopularProgram) obj);
                return;
            default:
                bind(sqlStatement, (PopularProgram) obj);
                return;
        }
    }

    /**
     * Fills the placeholders of the query that createQuery returns for the same type. For type 0,
     * only the id is bound, and a null id binds NULL, so the delete removes nothing.
     */
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, PopularProgram popularProgram) {
        switch (this.type) {
            case 0:
                String str = popularProgram.id;
                if (str == null) {
                    sqlStatement.bindNull(1);
                    return;
                } else {
                    sqlStatement.bindString(1, str);
                    return;
                }
            default:
                String str2 = popularProgram.id;
                if (str2 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str2);
                }
                String str3 = popularProgram.mid;
                if (str3 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str3);
                }
                String str4 = popularProgram.episodeTitle;
                if (str4 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str4);
                }
                String str5 = popularProgram.programTitle;
                if (str5 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str5);
                }
                String str6 = popularProgram.description;
                if (str6 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str6);
                }
                String str7 = popularProgram.imageId;
                if (str7 == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, str7);
                }
                // duration is a primitive and is always bound as a long.
                sqlStatement.bindLong(7, popularProgram.duration);
                // broadcastsAt becomes text through TypeConverter; when the converter returns
                // null, the column is set to NULL.
                String dateToString = TypeConverter.dateToString(popularProgram.broadcastsAt);
                if (dateToString == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, dateToString);
                }
                // The broadcasters list and the advisories list are each stored as a single text
                // value produced by TypeConverter.
                String stringArrayListToString = TypeConverter.stringArrayListToString(popularProgram.broadcasters);
                if (stringArrayListToString == null) {
                    sqlStatement.bindNull(9);
                } else {
                    sqlStatement.bindString(9, stringArrayListToString);
                }
                String advisoryArrayListToString = TypeConverter.advisoryArrayListToString(popularProgram.advisories);
                if (advisoryArrayListToString == null) {
                    sqlStatement.bindNull(10);
                } else {
                    sqlStatement.bindString(10, advisoryArrayListToString);
                }
                // The single ageRating advisory uses its own converter, separate from the one for
                // the advisories list.
                String advisoryToString = TypeConverter.advisoryToString(popularProgram.ageRating);
                if (advisoryToString == null) {
                    sqlStatement.bindNull(11);
                } else {
                    sqlStatement.bindString(11, advisoryToString);
                }
                String str8 = popularProgram.serie;
                if (str8 == null) {
                    sqlStatement.bindNull(12);
                } else {
                    sqlStatement.bindString(12, str8);
                }
                String str9 = popularProgram.tipText;
                if (str9 == null) {
                    sqlStatement.bindNull(13);
                } else {
                    sqlStatement.bindString(13, str9);
                }
                // rank is stored as an integer; a null result from rankToInt sets the column to
                // NULL.
                Integer rankToInt = TypeConverter.rankToInt(popularProgram.rank);
                if (rankToInt == null) {
                    sqlStatement.bindNull(14);
                } else {
                    sqlStatement.bindLong(14, rankToInt.intValue());
                }
                // Program image parts fill image_small, image_large and image_full at positions 15
                // to 17, and each null part binds NULL.
                Image image = popularProgram.image;
                if (image != null) {
                    String small = image.getSmall();
                    if (small == null) {
                        sqlStatement.bindNull(15);
                    } else {
                        sqlStatement.bindString(15, small);
                    }
                    String large = image.getLarge();
                    if (large == null) {
                        sqlStatement.bindNull(16);
                    } else {
                        sqlStatement.bindString(16, large);
                    }
                    String full = image.getFull();
                    if (full == null) {
                        sqlStatement.bindNull(17);
                    } else {
                        sqlStatement.bindString(17, full);
                    }
                } else {
                    com.google.common.base.a.z(sqlStatement, 15, 16, 17);
                }
                ExternalComponent externalComponent = popularProgram.external;
                // External fields fill positions 18 to 24; the external id is a primitive and is
                // always bound when the component exists.
                if (externalComponent != null) {
                    sqlStatement.bindLong(18, externalComponent.id);
                    String str10 = externalComponent.url;
                    if (str10 == null) {
                        sqlStatement.bindNull(19);
                    } else {
                        sqlStatement.bindString(19, str10);
                    }
                    // SQLite has no boolean type, so the three flags are stored as 1 for true and
                    // 0 for false.
                    sqlStatement.bindLong(20, (long) (externalComponent.showCta ? 1 : 0));
                    sqlStatement.bindLong(21, (long) (externalComponent.showPlayer ? 1 : 0));
                    sqlStatement.bindLong(22, (long) (externalComponent.skipVideoDetailPage ? 1 : 0));
                    String str11 = externalComponent.title;
                    if (str11 == null) {
                        sqlStatement.bindNull(23);
                    } else {
                        sqlStatement.bindString(23, str11);
                    }
                    String str12 = externalComponent.description;
                    if (str12 == null) {
                        sqlStatement.bindNull(24);
                    } else {
                        sqlStatement.bindString(24, str12);
                    }
                    // The component's CTA image fills external_image_small, external_image_large
                    // and external_image_full at positions 25 to 27.
                    Image image2 = externalComponent.ctaImage;
                    if (image2 != null) {
                        String small2 = image2.getSmall();
                        if (small2 == null) {
                            sqlStatement.bindNull(25);
                        } else {
                            sqlStatement.bindString(25, small2);
                        }
                        String large2 = image2.getLarge();
                        if (large2 == null) {
                            sqlStatement.bindNull(26);
                        } else {
                            sqlStatement.bindString(26, large2);
                        }
                        String full2 = image2.getFull();
                        if (full2 == null) {
                            sqlStatement.bindNull(27);
                        } else {
                            sqlStatement.bindString(27, full2);
                        }
                    } else {
                        com.google.common.base.a.z(sqlStatement, 25, 26, 27);
                    }
                } else {
                    // Reached when external is null: positions 18 to 25 go to a.A in two groups of
                    // four, and 26 and 27 are bound NULL directly below.
                    com.google.common.base.a.A(sqlStatement, 18, 19, 20, 21);
                    com.google.common.base.a.A(sqlStatement, 22, 23, 24, 25);
                    sqlStatement.bindNull(26);
                    sqlStatement.bindNull(27);
                }
                // The WHERE placeholder repeats the program id, so the row keeps its id; a null id
                // matches no row.
                String str13 = popularProgram.id;
                if (str13 == null) {
                    sqlStatement.bindNull(28);
                    return;
                } else {
                    sqlStatement.bindString(28, str13);
                    return;
                }
        }
    }
}
