/*
 * Presents a series together with its episodes as one broadcast item. Most accessors read straight
 * from the series, and the helpers in ContentUtilsKt are called with this wrapper for availability
 * and titles. getNext scans the episodes for the one with the latest broadcastsAt, and equals and
 * hashCode both build on the series and that episode instead of the whole list, so they agree with
 * each other. Date, duration, age rating, advisories and external component come back as fixed
 * null or zero.
 */
package app.database.relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.broadcast.BroadcastItem;
import app.broadcast.ExternalComponent;
import app.broadcast.ImageContent;
import app.broadcast.Series;
import app.broadcast.SeriesEpisode;
import app.model.AgeRating;

import content.ContentUtilsKt;

import format.TitleFormat;

import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.entity.type.Image;

public final class SeriesWithEpisodes implements BroadcastItem, ImageContent {
    public final Series series;
    /**
     * Raw ArrayList from the constructor; it is kept, not copied, so changes made to it later
     * change getNext.
     */
    public final List<SeriesEpisode> episodes;


    public SeriesWithEpisodes(Series series, ArrayList<SeriesEpisode> episodes) {
        this.series = series;
        this.episodes = episodes;
    }


    @Override
    public boolean equals(Object other) {
        if(other instanceof SeriesWithEpisodes) {
            var sw = (SeriesWithEpisodes) other;
            // Equality uses the series and the latest broadcast episode only, and so does
            // hashCode.
            return Intrinsics.areEqual(this.series, sw.series) && Intrinsics.areEqual(getNext(), sw.getNext());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        BroadcastItem next = getNext();
        // A series with no dated episode hashes as series.hashCode() * 31.
        return (this.series.hashCode() * 31) + (next == null ? 0 : next.hashCode());
    }

    /**
     * Filters out episodes without broadcastsAt, then keeps a running maximum. The strict
     * comparison keeps the earlier episode on ties: for dates 3, null, 7 and 7 the result is the
     * first episode at 7. No dated episodes gives null.
     */
    @Override
    public BroadcastItem getNext() {
        Object maxObject;
        {
            Iterable iterable = (Iterable) this.episodes;

            final List allEpisodes = new ArrayList();

            for (Object element : iterable) {
                SeriesEpisode it = (SeriesEpisode) element;
                // Only consider episodes that have `broadcasts_at` set.
                if (it.broadcastsAt != null) {
                    allEpisodes.add(element);
                }
            }

            Iterator iterator = allEpisodes.iterator();

            if (!iterator.hasNext()) {
                maxObject = null;
            } else {
                maxObject = iterator.next();
                if (iterator.hasNext()) {
                    Comparable maxValue = ((SeriesEpisode) maxObject).broadcastsAt;
                    // Cannot fail here because the filter above dropped every null broadcastsAt.
                    Intrinsics.checkNotNull(maxValue);
                    do {
                        Object f = iterator.next();
                        Comparable ot = ((SeriesEpisode) f).broadcastsAt;
                        Intrinsics.checkNotNull(ot);
                        if (maxValue.compareTo(ot) < 0) {
                            maxValue = ot;
                            maxObject = f;
                        }
                    } while (iterator.hasNext());
                }
            }
        }

        return (BroadcastItem) maxObject;
    }


    @Override
    public String getId() {
        return series.id;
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
        return this.series;
    }

    @Override
    public String getSerie() {
        return series.id;
    }


    @Override
    public String formatTitle(TitleFormat options) {
        return ContentUtilsKt.formatTitle(this, options);
    }

    @Override
    public Date getBroadcastsAt() {
        // The wrapper reports no broadcast time of its own even when getNext has one.
        return null;
    }

    @Override
    public Image getImage() {
        return series.image;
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
        return series.image;
    }

    @Override
    public String getTipText() {
        return series.tipText;
    }

    @Override
    public String getDescription() {
        return series.description;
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
        return series.title;
    }

    @Override
    public String getProgramTitle() {
        // Program and episode title both come from series.title.
        return series.title;
    }

    @Override
    public ExternalComponent getExternal() {
        return null;
    }

    @Override
    public String getMid() {
        // Unlike getId and getSerie, which return series.id, this reads the separate mid field.
        return series.mid;
    }

    @Override
    public ArrayList getBroadcasters() {
        return series.broadcasters;
    }


    @Override
    public String toString() {
        return "SeriesHasEpisodes(series=" + this.series + ", episodes=" + this.episodes + ")";
    }
}
