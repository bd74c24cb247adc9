/*
 * Wraps a podcast and its episode list as one broadcast item. Identity, title, image, description
 * and broadcasters come from the podcast, while getNext picks the newest episode by publish date.
 * equals and hashCode rely on the podcast plus that newest episode, so two wrappers whose lists
 * differ but share the same newest episode compare equal. Several interface members return fixed
 * values: null, zero, false or an empty string.
 */
package app.database.relation;


import app.broadcast.BroadcastItem;
import app.broadcast.ExternalComponent;
import app.broadcast.ImageContent;
import app.broadcast.Podcast;
import app.broadcast.PodcastEpisode;
import app.model.AgeRating;

import kotlin.collections.CollectionsKt;

import content.ContentUtilsKt;

import format.TitleFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.entity.type.Image;

public final class PodcastWithEpisodes implements BroadcastItem, ImageContent {
    public final Podcast podcast;
    /**
     * Raw list; getNext casts its elements to PodcastEpisode, so it must hold only episodes.
     */
    public final List episodes;


    public PodcastWithEpisodes(Podcast podcast, ArrayList episodes) {
        this.podcast = podcast;
        this.episodes = episodes;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof PodcastWithEpisodes) {
            var p = (PodcastWithEpisodes) other;
            return Intrinsics.areEqual(podcast, p.podcast) && Intrinsics.areEqual(this.getNext(), p.getNext());
        } else {
            return false;
        }
    }

    /**
     * Objects.hashCode turns a missing newest episode into 0, so an empty list still hashes.
     */
    @Override
    public int hashCode() {
        // Hashes the podcast and the first sorted episode, the same fields equals compares.
        return (podcast.hashCode() * 31) + java.util.Objects.hashCode(this.getNext());
    }

    /**
     * Sorts a new copy on each call, leaving episodes untouched; a null publishedAt sorts last, so
     * for publish times 5, null and 9 the order is 9, 5, null and the result is the episode at 9.
     * An empty list gives null.
     */
    @Override
    public BroadcastItem getNext() {
        // First episode in the comparator's order: the newest one.
        return (BroadcastItem) CollectionsKt.firstOrNull(CollectionsKt.sortedWith((Iterable<PodcastEpisode>) episodes,
                java.util.Comparator.comparing((PodcastEpisode episode) -> episode.publishedAt, java.util.Comparator.nullsLast(java.util.Comparator.<java.util.Date>reverseOrder()))));
    }

    @Override
    public String getId() {
        return podcast.id;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return ContentUtilsKt.isAvailable(this);
    }

    @Override
    public BroadcastItem getRelated() {
        return this.podcast;
    }

    @Override
    public String getSerie() {
        return podcast.id;
    }

    @Override
    public String formatTitle(TitleFormat options) {
        return ContentUtilsKt.formatTitle(this, options);
    }

    @Override
    public Date getBroadcastsAt() {
        return null;
    }

    @Override
    public Image getImage() {
        return podcast.image;
    }

    @Override
    public long getContentDuration() {
        return 0L;
    }

    @Override
    public String getDisplayTitle() {
        return ContentUtilsKt.getDisplayTitle(this);
    }

    @Override
    public Image getImage2() {
        return podcast.image;
    }

    @Override
    public String getTipText() {
        return null;
    }

    @Override
    public String getDescription() {
        return podcast.description;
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
    public String getEpisodeTitle() {
        return podcast.title;
    }

    @Override
    public String getProgramTitle() {
        return "";
    }

    @Override
    public ExternalComponent getExternal() {
        return null;
    }

    /**
     * getId, getSerie and getMid all return the podcast id.
     */
    @Override
    public String getMid() {
        return podcast.id;
    }

    @Override
    public ArrayList getBroadcasters() {
        return podcast.getBroadcasters();
    }

    @Override
    public String toString() {
        return "PodcastHasEpisodes(podcast=" + this.podcast + ", episodes=" + this.episodes + ")";
    }
}
