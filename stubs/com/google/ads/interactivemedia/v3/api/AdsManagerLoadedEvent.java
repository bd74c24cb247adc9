// Stand-in for the IMA ads SDK's event of a loaded ad response: its ads manager and its request.
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {
    private final AdsManager adsManager;
    private final Object userRequestContext;

    public AdsManagerLoadedEvent(AdsManager adsManager, Object userRequestContext) {
        this.adsManager = adsManager;
        this.userRequestContext = userRequestContext;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    public Object getUserRequestContext() {
        return userRequestContext;
    }
}
