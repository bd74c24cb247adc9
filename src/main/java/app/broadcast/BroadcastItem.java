/*
 * Defines the read-only view of a broadcast-like content item. Implementations supply the stored
 * values through the abstract getters. Availability, playability, the subtitle (which needs
 * Android Resources) and title formatting are default methods that hand the item to
 * ContentUtilsKt. isDeleted and isLive default to false unless an implementation overrides them.
 */
package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import android.content.res.Resources;

import content.ContentUtilsKt;
import nl.renrivik.entity.type.Image;

import app.model.AgeRating;

public interface BroadcastItem {

    default boolean isDeleted() {
        return false;
    }

    default boolean isAvailable() {
        return ContentUtilsKt.isAvailable(this);
    }

    default boolean isLive() {
        return false;
    }

    default boolean isPlayable() {
        return ContentUtilsKt.isPlayable(this);
    }

    default String getSubtitle(Resources resources) {
        return ContentUtilsKt.getSubtitle(this, resources);
    }

    String getSerie();

    default String formatTitle(format.TitleFormat formatting) {
        return ContentUtilsKt.formatTitle(this, formatting);
    }

    Date getBroadcastsAt();

    Image getImage();

    long getContentDuration();

    String getDisplayTitle();

    String getId();

    String getTipText();

    String getDescription();

    AgeRating getAgeRating();

    ArrayList getAdvisories();

    String getEpisodeTitle();

    String getProgramTitle();

    ExternalComponent getExternal();

    String getMid();

    ArrayList getBroadcasters();
}
