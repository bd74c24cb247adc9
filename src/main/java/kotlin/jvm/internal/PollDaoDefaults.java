/*
 * Helpers that the poll DAO runs when it stores a page: insertOptions prunes the polls and options
 * missing from the ids, and updatePolls upserts each poll and inserts its options, through the
 * DAO's database, update statement and insertion adapters.
 */
package kotlin.jvm.internal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.broadcast.Poll;
import app.dao.PollDao;
import app.database.relation.PollWithOptions;

/** The poll DAO's own steps of storing a fetched page of polls. */
public final class PollDaoDefaults {
    private PollDaoDefaults() {
    }

    /**
     * Keeps only the polls whose ids are listed (with their options); the others are gone from
     * the server's list. Runs in the caller's transaction.
     */
    public static void insertOptions(PollDao dao, List<String> ids) {
        // One placeholder per id: ids a, b and c give "?,?,?".
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        Object[] args = ids.toArray();
        SupportSQLiteDatabase db = dao.database.getOpenHelper().getWritableDatabase();
        // Options are deleted first, matched by pollId; both statements bind the same ids.
        db.execSQL("DELETE FROM PollOption WHERE pollId NOT IN (" + placeholders + ")", args);
        db.execSQL("DELETE FROM Poll WHERE id NOT IN (" + placeholders + ")", args);
    }

    /**
     * Stores each poll: a poll that is stored already gets the server's fields but keeps the vote
     * cast on this device; a new poll is inserted. The options take the server's counts.
     */
    public static void updatePolls(PollDao dao, List<PollWithOptions> polls) {
        for (PollWithOptions pollWithOptions : polls) {
            Poll poll = pollWithOptions.poll;
            SupportSQLiteStatement statement = dao.updatePollStatement.acquire();
            try {
                // These are bound to parameters 1 to 8 in this order, so they must follow the
                // update statement's placeholders, with id last; totalVotes is widened to long so
                // that it takes bindLong.
                Object[] values = {poll.mid, poll.title, poll.label, (long) poll.totalVotes,
                        poll.images.getFull(), poll.images.getLarge(), poll.images.getSmall(), poll.id};
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    // Null binds NULL, a Long binds an integer, and anything else binds its string
                    // form.
                    if (value == null) {
                        statement.bindNull(i + 1);
                    } else if (value instanceof Long) {
                        statement.bindLong(i + 1, (Long) value);
                    } else {
                        statement.bindString(i + 1, value.toString());
                    }
                }
                // No changed row means the poll isn't stored yet; on a first fetch every poll
                // takes the insert.
                if (statement.executeUpdateDelete() == 0) {
                    dao.pollInsertionAdapter.insert(poll);
                }
            } finally {
                // Released in finally, so the statement goes back to the DAO even if binding or
                // inserting throws.
                dao.updatePollStatement.release(statement);
            }
            // Options are inserted for every poll, new or updated.
            dao.pollOptionInsertionAdapter.insert(pollWithOptions.options);
        }
    }
}
