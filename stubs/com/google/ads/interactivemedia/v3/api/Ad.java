// Stand-in for the IMA ads SDK's ad: the data of one served ad.
package com.google.ads.interactivemedia.v3.api;

/**
 * The IMA Ad also declares isSkippable and getCompanionAds, absent here.
 */
public interface Ad {
    String getAdId();

    String getCreativeId();

    String getCreativeAdId();

    String getUniversalAdIdRegistry();

    String getUniversalAdIdValue();

    String getTitle();

    String getDescription();

    String getAdSystem();

    String[] getAdWrapperIds();

    String getAdvertiserName();

    String getSurveyUrl();

    String getDealId();

    String getContentType();

    String getTraffickingParameters();

    boolean isLinear();

    double getDuration();

    AdPodInfo getAdPodInfo();

    double getSkipTimeOffset();

    int getWidth();

    int getHeight();

    int getVastMediaWidth();

    int getVastMediaHeight();

    int getVastMediaBitrate();
}
