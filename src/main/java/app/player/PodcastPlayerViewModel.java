/*
 * Holds the player state that the sheet and its listeners share: the episode now loaded, the
 * MediaPlayer, the bound view data and two DefaultLimiter queues. postEvents tracks one
 * ContentLiveDataSource in each queue, built with index 0 and 1 respectively.
 */
package app.player;

import android.media.MediaPlayer;

import app.ui.base.BaseViewModel;

import app.broadcast.PodcastEpisode;

import network.DefaultLimiter;

public final class PodcastPlayerViewModel extends BaseViewModel {
    public PodcastEpisode currentEpisode;
    public MediaPlayer mediaPlayer;
    public final PlayerBottomSheetViewData viewData = new PlayerBottomSheetViewData();
    public final DefaultLimiter eventQueue = new DefaultLimiter();
    public final DefaultLimiter secondaryEventQueue = new DefaultLimiter();

    public final void postEvents(String eventKey, String secondaryEventKey) {
        DefaultLimiter queue = this.eventQueue;
        queue.track(new ContentLiveDataSource(eventKey, 0));
        DefaultLimiter secondaryQueue = this.secondaryEventQueue;
        secondaryQueue.track(new ContentLiveDataSource(secondaryEventKey, 1));
    }
}
