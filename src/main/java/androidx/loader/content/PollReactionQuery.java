/*
 * call picks the reader by kind: 3 casts dao to PollDao and reads polls, and any other kind casts
 * it to ReactionDao and reads one reaction. The poll reader makes two passes over one cursor
 * inside a transaction. The first pass collects poll ids as map keys, loadOptions works on that
 * map, and the second pass builds each poll and attaches its list. The query is kept, so every
 * call runs it again.
 */
package androidx.loader.content;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.broadcast.Poll;
import app.broadcast.Reaction;
import app.dao.PollDao;
import app.dao.ReactionDao;
import app.database.relation.PollWithOptions;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

/**
 * The app's query callable for the poll and reaction tables (not a class of the loader library;
 * it only shares its package). Kind 3 reads every row of a Poll query with its options, kind 4
 * the first row of a Reaction query or null.
 */
public final class PollReactionQuery implements Callable<Object> {
    public final int kind;
    public final Object dao;
    public final RoomSQLiteQuery query;

    public PollReactionQuery(int kind, Object dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        if (kind == 3) {
            return readPolls((PollDao) dao);
        }
        return readReaction((ReactionDao) dao);
    }

    private ArrayList<PollWithOptions> readPolls(PollDao pollDao) {
        // Runs both passes and loadOptions in one transaction, so the polls and their options come
        // from one state of the database.
        pollDao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(pollDao.database, query, true);
            try {
                // A column missing from the query's result throws here, before any row is read.
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int mid = CursorUtil.getColumnIndexOrThrow(cursor, "mid");
                int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int totalVotes = CursorUtil.getColumnIndexOrThrow(cursor, "totalVotes");
                int ownVote = CursorUtil.getColumnIndexOrThrow(cursor, "ownVote");
                int small = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
                int large = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
                int full = CursorUtil.getColumnIndexOrThrow(cursor, "image_full");
                // The first pass gives each distinct id one empty list. Rows with ids a, a and b
                // give two keys, and both a rows later share the same list.
                ArrayMap options = new ArrayMap();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(id);
                    if (options.get(key) == null) {
                        options.put(key, new ArrayList());
                    }
                }
                // Rewinds to before the first row, so the second pass starts at row 0.
                cursor.moveToPosition(-1);
                // The second pass reads the lists from this same map, so whatever loadOptions puts
                // there is attached to the polls.
                pollDao.loadOptions(options);
                ArrayList<PollWithOptions> polls = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The Image is always built, even when all three columns are NULL.
                    Image image = new Image(cursor.getString(small), cursor.getString(large), cursor.getString(full));
                    // Only mid and ownVote become null for a NULL column; the other columns are
                    // read directly.
                    Poll poll = new Poll(cursor.getString(id), cursor.isNull(mid) ? null : cursor.getString(mid),
                            cursor.getString(title), cursor.getString(label), cursor.getInt(totalVotes), image,
                            cursor.isNull(ownVote) ? null : cursor.getInt(ownVote));
                    ArrayList pollOptions = (ArrayList) options.get(cursor.getString(id));
                    // An id without a list gets a new empty list, so a PollWithOptions never
                    // receives null.
                    polls.add(new PollWithOptions(poll, pollOptions == null ? new ArrayList() : pollOptions));
                }
                // Marked successful only after every row has been built; an exception skips this,
                // and endTransaction then ends the transaction without committing.
                pollDao.database.setTransactionSuccessful();
                return polls;
            } finally {
                // The cursor is closed before the transaction ends.
                cursor.close();
            }
        } finally {
            pollDao.database.endTransaction();
        }
    }

    private Reaction readReaction(ReactionDao reactionDao) {
        // The reaction is read with one query and no transaction.
        Cursor cursor = DBUtil.query(reactionDao.database, query, false);
        try {
            // An empty result gives null rather than throwing.
            if (!cursor.moveToFirst()) {
                return null;
            }
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int current = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            int reactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            // A NULL current is passed to its converter as null; type and reactions are passed
            // exactly as read.
            return new Reaction(cursor.getString(id), TypeConverter.stringToReactionType(cursor.getString(type)),
                    TypeConverter.stringToEmojiVote(cursor.isNull(current) ? null : cursor.getString(current)),
                    TypeConverter.stringToVoteCountArrayList(cursor.getString(reactions)));
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        query.release();
    }
}
