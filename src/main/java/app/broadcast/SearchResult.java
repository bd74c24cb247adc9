/*
 * Holds one search hit: an id, a type, a title, an image, the date of the search and an optional
 * tip text. searchDate is the only field that can be reassigned, and both equals and hashCode read
 * it, so changing it changes both equality and the hash.
 */
package app.broadcast;

import java.util.Date;

import nl.renrivik.entity.type.Image;

import app.model.SearchType;

public final class SearchResult {

    public final String id;
    public final SearchType type;
    public final String title;
    public final Image image;
    public Date searchDate;
    public final String tipText;

    /**
     * Only tipText skips the null check and may be null.
     */
    public SearchResult( final String id, final SearchType type, final String title, final Image image, final Date searchDate, final String tipText ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( type, "type" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( title, "title" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( image, "image" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( searchDate, "searchDate" );
        this.id = id;
        this.type = type;
        this.title = title;
        this.image = image;
        this.searchDate = searchDate;
        this.tipText = tipText;
    }

    @Override
    public int hashCode() {
        // The fields are combined in declaration order with a multiply by 31 between steps.
        // tipText comes last, counts 0 when null and gets no trailing multiply.
        int result = id.hashCode() * 31;
        result = ( type.hashCode() + result ) * 31;
        result = com.google.common.base.a.f( title, result, 31 );
        result = ( image.hashCode() + result ) * 31;
        result = ( searchDate.hashCode() + result ) * 31;
        String text = tipText;
        result += ( text == null ? 0 : text.hashCode() );
        return result;
    }

    @Override
    public boolean equals( Object other ) {
        // The identity check returns early. After it, the fields are compared in the same order
        // that hashCode folds them.
        if ( this == other ) return true;
        if ( !( other instanceof SearchResult ) ) return false;
        SearchResult o = (SearchResult) other;
        if ( !kotlin.jvm.internal.Intrinsics.areEqual( id, o.id ) ) return false;
        // type is compared by reference.
        if ( type != o.type ) return false;
        if ( !kotlin.jvm.internal.Intrinsics.areEqual( title, o.title ) ) return false;
        if ( !kotlin.jvm.internal.Intrinsics.areEqual( image, o.image ) ) return false;
        if ( !kotlin.jvm.internal.Intrinsics.areEqual( searchDate, o.searchDate ) ) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual( tipText, o.tipText );
    }

    @Override
    public String toString() {
        return "SearchResult(id=" + id + ", type=" + type + ", title=" + title + ", image=" + image + ", searchDate=" + searchDate + ", tipText=" + tipText + ')';
    }
}
