/*
 * Deletes or fully updates rows of the Reaction table for Room, and kind, fixed at construction,
 * chooses which. createQuery returns the SQL. bind casts the entity to Reaction and passes it to
 * bindReaction, which fills the placeholders in the column order of that SQL. The reaction type,
 * the current vote and the vote list go through TypeConverter into text columns.
 */
package app.dao;

import app.broadcast.Reaction;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import nl.renrivik.typeconverter.TypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReactionMutationAdapter extends EntityDeletionOrUpdateAdapter {

    /* 0 deletes a row by id, any other value updates the whole row. */
    public final int kind;

    public ReactionMutationAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only kind 0 gives DELETE, and every other value gives the five-placeholder UPDATE: four
        // SET columns, then the WHERE id at position 5.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Reaction` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `Reaction` SET `id` = ?,`type` = ?,`current` = ?,`reactions` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, Object entity) {
        switch (this.kind) {
            case 0:
                bindReaction(sQLiteStatement, (Reaction) entity);
                return;
            default:
                bindReaction(sQLiteStatement, (Reaction) entity);
                return;
        }
    }

    public final void bindReaction(SupportSQLiteStatement sQLiteStatement, Reaction reaction) {
        switch (this.kind) {
            case 0: {
                // The DELETE text has one placeholder, so only the id is bound.
                String str = reaction.id;
                if (str == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str);
                }
                return;
            }
            default: {
                String str2 = reaction.id;
                if (str2 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str2);
                }
                // Each converted value is checked separately. When a conversion gives null, only
                // that one column is stored as NULL.
                String type = TypeConverter.reactionTypeToString(reaction.type);
                if (type == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, type);
                }
                String current = TypeConverter.emojiVoteToString(reaction.current);
                if (current == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, current);
                }
                String reactions = TypeConverter.voteCountArrayListToString(reaction.reactions);
                if (reactions == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, reactions);
                }
                // Position 5 takes the same id as position 1, so the matched row keeps its key. A
                // null id binds NULL here, and `id = NULL` matches no row.
                String str3 = reaction.id;
                if (str3 == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, str3);
                }
                return;
            }
        }
    }
}
