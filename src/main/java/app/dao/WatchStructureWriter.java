/*
 * Binds a WatchStructure to the statement chosen by kind, which Room's
 * EntityDeletionOrUpdateAdapter compiles from createQuery and runs for each entity: a delete by
 * id, or an update of id, layout and content for the row with that id. TypeConverter produces the
 * strings stored for layout and content.
 */
package app.dao;

import app.broadcast.WatchStructure;
import nl.renrivik.typeconverter.TypeConverter;

public final class WatchStructureWriter extends androidx.room.EntityDeletionOrUpdateAdapter {


    /**
     * The delete form fills its one placeholder with id; the update form fills four, and the
     * fourth repeats id for the WHERE clause, so the updated row is the one whose id is also
     * written at position 1.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, WatchStructure entity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, entity.id);
                break;

            default:
                statement.bindLong(1, entity.id);
                String layout = TypeConverter.watchLayouttoString(entity.layout);
                // A layout or content that converts to null is written as NULL and replaces
                // whatever the row held.
                if (layout == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, layout);
                }
                String content = TypeConverter.torreLixToString(entity.content);
                if (content == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, content);
                }
                statement.bindLong(4, entity.id);
                break;
        }
    }

    public WatchStructureWriter(androidx.room.RoomDatabase database, int kind) {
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

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (WatchStructure) obj);
                break;
            default:
                bindEntity(statement, (WatchStructure) obj);
                break;
        }
    }

    // 0 deletes by id, any other value updates the row
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `WatchStructure` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `WatchStructure` SET `id` = ?,`layout` = ?,`content` = ? WHERE `id` = ?";
        }
    }
}
