/*
 * Lets an app send custom data to analytics and read the ids that tie analytics events to an
 * impression and a user.
 */
package com.bitmovin.player.api.analytics;

import analyticsmodel.CustomData;

/**
 * The analytics of a player.
 */
public interface AnalyticsApi {
    /** Sends [customData] as an analytics event of its own. */
    void sendCustomDataEvent(CustomData customData);

    /** The id of the current impression, or null while no player is attached. */
    String getImpressionId();

    String getUserId();
}
