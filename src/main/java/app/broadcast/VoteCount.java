/*
 * Pairs a fixed, non-null emoji with a mutable vote count. equals and hashCode both use the two
 * fields, so changing count changes equality and the hash.
 */
package app.broadcast;

import app.model.EmojiReaction;

public final class VoteCount {

    public final EmojiReaction emoji;
    public int count;

    public VoteCount( final EmojiReaction emoji, final int count ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( emoji, "emoji" );
        this.emoji = emoji;
        this.count = count;
    }

    @Override
    public boolean equals( Object other ) {
        if ( this == other ) return true;
        if ( !( other instanceof VoteCount ) ) return false;
        VoteCount o = (VoteCount) other;
        if ( emoji != o.emoji ) return false;
        return count == o.count;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(count) is count itself. For example, emoji hash 4 and count 3 give
        // 4*31+3=127.
        return ( emoji.hashCode() * 31 ) + Integer.hashCode( count );
    }

    @Override
    public String toString() {
        return "VoteCount(emoji=" + emoji + ", count=" + count + ')';
    }
}
