/*
 * Timer job that, on each run, logs a playback time event carrying the player's current position
 * through the listener's page tracker.
 */
package app.analytics;

import java.util.TimerTask;

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent;

public final class PlaybackTimeTask extends TimerTask {
    public final PlayerAnalyticsListener state;

    public PlaybackTimeTask(PlayerAnalyticsListener state) {
        this.state = state;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        PlayerAnalyticsListener playerAnalyticsListener = this.state;
        // Reads the position when the timer fires, so each event reflects that tick.
        playerAnalyticsListener.pageTracker.logEvent(new AnalyticsEvent.PlaybackEvent.TimeEvent(playerAnalyticsListener.playerEventEmitter.currentPosition()));
    }
}
