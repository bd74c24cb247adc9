package app.sync;

import app.broadcast.Reaction;
import app.dao.ReactionDao;
import app.db.DatabaseProvider;
import app.model.ItemType;
import nl.renrivik.room.Database;

/**
 * Holds the Reaction DAO, opened once when the class loads.
 */
public final class ReactionQueries extends BaseRepository {
    public static final ReactionQueries INSTANCE = new ReactionQueries();
    public static final ReactionDao reactionDao;

    static {
        Object companion = Database.Companion;
        reactionDao = DatabaseProvider.getDatabase().reactionDao();
    }

    /**
     * The type argument is checked but does not narrow the query; only id matches. The result
     * re-runs when the Reaction table changes.
     */
    public static m1.l0_2 reactionById(String id, ItemType itemType) {
        i4.a.b0(itemType, "type");
        i4.a.b0(id, "id");
        ReactionDao reactionDao2 = reactionDao;
        reactionDao2.getClass();
        m1.j0_2 sqlQuery = m1.j0_2.a(1, "SELECT * FROM Reaction WHERE id=?");
        sqlQuery.h(1, id);
        return reactionDao2.database.e.b(new String[]{"Reaction"}, false, new androidx.loader.content.g_2(4, reactionDao2, sqlQuery));
    }

    /**
     * Returns at once; the write happens later in UpsertReactionAction.
     */
    public static void saveReaction(Reaction reaction) {
        i4.a.b0(reaction, "reaction");
        r5.j0_2.h0(new UpsertReactionAction(reaction, null));
    }
}
