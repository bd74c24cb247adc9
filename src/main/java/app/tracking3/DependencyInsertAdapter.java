/*
 * A Room insertion adapter for Dependency rows: createQuery supplies the statement, and bind fills
 * its two placeholders for each row.
 */
package app.tracking3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts dependency rows, leaving a row that is already there.
 */
public final class DependencyInsertAdapter extends EntityInsertionAdapter<Dependency> {
    public final EventFlow dao;

    public DependencyInsertAdapter(EventFlow dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Dependency value) {
        // Index 1 is work_spec_id and index 2 is prerequisite_id, following the column order in
        // createQuery; a null field binds SQL NULL.
        if (value.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.workSpecId);
        }
        if (value.prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.prerequisiteId);
        }
    }
}
