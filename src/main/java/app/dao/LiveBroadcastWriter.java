/*
 * Binds a LiveBroadcast to one of two statements that Room's EntityDeletionOrUpdateAdapter
 * compiles from createQuery and runs once per entity: a delete keyed by id, or an update that
 * rewrites all seventeen columns of the row with that id. The kind fixed at construction picks
 * both the SQL and how many parameters bindEntity fills, so the two must stay in step; bind only
 * casts the entity and forwards it. TypeConverter turns dates, lists, advisories and the series
 * type into strings, and every nullable value is bound as NULL when absent.
 */
package app.dao;

import app.broadcast.LiveBroadcast;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class LiveBroadcastWriter extends androidx.room.EntityDeletionOrUpdateAdapter {


    /**
     * Parameter numbers follow the placeholder order in createQuery: the delete form has one ? for
     * id, while the update form has 18, the first 17 being the SET values and the 18th the WHERE
     * id.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, LiveBroadcast entity) {
        switch (this.kind) {
            case 0:
                String id = entity.id;
                // A null id is bound as NULL, and id = NULL matches no row in SQL, so such an
                // entity deletes nothing.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                break;

            default:
                String entityId = entity.id;
                if (entityId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entityId);
                }
                String episodeTitle = entity.episodeTitle;
                if (episodeTitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, episodeTitle);
                }
                String programTitle = entity.programTitle;
                if (programTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, programTitle);
                }
                String description = entity.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                String imageId = entity.imageId;
                if (imageId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageId);
                }
                // duration has no null branch and is always written as a number.
                statement.bindLong(6, entity.duration);
                String start = TypeConverter.dateToString(entity.broadcastsAt);
                // When dateToString returns null, the column is set to NULL rather than keeping
                // its old value, because the update overwrites every column.
                if (start == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, start);
                }
                String end = TypeConverter.dateToString(entity.broadcastEnd);
                if (end == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, end);
                }
                String broadcasters = TypeConverter.stringArrayListToString(entity.broadcasters);
                if (broadcasters == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, broadcasters);
                }
                String advisories = TypeConverter.advisoryArrayListToString(entity.advisories);
                if (advisories == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, advisories);
                }
                String ageRating = TypeConverter.advisoryToString(entity.ageRating);
                if (ageRating == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, ageRating);
                }
                String serie = entity.serie;
                if (serie == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, serie);
                }
                String seriesType = TypeConverter.seriesTypeToString(entity.seriesType);
                if (seriesType == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, seriesType);
                }
                String liveChannelMid = entity.liveChannelMid;
                if (liveChannelMid == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, liveChannelMid);
                }
                Image image = entity.image;
                if (image == null) {
                    com.google.common.base.a.z(statement, 15, 16, 17);
                } else {
                    // Each size is bound on its own, so an image with only some sizes writes NULL
                    // for the others and overwrites any earlier value there.
                    String small = image.getSmall();
                    if (small == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, small);
                    }
                    String large = image.getLarge();
                    if (large == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, large);
                    }
                    String full = image.getFull();
                    if (full == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, full);
                    }
                }
                // The WHERE id comes from the same field as the new id at position 1, so an update
                // never moves a row to another id; with a null id it changes no row.
                String whereId = entity.id;
                if (whereId == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, whereId);
                }
                break;
        }
    }

    public LiveBroadcastWriter(androidx.room.RoomDatabase database, int kind) {
        super(database);
        switch (kind) {
            case 0:

                this.kind = kind;
                break;
            default:

                this.kind = kind;
                break;
        }
    }

    /**
     * Room calls this for each entity after compiling createQuery; the cast throws if the object
     * is not a LiveBroadcast.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (LiveBroadcast) obj);
                break;
            default:
                bindEntity(statement, (LiveBroadcast) obj);
                break;
        }
    }

    // 0 deletes by id, any other value updates the row
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `LiveBroadcast` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint violation undo only this statement and raise an
                // error, instead of replacing or ignoring rows.
                return "UPDATE OR ABORT `LiveBroadcast` SET `id` = ?,`episodeTitle` = ?,`programTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcastEnd` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`serie` = ?,`seriesType` = ?,`liveChannelMid` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
        }
    }
}
