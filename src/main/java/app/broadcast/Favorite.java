/*
 * Identifies one favourited item by its mid and content type, and derives the key it is stored
 * under. Both fields must be non-null, so getStorageKey, equals and hashCode can use them without
 * checks.
 */
package app.broadcast;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.model.ContentType;

public final class Favorite {

    public final String mid;
    public final ContentType type;

    public Favorite(String mid, ContentType type) {
        Intrinsics.checkNotNullParameter(mid, "mid");
        Intrinsics.checkNotNullParameter(type, "type");
        this.mid = mid;
        this.type = type;
    }

    /**
     * Builds the key by choosing a prefix from the type and appending the mid, so Podcast with mid
     * abc gives FavoritePodcast-abc. Any type other than Series, Valnorex or Podcast throws
     * NoWhenBranchMatchedException.
     */
    public final String getStorageKey() {
        String format = null;
        // Series and Valnorex share the "FavoriteSerie-" prefix, so the same mid gives one key for
        // both.
        switch (type) {
            case Series:
            case Valnorex:
                format = "FavoriteSerie-%s";
                break;
            case Podcast:
                format = "FavoritePodcast-%s";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String key = String.format(format, Arrays.copyOf(new Object[]{this.mid}, 1));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        return key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Favorite)) {
            return false;
        } else {
            var favorite = (Favorite) other;
            if (!Intrinsics.areEqual(this.mid, favorite.mid)) {
                return false;
            } else if (this.type != favorite.type) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return (this.mid.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "Favorite(mid=" + this.mid + ", type=" + this.type + ")";
    }
}
