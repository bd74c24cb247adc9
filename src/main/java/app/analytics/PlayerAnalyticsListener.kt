/*
 * Turns player lifecycle callbacks into analytics events on a page tracker, and keeps a repeating
 * one-second timer alive only while playback runs. Construction resets the stream tracker,
 * initializes it from the given configuration when needed, and registers this listener with the
 * event emitter. When a source loads, the configuration is enriched from that source and the
 * tracker is reset and initialized again from it. The started flag decides whether entering
 * playback logs a start or a resume, and whether destroy logs a stop.
 */
package app.analytics

import app.player.bridge.PlayerEventEmitter
import java.util.Timer
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource

/**
 * Passing started as true makes the first onPlaying log a ResumeEvent instead of a StartEvent;
 * startTimer only controls whether the tick timer begins at construction.
 */
class PlayerAnalyticsListener(
    @JvmField val pageTracker: PlayerPageTracker,
    @JvmField val playerEventEmitter: PlayerEventEmitter,
    var streamConfiguration: StreamConfiguration,
    var started: Boolean,
    startTimer: Boolean,
) : PlayerListener {
    /**
     * Holds the Timer that runs PlaybackTimeTask; it is null whenever no timer is scheduled. Every
     * callback that leaves playback cancels it and sets it to null, so no ticks continue after
     * pause, stop, finish or destroy.
     */
    var tickTimer: Timer? = null

    init {
        pageTracker.resetStreamTracker()
        // initializeTracker runs only if the tracker still reports itself uninitialized after the
        // reset.
        if (!pageTracker.isTrackerInitialized()) {
            pageTracker.initializeTracker(streamConfiguration)
        }

        // Registration is what makes the emitter deliver the callbacks below; onDestroy undoes it.
        playerEventEmitter.addListener(this)

        if (startTimer) {
            tickTimer?.cancel()
            tickTimer =
                Timer().apply {
                    // The first tick fires one second after scheduling, then every 1000 ms at a
                    // fixed rate, on the Timer's own background thread.
                    scheduleAtFixedRate(PlaybackTimeTask(this@PlayerAnalyticsListener), 1000L, 1000L)
                }
        }
    }

    override fun onDestroy(position: Double) {
        tickTimer?.cancel()
        tickTimer = null
        playerEventEmitter.removeListener(this)

        // A stop is logged only after a start was logged, and clearing started keeps a repeated
        // onDestroy from logging a second StopEvent.
        if (started) {
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(playerEventEmitter.currentPosition()))
            started = false
        }
    }

    override fun onInactive(position: Double) {
        tickTimer?.cancel()
        tickTimer = null

        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(position))
    }

    override fun onPaused(position: Double) {
        tickTimer?.cancel()
        tickTimer = null

        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.PauseEvent(position))
    }

    override fun onPlaybackFinished(position: Double) {
        tickTimer?.cancel()
        tickTimer = null

        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.CompleteEvent(position))
    }

    override fun onPlaying(position: Double) {
        // Cancelling first keeps repeated onPlaying calls from leaving several timers ticking at
        // once.
        tickTimer?.cancel()
        tickTimer =
            Timer().apply {
                scheduleAtFixedRate(PlaybackTimeTask(this@PlayerAnalyticsListener), 1000L, 1000L)
            }

        // The first onPlaying after construction with started false logs StartEvent and sets
        // started; a later onPlaying, for example after a pause, logs ResumeEvent.
        if (started) {
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.ResumeEvent(position))
        } else {
            started = true
            pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StartEvent(position))
        }
    }

    override fun onPlay(position: Double) {
        // handled by onPlaying
    }

    override fun onReady(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadCompleteEvent(position))
    }

    override fun onSeek(
        position: Double,
        previousPosition: Double,
    ) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.SeekingEvent(position, previousPosition))
    }

    override fun onSourceError(position: Double) {
    }

    override fun onSourceLoad(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.LoadEvent(position))
    }

    override fun onSourceLoaded(
        position: Double,
        playerSource: PlayerSource,
    ) {
        val isLive = playerSource.isLive
        val avType = streamConfiguration.avType ?: playerSource.avType
        // Explicit configuration wins over source data. Example: with no configured length and a
        // live source whose duration is positive infinity, takeIf yields null and
        // fallBackDuration(true) is used; a source duration of 3600.0 is used as is.
        val duration =
            streamConfiguration.streamLengthInSeconds
                ?: (playerSource.duration.takeIf { it != Double.POSITIVE_INFINITY })
                ?: StreamConfiguration.fallBackDuration(playerSource.isLive)

        // copy keeps every other field of the existing configuration and replaces only length,
        // avType and the live flag.
        streamConfiguration =
            streamConfiguration.copy(
                streamLengthInSeconds = duration,
                avType = avType,
                isLiveStream = isLive,
            )

        // Resets the stream tracker set up by the constructor, so the tracker can start from the
        // enriched configuration.
        pageTracker.resetStreamTracker()
        if (!pageTracker.isTrackerInitialized()) {
            pageTracker.initializeTracker(streamConfiguration)
        }
    }

    override fun onStallEnded(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingCompleteEvent(position))
    }

    override fun onStallStarted(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.BufferingEvent(position))
    }

    override fun onTimeChanged(position: Double) {
    }

    override fun onFullScreenEntered(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.ClickEvent.FullscreenEvent(position))
    }

    override fun onFullScreenExited(position: Double) {
        pageTracker.logEvent(AnalyticsEvent.ClickEvent.WindowedEvent(position))
    }

    override fun onCastStarted() {
    }

    override fun onCastStopped() {
    }

    override fun onCastTimeUpdated(time: Long) {
    }
}
