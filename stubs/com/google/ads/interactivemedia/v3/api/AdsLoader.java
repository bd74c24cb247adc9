// Stand-in for the IMA ads SDK's ads loader. No ad server can be reached here, so no ad is
// served: each request is answered, on the main thread, with an ad error event for that request.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsLoader {
    /** The error code of a request that no ad server answered. */
    public static final int NO_AD_SERVED = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

    AdsLoader() {
    }

    public void requestAds(AdsRequest request) {
        final AdErrorEvent event = new AdErrorEvent(
                new AdError(NO_AD_SERVED, "No ad was served for " + request.getAdTagUrl()),
                request.getUserRequestContext());
        mainHandler.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        });
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
