package com.bitmovin.player.core.ads2;

import android.view.ViewGroup;

import com.bitmovin.player.api.advertising.Ad;
import com.bitmovin.player.api.advertising.AdBreak;
import com.bitmovin.player.api.advertising.AdConfig;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.advertising.AdTag;
import com.bitmovin.player.api.advertising.AdTagType;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.factory.DeficiencyService;
import com.bitmovin.player.core.media2.MediaUtils;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * <p>
 * Wraps an IMA {@link AdsManager} and provides a way to handle and manage state changes.
 * </p>
 * <p>
 * An {@link AdsManager} can be assigned to an instance of this class externally. If this happens,
 * the {@link AdItemController} subscribes to all events from its {@link AdsManager} and ensures the
 * associated listeners are notified. Errors are forwarded too.
 * </p>
 *
 * @see AdsManager
 */
public class AdItemController {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdItemController.class);
    final private DeficiencyService playerContext;
    final private AdItem adItem;

    /**
     * Index into the ad item's sources; starts at zero and only grows through advanceSource.
     */
    private int adIndex;
    /**
     * Last time passed to resolveTime, used to skip recomputing the resolved position when the
     * time is unchanged.
     */
    private Double cachedTime;
    private AdItemStatus state;
    final private Set<AdItemStatusCallback> stateListeners;
    final private Set<AdEvent.AdEventListener> adEventListeners;
    final private Set<AdErrorEvent.AdErrorListener> adErrorListeners;
    final private Set<EventListener<PlayerEvent.Error>> errorListeners;
    private AdBreak adBreak;
    private AdConfig adConfig;
    private Ad ad;
    // Set when IMA reports that an ad break is ready.
    private boolean playbackStarted;
    // Set when IMA reports that an ad break could not be fetched.
    private boolean fetchFailed;

    private AdsManager adsManager;
    private SourceConfig sourceConfig;
    private boolean available;
    /**
     * Seeded in the constructor by resolving the position with a null time, so getters return a
     * value before resolveTime is ever called.
     */
    private Double resolvedTime;

    public AdItemController(AdItem adItem, DeficiencyService playerContext) {
        this.adItem = adItem;
        this.playerContext = playerContext;

        adIndex = 0;
        cachedTime = null;
        state = AdItemStatus.NOT_LOADED;
        stateListeners = new HashSet<>();
        adEventListeners = new HashSet<>();
        adErrorListeners = new HashSet<>();
        errorListeners = new HashSet<>();
        adBreak = null;
        adConfig = null;
        ad = null;
        available = false;
        resolvedTime = AdPositionKt.positionToSeconds(adItem, null);
    }

    public int getAdIndex() {
        return adIndex;
    }

    /**
     * Length of {@link AdItem#getSources} array.
     */
    public int getSourceCount() {
        return adItem.getSources().length;
    }

    /**
     * Checks if the {@link AdItem} has more sources available and advances to the next one.
     */
    public boolean advanceSource() {
        // Stays below the last valid index, so with one source or none this never advances and
        // returns false.
        if (getAdIndex() < getSourceCount() - 1) {
            adIndex += 1;
            return true;
        }

        return false;
    }

    /**
     * Checks if the underlying {@link AdsManager} has no ad cue points.
     *
     * @see AdsManager#getAdCuePoints
     */
    public boolean hasNoAdCuePoints() {
        // Without an ads manager this reports false, so callers cannot read "no cue points" as
        // "manager has none" unless one is assigned.
        if (getAdsManager() == null) {
            return false;
        }

        return getAdsManager().getAdCuePoints().size() == 0;
    }

    /**
     * Returns the assigned {@link AdsManager}, or null if none is assigned.
     *
     * @see AdsManager
     */
    public AdsManager getAdsManager() {
        return adsManager;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * Returns the resolved {@link AdBreak}.
     */
    public AdBreak getAdBreak() {
        return adBreak;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public AdItemStatus getState() {
        return state;
    }

    public AdItemStatus getAdItemStatus() {
        return state;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Marks the underlying {@link AdItem} as available or unavailable for playback.
     *
     * @param available true if the ad item is available for playback
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Assigns an {@link AdBreak} to this {@link AdItemController}.
     *
     * @param adBreak Ad break to set on the ad item controller.
     */
    public void setAdBreak(AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    /**
     * Assigns a new state to the ad item and notifies any listeners if the given state is different from the current one.
     *
     * @param newState the new state to assign to the ad item controller.
     */
    public void setState(AdItemStatus newState) {
        // Listeners fire only on a real change; setting the same state twice notifies once.
        if (state != newState) {
            state = newState;

            notifyStateListeners();
        }
    }

    /**
     * Assigns an {@link Ad} to this {@link AdItemController} and adds it to the ads of the assigned
     * ad break if it is not contained there yet.
     *
     * @param ad Ad to set on the ad item controller.
     */
    public void setAd(Ad ad) {
        this.ad = ad;

        // The ad is stored even without an ad break, but it is only appended to the break's list
        // when both are set, and never twice.
        if (ad != null && adBreak != null) {
            List<Ad> ads = adBreak.getAds();

            if (!ads.contains(ad)) {
                ads.add(ad);
            }
        }
    }

    public boolean canPlayAdsIn(ViewGroup container) {
        // True when availability matches whether a container is given: available with a container,
        // or unavailable with none.
        return isAvailable() && container != null || (!isAvailable() && container == null);
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public SourceConfig getSourceConfig() {
        return sourceConfig;
    }

    public void setSourceConfig(SourceConfig sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public boolean isAvailable() {
        return available;
    }

    public void addErrorListener(EventListener<PlayerEvent.Error> errorListener) {
        errorListeners.add(errorListener);
    }

    public void clearErrorListeners() {
        errorListeners.clear();
    }

    public EventListener<PlayerEvent.Error> getErrorEventListener() { return errorEventListener; }

    /**
     * @see AdsManager#addAdErrorListener
     */
    public void addAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
        adErrorListeners.add(adErrorListener);
    }

    /**
     * @see AdsManager#addAdEventListener
     */
    public void addAdEventListener(AdEvent.AdEventListener adEventListener) {
        adEventListeners.add(adEventListener);
    }

    public void removeStateListener(AdItemStatusCallback stateListener) {
        stateListeners.remove(stateListener);
    }

    public void addStateListener(AdItemStatusCallback stateListener) {
        stateListeners.add(stateListener);
    }

    /**
     * Assigns a new {@link AdsManager} to the ad item controller. If the ads manager is not null,
     * attaches the event and ad error listener to the ads manager. Removes the previously attached
     * error and event listeners from the previous {@link AdsManager}.
     *
     * @param adsManager the new ads manager to assign
     */
    public void setAdsManager(AdsManager adsManager) {
        // Listeners are detached from the old manager first so it can no longer forward events
        // into this controller after replacement.
        if (this.adsManager != null) {
            this.adsManager.removeAdEventListener(adEventListener);
            this.adsManager.removeAdErrorListener(adErrorListener);
        }

        this.adsManager = adsManager;
        // Both flags belong to the previous manager, so they are cleared whenever a new manager,
        // or null, is assigned.
        this.playbackStarted = false;
        this.fetchFailed = false;

        if (this.adsManager != null) {
            this.adsManager.addAdEventListener(adEventListener);
            this.adsManager.addAdErrorListener(adErrorListener);
        }
    }

    public boolean isFetchFailed() {
        return fetchFailed;
    }

    public void resetFetchFailed() {
        this.fetchFailed = false;
    }

    public boolean isPlaybackStarted() {
        return playbackStarted;
    }

    public void resetPlaybackStarted() {
        this.playbackStarted = false;
    }

    public Double resolveTime(Double time) {
        // Recomputes only when the time differs from the cached one, so repeated calls with the
        // same time reuse the last result.
        if (!MediaUtils.INSTANCE.areEqual(cachedTime, time)) {
            cachedTime = time;
            resolvedTime = AdPositionKt.positionToSeconds(adItem, cachedTime);
        }

        return resolvedTime;
    }

    public double resolveTimeValue(double time) {
        Double resolvedTime = resolveTime(time);
        // A null resolved position is reported as 0.0.
        return resolvedTime == null ? 0.0 : resolvedTime;
    }

    private void notifyStateListeners() {
        // Listeners are called while iterating the set, so a listener that adds or removes
        // listeners during the callback changes the set mid-iteration.
        for (AdItemStatusCallback listener : stateListeners) {
            listener.onStatusChanged(this, state);
        }
    }

    /**
     * Redirects all events triggered from the managed {@link AdsManager} to listeners registered on
     * the wrapper.
     */
    private final AdEvent.AdEventListener adEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent event) {
            switch (event.getType()) {
                // The break is built before the flag is set and before forwarding, so forwarded
                // listeners already see the new ad break.
                case AD_BREAK_READY:
                    createAdBreak(event.getAdData());

                    playbackStarted = true;

                    break;
                case AD_BREAK_FETCH_ERROR:
                    logger.warn("An ad break fetch error occurred. The ad break will not play back any ads.");
                    playerContext.onWarning(PlayerWarningCode.AdBreakFetchingFailed, "An ad break fetch error occurred. The ad break will not play back any ads.");
                    fetchFailed = true;
                    break;
            }

            // Every event, handled above or not, is forwarded to the registered listeners.
            for (AdEvent.AdEventListener listener : adEventListeners) {
                listener.onAdEvent(event);
            }
        }
    };

    /**
     * Redirects all the errors triggered from the managed {@link AdsManager} to listeners registered
     * on the wrapper.
     */
    private final AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {
        @Override
        public void onAdError(AdErrorEvent error) {
            for (AdErrorEvent.AdErrorListener adErrorListener : adErrorListeners) {
                adErrorListener.onAdError(error);
            }
        }
    };

    /**
     * Forwards error events to the listeners registered on this class.
     */
    private final EventListener<PlayerEvent.Error> errorEventListener = new EventListener<PlayerEvent.Error>() {

        @Override
        public void onEvent(PlayerEvent.Error event) {
            for (EventListener<PlayerEvent.Error> errorListener : errorListeners) {
                errorListener.onEvent(event);
            }
        }
    };

    /**
     * Builds an ad break from IMA ad data: an "adBreakTime" of 0 means pre-roll, -1 means
     * post-roll, anything else a mid-roll at that number of seconds.
     */
    private void createAdBreak(Map<String, String> adData) {
        double time = 0.0;
        String position;

        // A missing map, missing key, null value or unparsable string all leave the time at 0.0,
        // so such breaks become pre-rolls.
        if (adData != null && adData.containsKey("adBreakTime")) {
            String adBreakTime = adData.get("adBreakTime");
            if (adBreakTime != null) {
                try {
                    time = Double.parseDouble(adBreakTime);
                } catch (NumberFormatException exception) {
                    // The message shows the time still at its default, not the rejected string.
                    String message = String.format(Locale.ROOT, "Couldn't convert adBreakTime string to double. Value: %.1f",
                            time);

                    playerContext.onWarning(PlayerWarningCode.AdvertisingGeneral, message);
                    logger.warn(message);
                }
            }
        }

        if (time == 0.0) {
            // Pre
            position = "pre";
        } else if (time == -1.0) {
            // Post
            position = "post";
            // A post-roll takes the last cached time, or Double.MIN_VALUE when none has been
            // cached yet.
            time = cachedTime == null ? Double.MIN_VALUE : cachedTime;
        } else {
            // Mid
            position = String.format(Locale.ROOT, "%f", time);
        }

        setAdBreak(new DefaultImaAdBreak(
                UUID.randomUUID().toString(),
                time,
                position,
                new AdTag("", AdTagType.Vast)
        ));
    }
}
