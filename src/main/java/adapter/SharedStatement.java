/*
 * One instance holds one delete statement that Room compiles from createQuery and can reuse. kind
 * is fixed at construction, and every unlisted kind, 7 included, deletes all SearchResult rows.
 * Only kind 3 has a placeholder, so its caller must bind the mid at index 1 before running it.
 */
package adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A delete, picked by kind: 2 Broadcast, 3 the Favorite of one mid, 4 Film, 5 PopularProgram,
 * 6 Reaction, 7 SearchResult, 8 WatchStructure.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final Object owner;
    public final int kind;

    public SharedStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 2:
                return "DELETE FROM Broadcast";
            case 3:
                return "DELETE FROM Favorite WHERE mid = ?";
            case 4:
                return "DELETE FROM Film";
            case 5:
                return "DELETE FROM PopularProgram";
            case 6:
                return "DELETE FROM Reaction";
            case 8:
                return "DELETE FROM WatchStructure";
            default:
                return "DELETE FROM SearchResult";
        }
    }
}
