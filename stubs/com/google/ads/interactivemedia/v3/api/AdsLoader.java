// Stand-in for the IMA ads SDK's ads loader. Nothing here loads ads, so all that is left is the
// listener of a loaded ad response, which the player core implements.
package com.google.ads.interactivemedia.v3.api;

public class AdsLoader {
    private AdsLoader() {
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
