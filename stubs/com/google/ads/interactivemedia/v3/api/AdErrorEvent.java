// Stand-in for the IMA ads SDK's ad error event: an ad error and the request it belongs to.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    private final AdError error;
    private final Object userRequestContext;

    public AdErrorEvent(AdError error, Object userRequestContext) {
        this.error = error;
        this.userRequestContext = userRequestContext;
    }

    public AdError getError() {
        return error;
    }

    public Object getUserRequestContext() {
        return userRequestContext;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
