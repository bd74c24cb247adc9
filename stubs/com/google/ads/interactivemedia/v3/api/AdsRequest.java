// Stand-in for the IMA ads SDK's ad request: the ad tag to ask for and how.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private Object userRequestContext;
    private ContentProgressProvider contentProgressProvider;
    private float vastLoadTimeout;

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public Object getUserRequestContext() {
        return userRequestContext;
    }

    public void setUserRequestContext(Object userRequestContext) {
        this.userRequestContext = userRequestContext;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return contentProgressProvider;
    }

    public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
        this.contentProgressProvider = contentProgressProvider;
    }

    public float getVastLoadTimeout() {
        return vastLoadTimeout;
    }

    public void setVastLoadTimeout(float vastLoadTimeout) {
        this.vastLoadTimeout = vastLoadTimeout;
    }
}
