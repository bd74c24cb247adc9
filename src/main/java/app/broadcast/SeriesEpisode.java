/*
 * Holds one episode of a series as a BroadcastItem, keeping its own fields plus the seriesId that
 * getSerie reports. The constructor rejects null for id, mid, episodeTitle, description, image,
 * imageId, broadcasters and advisories. seriesId, programTitle, tipText, broadcastsAt, external
 * and ageRating may be null. Equality and hashing cover five fields, including the airing time and
 * hasDetails. Playability, subtitle and display title are handed to ContentUtilsKt with this
 * object.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import nl.renrivik.entity.type.Image;

import content.ContentUtilsKt;

import app.model.AgeRating;
import android.content.res.Resources;

public final class SeriesEpisode implements BroadcastItem {

    public final String id;
    public final String mid;
    /**
     * May be null, and getSerie returns it unchanged.
     */
    public final String seriesId;
    public final String episodeTitle;
    public final String programTitle;
    public final String description;
    public final Image image;
    public final String imageId;
    public final long duration;
    public final Date broadcastsAt;
    public final ArrayList broadcasters;
    public final ArrayList advisories;
    public final AgeRating ageRating;
    public final String tipText;
    /**
     * Takes part in equals and hashCode, so otherwise identical episodes differing only in this
     * flag are not equal.
     */
    public final boolean hasDetails;
    public final ExternalComponent external;

    /**
     * The parameter order differs from the field order: duration comes first, then the strings,
     * the two lists, the date, external and ageRating, with image and hasDetails last. Positional
     * callers must follow this list, not the field list.
     */
    public SeriesEpisode(
        final long duration,
        final String id,
        final String mid,
        final String seriesId,
        final String episodeTitle,
        final String programTitle,
        final String description,
        final String imageId,
        final String tipText,
        final ArrayList broadcasters,
        final ArrayList advisories,
        final Date broadcastsAt,
        final ExternalComponent external,
        final AgeRating ageRating,
        final Image image,
        final boolean hasDetails
    ) {
        // Each check throws on the first null among these eight, naming it, before any field is
        // set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( mid, "mid" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( episodeTitle, "episodeTitle" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( description, "description" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( image, "image" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( imageId, "imageId" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( broadcasters, "broadcasters" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( advisories, "advisories" );
        this.id = id;
        this.mid = mid;
        this.seriesId = seriesId;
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
        this.tipText = tipText;
        this.hasDetails = hasDetails;
        this.external = external;
    }

    @Override
    public boolean equals( Object o ) {
        if ( o instanceof SeriesEpisode ) {
            SeriesEpisode other = (SeriesEpisode) o;
            // Equality compares id, image, tipText, broadcastsAt and hasDetails, as hashCode does.
            // Fields such as description and duration are left out.
            if ( kotlin.jvm.internal.Intrinsics.areEqual( this.id, other.id ) && kotlin.jvm.internal.Intrinsics.areEqual( this.image, other.image ) && kotlin.jvm.internal.Intrinsics.areEqual( this.tipText, other.tipText ) && kotlin.jvm.internal.Intrinsics.areEqual( this.broadcastsAt, other.broadcastsAt ) && this.hasDetails == other.hasDetails )
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step adds a field and then multiplies by 31; nullable fields count 0 when null.
        // With id hash 1, image hash 2, null tipText, null broadcastsAt and hasDetails true: 31,
        // 1023, 31713, 983103, then +1 gives 983104.
        int result = this.id.hashCode() * 31;
        result = ( this.image.hashCode() + result ) * 31;
        String text = this.tipText;
        result = ( result + ( text == null ? 0 : text.hashCode() ) ) * 31;
        Date date = this.broadcastsAt;
        result = ( result + ( date == null ? 0 : date.hashCode() ) ) * 31;
        // The flag adds 1 or 0, so two entries that differ only in hasDetails hash one apart.
        result += this.hasDetails ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        return "SeriesEpisode(id=" + this.id + ", mid=" + this.mid + ", seriesId=" + this.seriesId + ", episodeTitle=" + this.episodeTitle + ", programTitle=" + this.programTitle + ", description=" + this.description + ", image=" + this.image + ", imageId=" + this.imageId + ", duration=" + this.duration + ", broadcastsAt=" + this.broadcastsAt + ", broadcasters=" + this.broadcasters + ", advisories=" + this.advisories + ", ageRating=" + this.ageRating + ", tipText=" + this.tipText + ", hasDetails=" + this.hasDetails + ", external=" + this.external + ')';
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
        // Returns the stored seriesId, which may be null.
        return this.seriesId;
    }

    @Override
    public String getEpisodeTitle() {
        return this.episodeTitle;
    }

    @Override
    public String getProgramTitle() {
        String text = this.programTitle;
        // Swaps a null programTitle for "" so callers never receive null from this getter.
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
    public String getTipText() {
        return this.tipText;
    }

    @Override
    public ExternalComponent getExternal() {
        return this.external;
    }

}
