// Stand-in for the IMA ads SDK's ad event: what happened to an ad or an ad break.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    enum AdEventType {
        AD_BREAK_READY,
        AD_BREAK_FETCH_ERROR,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        ALL_ADS_COMPLETED,
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        FIRST_QUARTILE,
        LOADED,
        MIDPOINT,
        PAUSED,
        RESUMED,
        SKIPPED,
        STARTED,
        TAPPED,
        THIRD_QUARTILE,
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
