package app.dao;

import app.broadcast.WatchStructure;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * The kind fixes the SQL and the binding together: 0 deletes by id, any other value updates all
 * columns.
 */
public final class WatchStructureWriter extends m1.k_2 {


    /**
     * For the update, id is bound twice: at 1 as the new value and at 4 for the WHERE clause.
     */
    public final void bindEntity(q1.h_2 statement, WatchStructure entity) {
        switch (this.kind) {
            case 0:
                statement.t(1, entity.id);
                break;

            default:
                statement.t(1, entity.id);
                String layout = TypeConverter.watchLayouttoString(entity.layout);
                // A converter that returns null stores SQL NULL instead of a string.
                if (layout == null) {
                    statement.K(2);
                } else {
                    statement.h(2, layout);
                }
                String content = TypeConverter.torreLixToString(entity.content);
                if (content == null) {
                    statement.K(3);
                } else {
                    statement.h(3, content);
                }
                statement.t(4, entity.id);
                break;
        }
    }

    public WatchStructureWriter(m1.h0_2 database, int kind) {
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
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `WatchStructure` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint failure cancels this statement only.
                return "UPDATE OR ABORT `WatchStructure` SET `id` = ?,`layout` = ?,`content` = ? WHERE `id` = ?";
        }
    }
}
