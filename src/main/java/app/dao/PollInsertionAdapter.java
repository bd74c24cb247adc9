/*
 * Room insert adapter that writes either a Poll row or a PollOption row, chosen by the type number
 * given at construction: 0 for Poll, any other value for PollOption. createQuery supplies the
 * INSERT OR REPLACE text and bind fills its placeholders from one entity. As a result, a
 * conflicting row is replaced instead of the insert failing. The poll's image is flattened into
 * three text columns.
 */
package app.dao;

import app.broadcast.Poll;
import app.broadcast.PollOption;
import nl.renrivik.entity.type.Image;

public final class PollInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Set once at construction. createQuery and bind both switch on it, so the table and column
     * order always agree.
     */
    public final int type;

    public PollInsertionAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                // Nine placeholders; bind fills positions 1 to 9 in this column order.
                return "INSERT OR REPLACE INTO `Poll` (`id`,`mid`,`title`,`label`,`totalVotes`,`ownVote`,`image_small`,`image_large`,`image_full`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `PollOption` (`optionId`,`pollId`,`label`,`votes`,`id`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement sqlStatement, Object obj) {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if a type-0 adapter is given anything other
                // than a Poll.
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
                // totalVotes is a primitive and is always bound. ownVote is nullable, and a null
                // is stored as NULL.
                sqlStatement.bindLong(5, poll.totalVotes);
                Integer num = poll.ownVote;
                if (num == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindLong(6, num.intValue());
                }
                // Image parts go to image_small, image_large and image_full at positions 7 to 9;
                // each part that is null binds NULL.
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
                        return;
                    } else {
                        sqlStatement.bindString(9, full);
                        return;
                    }
                } else {
                    com.google.common.base.a.z(sqlStatement, 7, 8, 9);
                    return;
                }
            default:
                // Any non-zero type binds a PollOption across five placeholders; optionId and
                // votes are primitives bound as longs.
                PollOption pollOption = (PollOption) obj;
                sqlStatement.bindLong(1, pollOption.optionId);
                String str5 = pollOption.pollId;
                if (str5 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, str5);
                }
                String str6 = pollOption.label;
                if (str6 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, str6);
                }
                sqlStatement.bindLong(4, pollOption.votes);
                // The option's key field fills the id column, which is where loadOptions reads it
                // back from.
                String str7 = pollOption.key;
                if (str7 == null) {
                    sqlStatement.bindNull(5);
                    return;
                } else {
                    sqlStatement.bindString(5, str7);
                    return;
                }
        }
    }
}
