/*
 * Supplies a LiveBroadcast delete statement to Room's SharedSQLiteStatement, which compiles the
 * text from createQuery and reuses it; for any kind except 0, the caller must bind the cutoff
 * compared with broadcastEnd as parameter 1.
 */
package app.dao;

public final class LiveBroadcastDeleteStatement extends androidx.room.SharedSQLiteStatement {


    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM LiveBroadcast";
            default:
                return "DELETE FROM LiveBroadcast WHERE broadcastEnd < ?";
        }
    }

    public LiveBroadcastDeleteStatement(androidx.room.RoomDatabase database, int kind) {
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

    // 0 clears the table, any other value removes ended broadcasts
    public final int kind;
}
