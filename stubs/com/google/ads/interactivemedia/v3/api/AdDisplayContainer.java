// Stand-in for the IMA ads SDK's ad display container: where ads are shown and who plays them.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import java.util.Collection;
import java.util.Collections;

public class AdDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoAdPlayer player;
    private Collection<CompanionAdSlot> companionSlots = Collections.emptyList();

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    /** The view group of the ads; null for audio ads. */
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public VideoAdPlayer getPlayer() {
        return player;
    }

    public Collection<CompanionAdSlot> getCompanionSlots() {
        return companionSlots;
    }

    public void setCompanionSlots(Collection<CompanionAdSlot> companionSlots) {
        this.companionSlots = companionSlots;
    }
}
