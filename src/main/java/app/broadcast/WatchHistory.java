/*
 * Adapts a watch-progress record to BroadcastItem. It carries ids, titles, the image and the total
 * duration along with the mutable playback state. The broadcast-specific getters give fixed
 * answers: getDescription returns "", while broadcastsAt, tipText, ageRating, advisories,
 * broadcasters and external return null. Playability, subtitle and display title are handed to
 * ContentUtilsKt with the whole object, progress fields included.
 */
package app.broadcast;

import app.watch.WatchType;

import java.util.ArrayList;
import java.util.Date;

import nl.renrivik.entity.type.Image;

import content.ContentUtilsKt;

import app.model.AgeRating;
import android.content.res.Resources;

/**
 * A watch-progress entry. currentPosition, lastUpdated and completed are mutable; the hash
 * depends only on the id, so it stays the same as playback progresses.
 */
public final class WatchHistory implements BroadcastItem {

    public final String id;
    public final String mid;
    /**
     * May be null, and getSerie returns it unchanged.
     */
    public final String seriesId;
    /**
     * Not null-checked, so it may be null. No getter here returns it.
     */
    public final WatchType contentType;
    public final String programTitle;
    public final String episodeTitle;
    /**
     * Written directly by callers. Nothing in this class keeps it within 0..duration.
     */
    public long currentPosition;
    public final long duration;
    public long lastUpdated;
    public final Image image;
    public boolean completed;

    public WatchHistory(
        final String id,
        final String mid,
        final String seriesId,
        final WatchType contentType,
        final String programTitle,
        final String episodeTitle,
        final long currentPosition,
        final long duration,
        final long lastUpdated,
        final Image image,
        final boolean completed
    ) {
        // Five parameters are checked; seriesId and contentType may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( id, "id" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( mid, "mid" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( programTitle, "programTitle" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( episodeTitle, "episodeTitle" );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( image, "image" );
        this.id = id;
        this.mid = mid;
        this.seriesId = seriesId;
        this.contentType = contentType;
        this.programTitle = programTitle;
        this.episodeTitle = episodeTitle;
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.lastUpdated = lastUpdated;
        this.image = image;
        this.completed = completed;
    }

    @Override
    public boolean equals( Object other ) {
        if ( other instanceof WatchHistory ) {
            WatchHistory o = (WatchHistory) other;
            // Two entries are equal when their ids match, whatever the position or completion.
            // hashCode uses only the id, so equal entries hash alike and an entry keeps its
            // hash as its progress changes.
            if ( kotlin.jvm.internal.Intrinsics.areEqual( this.id, o.id ) ) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Includes the mutable progress fields, so the text changes as playback moves even though
        // equality does not.
        return "WatchHistory(id=" + id + ", mid=" + mid + ", seriesId=" +
            seriesId + ", contentType=" + contentType + ", programTitle=" +
            programTitle + ", episodeTitle=" + episodeTitle + ", currentPosition=" +
            currentPosition + ", duration=" + duration + ", lastUpdated=" +
            lastUpdated + ", image=" + image + ", completed=" + completed + ')';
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
        return id;
    }

    @Override
    public String getMid() {
        return mid;
    }

    @Override
    public String getSerie() {
        return seriesId;
    }

    @Override
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    @Override
    public String getProgramTitle() {
        // Returned as-is. The constructor already guarantees it is non-null, so no "" fallback is
        // needed.
        return programTitle;
    }

    @Override
    public String getDescription() {
        // A fixed empty string, because this type stores no description.
        return "";
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public long getContentDuration() {
        return duration;
    }

    @Override
    public Date getBroadcastsAt() {
        return null;
    }

    @Override
    public String getTipText() {
        return null;
    }

    @Override
    public AgeRating getAgeRating() {
        return null;
    }

    @Override
    public ArrayList getAdvisories() {
        return null;
    }

    @Override
    public ArrayList getBroadcasters() {
        return null;
    }

    @Override
    public ExternalComponent getExternal() {
        return null;
    }

}
