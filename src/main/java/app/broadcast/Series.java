/*
 * Presents a series as a BroadcastItem: a title, description, image and broadcasters, with no
 * airing time of its own. Where the interface asks for episode-level data, the class answers with
 * its own values or fixed empties: getSerie returns the series' own id, both title getters return
 * the single title, duration is 0, and broadcastsAt, ageRating, advisories and external are null.
 * Playability, subtitle and display title are handed to ContentUtilsKt.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import nl.renrivik.entity.type.Image;

import content.ContentUtilsKt;

import app.model.AgeRating;
import app.model.ProgramType;
import android.content.res.Resources;

public final class Series implements BroadcastItem {

    public final String id;
    public final String mid;
    public final String title;
    public final String description;
    public final Image image;
    public final ArrayList broadcasters;
    /**
     * Required non-null by the constructor.
     */
    public final String indexCharacter;
    /**
     * May be null. It is stored and printed by toString but used nowhere else in this class.
     */
    public final String mostRecentEpisodeId;
    /**
     * Not part of equals or hashCode, so series that differ only here compare equal.
     */
    public final boolean hasDetails;
    public final String tipText;
    /**
     * Required non-null. It is reachable only as a public field, since no getter here returns it.
     */
    public final ProgramType type;

    public Series(
        final String id,
        final String mid,
        final String title,
        final String description,
        final Image image,
        final ArrayList broadcasters,
        final String indexCharacter,
        final String mostRecentEpisodeId,
        final boolean hasDetails,
        final String tipText,
        final ProgramType type
    ) {
        // Eight parameters are checked; mostRecentEpisodeId and tipText may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( mid, "mid" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( title, "title" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( description, "description" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( image, "image" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( broadcasters, "broadcasters" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( indexCharacter, "indexCharacter" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( type, "type" );
        this.id = id;
        this.mid = mid;
        this.title = title;
        this.description = description;
        this.image = image;
        this.broadcasters = broadcasters;
        this.indexCharacter = indexCharacter;
        this.mostRecentEpisodeId = mostRecentEpisodeId;
        this.hasDetails = hasDetails;
        this.tipText = tipText;
        this.type = type;
    }

    @Override
    public boolean equals( Object o ) {
        if ( o instanceof Series ) {
            Series other = (Series) o;
            // Equality uses only id, image and tipText, and so does hashCode.
            if ( kotlin.jvm.internal.Intrinsics.areEqual( this.id, other.id ) && kotlin.jvm.internal.Intrinsics.areEqual( this.image, other.image ) && kotlin.jvm.internal.Intrinsics.areEqual( this.tipText, other.tipText ) )
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in only id, image and tipText, matching equals. With id hash 1, image hash 2 and
        // null tipText: 1*31=31, then (2+31)*31=1023, and +0 gives 1023.
        int result = this.id.hashCode() * 31;
        result = ( this.image.hashCode() + result ) * 31;
        String text = this.tipText;
        result += ( text == null ? 0 : text.hashCode() );
        return result;
    }

    @Override
    public String toString() {
        return "Series(id=" + this.id + ", mid=" + this.mid + ", title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", broadcasters=" + this.broadcasters + ", indexCharacter=" + this.indexCharacter + ", mostRecentEpisodeId=" + this.mostRecentEpisodeId + ", hasDetails=" + this.hasDetails + ", tipText=" + this.tipText + ", type=" + this.type + ')';
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isPlayable() {
        return ContentUtilsKt.isPlayable( this );
    }

    @Override
    public String getSubtitle( Resources resources ) {
        return ContentUtilsKt.getSubtitle( this, resources );
    }

    @Override
    public String getDisplayTitle() {
        return ContentUtilsKt.getDisplayTitle( this );
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getMid() {
        return this.mid;
    }

    @Override
    public String getSerie() {
        // A series reports its own id as its series reference.
        return this.id;
    }

    @Override
    public String getEpisodeTitle() {
        // Both title getters return the same single title.
        return this.title;
    }

    @Override
    public String getProgramTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public Image getImage() {
        return this.image;
    }

    @Override
    public long getContentDuration() {
        // Fixed at 0, because a series has no duration field.
        return 0L;
    }

    @Override
    public Date getBroadcastsAt() {
        // Always null here, so callers reading this through BroadcastItem must allow for null.
        return null;
    }

    @Override
    public AgeRating getAgeRating() {
        return null;
    }

    @Override
    public ArrayList getAdvisories() {
        // Returns null, whereas the constructors of PopularProgram and SeriesEpisode require a
        // non-null advisories list.
        return null;
    }

    @Override
    public ArrayList getBroadcasters() {
        return this.broadcasters;
    }

    @Override
    public String getTipText() {
        return this.tipText;
    }

    @Override
    public ExternalComponent getExternal() {
        return null;
    }

}
