package app.broadcast;

import java.util.ArrayList;

import app.model.EmojiReaction;
import app.model.ItemType;

/**
 * Reactions on one item: the emoji the user picked, if any, and a count per emoji.
 */
public final class Reaction {

    public final String id;
    public final ItemType type;
    public EmojiReaction current;
    public final ArrayList<VoteCount> reactions;

    public Reaction( final String id, final ItemType type, final EmojiReaction current, final ArrayList<VoteCount> reactions ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( type, "type" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( reactions, "reactions" );
        this.id = id;
        this.type = type;
        this.current = current;
        this.reactions = reactions;
    }

    @Override
    public boolean equals( Object o ) {
        // Equality ignores id and type, and so does hashCode.
        if ( o instanceof Reaction ) {
            Reaction other = (Reaction) o;
            if ( current == other.current ) {
                // Every vote count must match the other's count for the same emoji.
                for ( VoteCount it : reactions ) {
                    VoteCount match = null;
                    boolean found = false;
                    for ( VoteCount candidate : other.reactions ) {
                        if ( candidate.emoji == it.emoji ) {
                            match = candidate;
                            found = true;
                            break;
                        }
                    }
                    if ( !found ) {
                        // An emoji in this list that other lacks makes the reactions unequal.
                        return false;
                    }
                    if ( it.count != match.count ) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals also holds when the other reaction has extra emoji counts, so only the pick is
        // hashed.
        EmojiReaction emoji = current;
        return emoji == null ? 0 : emoji.hashCode();
    }

    @Override
    public String toString() {
        return "Reaction(id=" + id + ", type=" + type + ", current=" + current + ", reactions=" + reactions + ')';
    }
}
