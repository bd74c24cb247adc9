/*
 * Room update adapter that rewrites one Poll or PollOption row, chosen by type: 0 for Poll, any
 * other value for PollOption. createQuery gives an UPDATE OR ABORT that sets every column and
 * matches on id, and bind fills the new values followed by the match key. A constraint conflict
 * aborts the statement rather than replacing rows.
 */
package app.dao;

import app.broadcast.Poll;
import app.broadcast.PollOption;
import nl.renrivik.entity.type.Image;

public final class PollUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Set once at construction; createQuery and bind both switch on it.
     */
    public final int type;

    public PollUpdateAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // Ten placeholders: nine column values, then the id used to find the row.
                return "UPDATE OR ABORT `Poll` SET `id` = ?,`mid` = ?,`title` = ?,`label` = ?,`totalVotes` = ?,`ownVote` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `PollOption` SET `optionId` = ?,`pollId` = ?,`label` = ?,`votes` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Object obj) {
        switch (this.type) {
            case 0:
                Poll poll = (Poll) obj;
                String str = poll.id;
                if (str == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str);
                }
                String str2 = poll.mid;
                if (str2 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str2);
                }
                String str3 = poll.title;
                if (str3 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str3);
                }
                String str4 = poll.label;
                if (str4 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, str4);
                }
                // totalVotes is always bound; a null ownVote sets the stored vote to NULL.
                sqlStatement.bindLong(5, poll.totalVotes);
                Integer num = poll.ownVote;
                if (num == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindLong(6, num.intValue());
                }
                Image image = poll.images;
                if (image != null) {
                    String small = image.getSmall();
                    if (small == null) {
                        sqlStatement.bindNull(7);
                    } else {
                        sqlStatement.bindString(7, small);
                    }
                    String large = image.getLarge();
                    if (large == null) {
                        sqlStatement.bindNull(8);
                    } else {
                        sqlStatement.bindString(8, large);
                    }
                    String full = image.getFull();
                    if (full == null) {
                        sqlStatement.bindNull(9);
                    } else {
                        sqlStatement.bindString(9, full);
                    }
                } else {
                    com.google.common.base.a.z(sqlStatement, 7, 8, 9);
                }
                // The same id fills the WHERE placeholder, so the id column is rewritten with the
                // value it is matched on. A poll with a null id matches no row, because id = NULL
                // is never true.
                String str5 = poll.id;
                if (str5 == null) {
                    sqlStatement.bindNull(10);
                    return;
                } else {
                    sqlStatement.bindString(10, str5);
                    return;
                }
            default:
                // Option rows are matched by the id column, which holds the option's key field,
                // not by optionId.
                PollOption pollOption = (PollOption) obj;
                // optionId and votes are primitives and are always bound as longs.
                sqlStatement.bindLong(1, pollOption.optionId);
                String str6 = pollOption.pollId;
                if (str6 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str6);
                }
                String str7 = pollOption.label;
                if (str7 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str7);
                }
                sqlStatement.bindLong(4, pollOption.votes);
                String str8 = pollOption.key;
                if (str8 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, str8);
                }
                // key is bound twice: at 5 as the new id value and at 6 for the WHERE. A null key
                // updates no row.
                String str9 = pollOption.key;
                if (str9 == null) {
                    sqlStatement.bindNull(6);
                    return;
                } else {
                    sqlStatement.bindString(6, str9);
                    return;
                }
        }
    }
}
