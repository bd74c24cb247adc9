/*
 * Holds one broadcast entry as an immutable value and serves it through the BroadcastItem
 * contract. The constructor rejects null for id, mid, episodeTitle, description, image, imageId,
 * broadcasters, advisories and seriesType, while programTitle, broadcastsAt, ageRating, serie,
 * tipText and external may be null. Most getters return the stored field as is. Availability,
 * title formatting and the display title are computed by ContentUtilsKt from this object. Equality
 * and hashing look only at id, tipText and hiddenFromWall, so two broadcasts that differ in title,
 * time or image still compare equal.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.entity.type.Image;

import content.ContentUtilsKt;

import app.model.AgeRating;
import app.model.ProgramType;

public final class Broadcast implements BroadcastItem {

    public final String id;
    /**
     * Kept for callers and shown by toString, but it plays no part in equals or hashCode, so two
     * copies of the same broadcast at different indexes compare equal.
     */
    public final int itemIndex;
    public final String mid;
    public final String episodeTitle;
    public final String programTitle;
    public final String description;
    public final Image image;
    public final String imageId;
    public final long duration;
    public final Date broadcastsAt;
    /**
     * Raw list, stored and returned by reference, as is advisories: the constructor keeps the
     * caller's list and the getter hands out that same list, so changes on either side show
     * through.
     */
    public final ArrayList broadcasters;
    public final ArrayList advisories;
    public final AgeRating ageRating;
    public final String serie;
    public final ProgramType seriesType;
    public final String tipText;
    public final ExternalComponent external;
    /**
     * This flag is the third part of the equality key, after id and tipText; flipping it makes an
     * otherwise identical broadcast unequal and changes its hash by exactly one.
     */
    public final boolean hiddenFromWall;

    public Broadcast(String id,
                     int itemIndex,
                     String mid,
                     String episodeTitle,
                     String programTitle,
                     String description,
                     Image image,
                     String imageId,
                     long duration,
                     Date broadcastsAt,
                     ArrayList broadcasters,
                     ArrayList advisories,
                     AgeRating ageRating,
                     String serie,
                     ProgramType seriesType,
                     String tipText,
                     ExternalComponent external,
                     boolean hiddenFromWall) {
        // Each check fails with an exception naming the parameter before any field is assigned, so
        // no half-built instance escapes; parameters not listed here may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(episodeTitle, "episodeTitle");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(broadcasters, "broadcasters");
        Intrinsics.checkNotNullParameter(advisories, "advisories");
        Intrinsics.checkNotNullParameter(seriesType, "seriesType");
        this.id = id;
        this.itemIndex = itemIndex;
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
        this.seriesType = seriesType;
        this.tipText = tipText;
        this.external = external;
        this.hiddenFromWall = hiddenFromWall;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Broadcast) {
            Broadcast broadcast = (Broadcast) other;
            String broadcastId = broadcast.id;
            if (Intrinsics.areEqual(this.id, broadcastId)) {
                // areEqual treats two null tip texts as equal and a null against a text as
                // unequal, so tipText needs no separate null check here.
                if (Intrinsics.areEqual(this.tipText, broadcast.tipText) && this.hiddenFromWall == broadcast.hiddenFromWall) {
                    return true;
                }
                return false;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hash covers the three fields that equals compares: id, tip text and the hidden flag.
        int v = this.id.hashCode() * 31;
        v = (v + (this.tipText != null ? tipText.hashCode() : 0)) * 31;
        // Worked example: an id hashing to h, a null tipText and hiddenFromWall true give (31h +
        // 0) * 31 + 1 = 961h + 1, with int overflow simply wrapping.
        v = v + (this.hiddenFromWall ? 1 : 0);

        return v;
    }

    /**
     * Always false, the same answer the BroadcastItem default gives.
     */
    @Override
    public final boolean isDeleted() {
        return false;
    }

    @Override
    public final boolean isAvailable() {
        // Computed by ContentUtilsKt from this object; the result is the same as the interface
        // default, which makes the same call.
        return ContentUtilsKt.isAvailable(this);
    }

    @Override
    public final String getSerie() {
        return this.serie;
    }

    @Override
    public final String formatTitle(format.TitleFormat format) {
        return ContentUtilsKt.formatTitle(this, format);
    }

    @Override
    public final Date getBroadcastsAt() {
        return this.broadcastsAt;
    }

    @Override
    public final Image getImage() {
        return this.image;
    }

    @Override
    public final long getContentDuration() {
        return this.duration;
    }

    @Override
    public final String getDisplayTitle() {
        return ContentUtilsKt.getDisplayTitle(this);
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getTipText() {
        return this.tipText;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final AgeRating getAgeRating() {
        return this.ageRating;
    }

    @Override
    public final ArrayList getAdvisories() {
        return this.advisories;
    }

    @Override
    public final String getEpisodeTitle() {
        return this.episodeTitle;
    }

    @Override
    public final String getProgramTitle() {
        // A null programTitle is returned as the empty string, so callers never get null here,
        // while toString still prints the stored null.
        String title = this.programTitle;
        if (title == null) {
            title = "";
        }
        return title;
    }

    @Override
    public final ExternalComponent getExternal() {
        return this.external;
    }

    @Override
    public final String getMid() {
        return this.mid;
    }

    @Override
    public final ArrayList getBroadcasters() {
        return this.broadcasters;
    }

    @Override
    public final String toString() {
        // Prints all eighteen fields in declaration order, including those equals ignores, so two
        // equal broadcasts can print differently.
        StringBuilder sb = new StringBuilder("Broadcast(id=");
        sb.append(this.id)
            .append(", itemIndex=")
            .append(this.itemIndex)
            .append(", mid=")
            .append(this.mid)
            .append(", episodeTitle=")
            .append(this.episodeTitle)
            .append(", programTitle=")
            .append(this.programTitle)
            .append(", description=")
            .append(this.description)
            .append(", image=")
            .append(this.image)
            .append(", imageId=")
            .append(this.imageId)
            .append(", duration=")
            .append(this.duration)
            .append(", broadcastsAt=")
            .append(this.broadcastsAt)
            .append(", broadcasters=")
            .append(this.broadcasters)
            .append(", advisories=")
            .append(this.advisories)
            .append(", ageRating=")
            .append(this.ageRating)
            .append(", serie=")
            .append(this.serie)
            .append(", seriesType=")
            .append(this.seriesType)
            .append(", tipText=")
            .append(this.tipText)
            .append(", external=")
            .append(this.external)
            .append(", hiddenFromWall=")
            .append(this.hiddenFromWall)
            .append(')');
        return sb.toString();
    }
}
