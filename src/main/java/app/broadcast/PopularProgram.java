/*
 * Holds one program entry as a set of final broadcast fields and serves them through the
 * BroadcastItem getters. The constructor rejects null for nine parameters; programTitle,
 * broadcastsAt, ageRating, serie, tipText and external may be null. Entries that differ only in
 * fields such as description, duration or broadcasters still compare equal. Playability, subtitle
 * and display title are not worked out here: each is handed to ContentUtilsKt along with this
 * object.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import nl.renrivik.entity.type.Image;

import content.ContentUtilsKt;

import app.model.AgeRating;
import app.model.Rank;
import android.content.res.Resources;

public final class PopularProgram implements BroadcastItem {

    public final String id;
    public final String mid;
    public final String episodeTitle;
    public final String programTitle;
    public final String description;
    public final Image image;
    public final String imageId;
    public final long duration;
    /**
     * May be null and is left out of equals and hashCode.
     */
    public final Date broadcastsAt;
    /**
     * Element type is not declared. The constructor stores the caller's list as-is and
     * getBroadcasters hands back that same instance.
     */
    public final ArrayList broadcasters;
    public final ArrayList advisories;
    public final AgeRating ageRating;
    public final String serie;
    /**
     * May be null. hashCode maps null to 0 and equals uses a null-aware comparison.
     */
    public final String tipText;
    /**
     * Must be non-null, because hashCode calls rank.hashCode() with no null guard. equals compares
     * it by reference with ==.
     */
    public final Rank rank;
    public final ExternalComponent external;

    public PopularProgram(
        final String id,
        final String mid,
        final String episodeTitle,
        final String programTitle,
        final String description,
        final Image image,
        final String imageId,
        final long duration,
        final Date broadcastsAt,
        final ArrayList broadcasters,
        final ArrayList advisories,
        final AgeRating ageRating,
        final String serie,
        final String tipText,
        final Rank rank,
        final ExternalComponent external
    ) {
        // Each check throws as soon as its argument is null, naming the parameter, before any
        // field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( mid, "mid" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( episodeTitle, "episodeTitle" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( description, "description" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( image, "image" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( imageId, "imageId" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( broadcasters, "broadcasters" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( advisories, "advisories" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( rank, "rank" );
        this.id = id;
        this.mid = mid;
        this.episodeTitle = episodeTitle;
        this.programTitle = programTitle;
        this.description = description;
        this.image = image;
        this.imageId = imageId;
        this.duration = duration;
        this.broadcastsAt = broadcastsAt;
        this.broadcasters = broadcasters;
        this.advisories = advisories;
        this.ageRating = ageRating;
        this.serie = serie;
        this.tipText = tipText;
        this.rank = rank;
        this.external = external;
    }

    @Override
    public boolean equals( Object o ) {
        if ( o instanceof PopularProgram ) {
            PopularProgram other = (PopularProgram) o;
            // Equality looks only at id, image, tipText and rank, and so does hashCode.
            if ( kotlin.jvm.internal.Intrinsics.areEqual( this.id, other.id ) && kotlin.jvm.internal.Intrinsics.areEqual( this.image, other.image ) && kotlin.jvm.internal.Intrinsics.areEqual( this.tipText, other.tipText ) && this.rank == other.rank ) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiply by 31. With id hash 1, image hash 2, null
        // tipText and rank hash 3: 1*31=31, (2+31)*31=1023, (1023+0)*31=31713, then +3 gives
        // 31716.
        int result = this.id.hashCode() * 31;
        result = ( this.image.hashCode() + result ) * 31;
        String text = this.tipText;
        result = ( result + ( text == null ? 0 : text.hashCode() ) ) * 31;
        result += this.rank.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields, so two equal entries can still print differently.
        return "PopularProgram(id=" + this.id + ", mid=" + this.mid + ", episodeTitle=" + this.episodeTitle + ", programTitle=" + this.programTitle + ", description=" + this.description + ", image=" + this.image + ", imageId=" + this.imageId + ", duration=" + this.duration + ", broadcastsAt=" + this.broadcastsAt + ", broadcasters=" + this.broadcasters + ", advisories=" + this.advisories + ", ageRating=" + this.ageRating + ", serie=" + this.serie + ", tipText=" + this.tipText + ", rank=" + this.rank + ", external=" + this.external + ')';
    }

    @Override
    public boolean isLive() {
        // Fixed to false for this type.
        return false;
    }

    @Override
    public boolean isPlayable() {
        // Passes this whole object. The result depends on ContentUtilsKt, not on a field stored
        // here.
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
    public String getEpisodeTitle() {
        return this.episodeTitle;
    }

    @Override
    public String getProgramTitle() {
        String text = this.programTitle;
        // Swaps a null programTitle for "" so callers always get a non-null string.
        return text == null ? "" : text;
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
        return this.duration;
    }

    @Override
    public Date getBroadcastsAt() {
        return this.broadcastsAt;
    }

    @Override
    public ArrayList getBroadcasters() {
        return this.broadcasters;
    }

    @Override
    public ArrayList getAdvisories() {
        return this.advisories;
    }

    @Override
    public AgeRating getAgeRating() {
        return this.ageRating;
    }

    @Override
    public String getSerie() {
        return this.serie;
    }

    @Override
    public String getTipText() {
        return this.tipText;
    }

    @Override
    public ExternalComponent getExternal() {
        return this.external;
    }
}
