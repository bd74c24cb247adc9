package app.dao;

import app.broadcast.LiveBroadcast;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * The delete binds only the id; the update binds 17 SET values and then the id again at 18 for the
 * WHERE clause.
 */
public final class LiveBroadcastWriter extends m1.k_2 {


    public final void bindEntity(q1.h_2 statement, LiveBroadcast entity) {
        switch (this.kind) {
            case 0:
                String id = entity.id;
                // A null id binds NULL, and `id` = NULL matches no row, so nothing is deleted.
                if (id == null) {
                    statement.K(1);
                } else {
                    statement.h(1, id);
                }
                break;

            default:
                String entityId = entity.id;
                if (entityId == null) {
                    statement.K(1);
                } else {
                    statement.h(1, entityId);
                }
                String episodeTitle = entity.episodeTitle;
                if (episodeTitle == null) {
                    statement.K(2);
                } else {
                    statement.h(2, episodeTitle);
                }
                String programTitle = entity.programTitle;
                if (programTitle == null) {
                    statement.K(3);
                } else {
                    statement.h(3, programTitle);
                }
                String description = entity.description;
                if (description == null) {
                    statement.K(4);
                } else {
                    statement.h(4, description);
                }
                String imageId = entity.imageId;
                if (imageId == null) {
                    statement.K(5);
                } else {
                    statement.h(5, imageId);
                }
                // duration is a primitive and is always bound; the rest bind NULL when absent.
                statement.t(6, entity.duration);
                String start = TypeConverter.dateToString(entity.broadcastsAt);
                if (start == null) {
                    statement.K(7);
                } else {
                    statement.h(7, start);
                }
                // broadcastEnd is the column that the delete statement for ended broadcasts
                // compares against.
                String end = TypeConverter.dateToString(entity.broadcastEnd);
                if (end == null) {
                    statement.K(8);
                } else {
                    statement.h(8, end);
                }
                String broadcasters = TypeConverter.stringArrayListToString(entity.broadcasters);
                if (broadcasters == null) {
                    statement.K(9);
                } else {
                    statement.h(9, broadcasters);
                }
                String advisories = TypeConverter.advisoryArrayListToString(entity.advisories);
                if (advisories == null) {
                    statement.K(10);
                } else {
                    statement.h(10, advisories);
                }
                String ageRating = TypeConverter.advisoryToString(entity.ageRating);
                if (ageRating == null) {
                    statement.K(11);
                } else {
                    statement.h(11, ageRating);
                }
                String serie = entity.serie;
                if (serie == null) {
                    statement.K(12);
                } else {
                    statement.h(12, serie);
                }
                String seriesType = TypeConverter.seriesTypeToString(entity.seriesType);
                if (seriesType == null) {
                    statement.K(13);
                } else {
                    statement.h(13, seriesType);
                }
                String liveChannelMid = entity.liveChannelMid;
                if (liveChannelMid == null) {
                    statement.K(14);
                } else {
                    statement.h(14, liveChannelMid);
                }
                Image image = entity.image;
                if (image == null) {
                    // A missing image sets all three image columns to NULL, the same as an image
                    // whose parts are all null.
                    com.google.common.base.a.z(statement, 15, 16, 17);
                } else {
                    String small = image.getSmall();
                    if (small == null) {
                        statement.K(15);
                    } else {
                        statement.h(15, small);
                    }
                    String large = image.getLarge();
                    if (large == null) {
                        statement.K(16);
                    } else {
                        statement.h(16, large);
                    }
                    String full = image.getFull();
                    if (full == null) {
                        statement.K(17);
                    } else {
                        statement.h(17, full);
                    }
                }
                // Repeating the id at 18 selects the row to update; a null id matches no row.
                String whereId = entity.id;
                if (whereId == null) {
                    statement.K(18);
                } else {
                    statement.h(18, whereId);
                }
                break;
        }
    }

    public LiveBroadcastWriter(m1.h0_2 database, int kind) {
        super(database, 0);
        switch (kind) {
            case 0:

                this.kind = kind;
                break;
            default:

                this.kind = kind;
                break;
        }
    }

    @Override
    public final void g(q1.h_2 statement, Object obj) {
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
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `LiveBroadcast` WHERE `id` = ?";
            default:
                // The placeholder order here must match the bind positions in bindEntity, or
                // values land in the wrong columns.
                return "UPDATE OR ABORT `LiveBroadcast` SET `id` = ?,`episodeTitle` = ?,`programTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcastEnd` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`serie` = ?,`seriesType` = ?,`liveChannelMid` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
        }
    }
}
