package app.broadcast;

import java.util.ArrayList;
import java.util.Date;

import nl.renrivik.entity.type.Image;

import app.model.AgeRating;

/**
 * Common view of a broadcast entry used for display and availability checks.
 */
public interface BroadcastItem {

    boolean isDeleted();

    boolean isAvailable();

    String getSerie();

    String formatTitle(display.TitleFormat formatting);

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

    /**
     * Broadcast returns an empty string rather than null.
     */
    String getProgramTitle();

    ExternalComponent getExternal();

    String getMid();

    ArrayList getBroadcasters();
}
