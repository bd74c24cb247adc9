/*
 * Presents a series with its films as one broadcast item, mirroring the episode-based series
 * relation. The latest-broadcast film, found by getNext, stands for the list in equals and
 * hashCode, so wrappers whose film lists differ only in older or undated films compare equal.
 * Series fields supply id, mid, title, tip text, description, image and broadcasters;
 * availability, display title and formatted titles go through ContentUtilsKt with this object.
 * Other members return null, zero or false.
 */
package app.database.relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.broadcast.BroadcastItem;
import app.broadcast.ExternalComponent;
import app.broadcast.Film;
import app.broadcast.ImageContent;
import app.broadcast.Series;
import app.model.AgeRating;

import content.ContentUtilsKt;

import format.TitleFormat;

import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.entity.type.Image;

public final class SeriesWithFilms implements BroadcastItem, ImageContent {
    public final Series series;
    /**
     * Holds the caller's list itself; getNext reads it fresh on every call.
     */
    public final List<Film> films;


    public SeriesWithFilms(Series series, ArrayList<Film> films) {
        this.series = series;
        this.films = films;
    }


    @Override
    public boolean equals(Object other) {
        if(other instanceof SeriesWithFilms) {
            var sw = (SeriesWithFilms) other;
            // Equality uses the series and the latest broadcast film only, as does hashCode.
            return Intrinsics.areEqual(this.series, sw.series) && Intrinsics.areEqual(getNext(), sw.getNext());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        BroadcastItem next = getNext();
        // Zero is used for a missing latest film, so an empty or undated list still hashes.
        return (this.series.hashCode() * 31) + (next == null ? 0 : next.hashCode());
    }

    /**
     * Collects the films whose broadcastsAt is set, then walks them once, replacing the current
     * best only when a later date appears. For dates 8, 2 and 8 the first film at 8 is returned;
     * an empty or all-undated list returns null.
     */
    @Override
    public BroadcastItem getNext() {
        Object maxObject;
        {
            Iterable iterable = (Iterable) this.films;

            final List allEpisodes = new ArrayList();

            for (Object element : iterable) {
                Film it = (Film) element;
                // Only consider films that have `broadcasts_at` set.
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
                    Comparable maxValue = ((Film) maxObject).broadcastsAt;
                    // The null checks hold because only dated films reached this list.
                    Intrinsics.checkNotNull(maxValue);
                    do {
                        Object f = iterator.next();
                        Comparable ot = ((Film) f).broadcastsAt;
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
        // Null at this level; the latest film's time is reached through getNext.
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
        // getEpisodeTitle and getProgramTitle both return series.title.
        return series.title;
    }

    @Override
    public String getProgramTitle() {
        return series.title;
    }

    @Override
    public ExternalComponent getExternal() {
        return null;
    }

    @Override
    public String getMid() {
        // mid is read from the series' own mid field, not its id.
        return series.mid;
    }

    @Override
    public ArrayList getBroadcasters() {
        return series.broadcasters;
    }


    @Override
    public String toString() {
        return "ValnorexHasFilms(series=" + this.series + ", episodes=" + this.films + ")";
    }
}
