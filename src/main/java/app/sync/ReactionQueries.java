/*
 * Exposes stored reactions. The static initializer fetches the reaction DAO from the Database,
 * reactionById returns an observable query over it, and saveReaction hands writes to
 * UpsertReactionAction through runInScope.
 */
package app.sync;

import app.broadcast.Reaction;
import app.dao.ReactionDao;
import app.model.ItemType;
import app.util.RunInScopeKt;
import nl.renrivik.room.Database;

public final class ReactionQueries extends BaseRepository {
    public static final ReactionQueries INSTANCE = new ReactionQueries();
    public static final ReactionDao reactionDao;

    static {
        Object companion = Database.Companion;
        reactionDao = Database.get().reactionDao();
    }

    public static androidx.lifecycle.LiveData reactionById(String id, ItemType itemType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemType, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        ReactionDao reactionDao2 = reactionDao;
        reactionDao2.getClass();
        // The query has one parameter slot, which is bound 1-based with the id.
        androidx.room.RoomSQLiteQuery sqlQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Reaction WHERE id=?", 1);
        sqlQuery.bindString(1, id);
        // Room's LiveData runs the query while it is observed and runs it again whenever the
        // Reaction table is invalidated. The false argument means the query is not run inside a
        // transaction.
        return reactionDao2.database.getInvalidationTracker().createLiveData(new String[]{"Reaction"}, false, new androidx.loader.content.PollReactionQuery(4, reactionDao2, sqlQuery));
    }

    public static void saveReaction(Reaction reaction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reaction, "reaction");
        RunInScopeKt.runInScope(new UpsertReactionAction(reaction, null));
    }
}
