/*
 * Receives the IMA AdsManager when the player makes it available and passes it to
 * AdsManagerBinder.bind, together with the event emitter given at construction.
 */
package ads2;

import com.bitmovin.player.api.advertising.AdsManagerAvailableCallback;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import adsbridge.AdsManagerBinder;
import app.player.bridge.PlayerEventEmitter;
import player.PlayerEvents;

public final class AdsManagerListener implements AdsManagerAvailableCallback {

    /**
     * Typed as PlayerEvents, but the constructor accepts only a PlayerEventEmitter, which
     * therefore implements that type.
     */
    public final PlayerEvents playerEvents;

    public AdsManagerListener(PlayerEventEmitter playerEventEmitter) {
        this.playerEvents = playerEventEmitter;
    }

    @Override
    public final void onAdsManagerAvailable(AdsManager adsManager) {
        AdsManagerBinder.bind(this.playerEvents, adsManager);
    }
}
