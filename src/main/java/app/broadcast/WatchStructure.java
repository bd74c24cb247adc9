/*
 * Holds an int id, a ThemeColor layout and a WatchType content, with layout and content required
 * non-null. equals compares all three, layout and content by reference, and hashCode combines them
 * in the same order.
 */
package app.broadcast;

import app.model.ThemeColor;
import app.model.WatchType;

public final class WatchStructure {

    public final int id;
    public final ThemeColor layout;
    public final WatchType content;

    public WatchStructure(
        final int id,
        final ThemeColor layout,
        final WatchType content
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( layout, "layout" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( content, "content" );
        this.id = id;
        this.layout = layout;
        this.content = content;
    }

    @Override
    public boolean equals( Object other ) {
        if ( this == other ) return true;
        if ( !( other instanceof WatchStructure ) ) return false;
        WatchStructure o = (WatchStructure) other;
        if ( id != o.id ) return false;
        if ( layout != o.layout ) return false;
        return content == o.content;
    }

    @Override
    public int hashCode() {
        // With id 2, layout hash 5 and content hash 7: (2*31+5)*31+7 = 67*31+7 = 2084.
        return ( ( Integer.hashCode( id ) * 31 + layout.hashCode() ) * 31 ) +
            content.hashCode();
    }

    @Override
    public String toString() {
        return "WatchStructure(id=" + id + ", layout=" + layout + ", content=" + content + ')';
    }
}
