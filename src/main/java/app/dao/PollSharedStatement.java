/*
 * Room shared statement holding one of three fixed SQL texts, chosen by type number: 0 updates a
 * poll's fields except ownVote by id, 1 empties Poll, and any other value empties PollOption.
 */
package app.dao;

public final class PollSharedStatement extends androidx.room.SharedSQLiteStatement {
    public final int type;

    public PollSharedStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // Eight placeholders: seven new values, with the image columns in the order full,
                // large, small, then the poll id for the WHERE clause.
                return "\n        UPDATE \n            Poll \n        SET \n            mid=?, \n            title=?, \n            label=?, \n            totalVotes=?, \n            image_full=?, \n            image_large=?, \n            image_small=? \n        WHERE \n            id=?\n    ";
            case 1:
                return "DELETE FROM Poll";
            default:
                return "DELETE FROM PollOption";
        }
    }
}
