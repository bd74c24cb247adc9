/*
 * Bridges the player's analytics events to the tag SDK's stream and page tracking.
 * initializeTracker must run first: it assembles a StreamContext from the stream configuration and
 * PlayerInfo through the SDK's builder steps and stores a StreamTrackerImpl in streamTracker.
 * logEvent then routes playback and click events to that tracker, and each becomes one
 * sendStreamEvent call with a matching EventType; these events are dropped while streamTracker is
 * null. Button events go straight to pageTracker as page clicks. resetStreamTracker clears the
 * stored tracker, so stream events stop until the next successful initialization.
 */
package nl.telmelia.player.library.npotag.model

import builder.AvTypeStep
import builder.BuildStep
import builder.IsLiveStep
import builder.StreamLengthStep

import tracking.EventType

import logging.Logger

import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent.ButtonEvent
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent.ClickEvent
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent.PlaybackEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.player.model.PlayerInfo
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext
import nl.telmelia.tag.sdk.model.`ClickType$Action`
import nl.telmelia.tag.sdk.model.StreamEvent

import tracker.StreamTrackerBuilderContext
import tracker.copy
import streamtracker.StreamTrackerFactory

import tracker.AnalyticsClient
import tracker.StreamTracker

import tag.events.PageEventDispatcher as AnalyticsClientImpl
import tag.events.StreamEventFactory as StreamTrackerImpl

/**
 * Needs pageTracker to be a PageEventDispatcher at runtime, because initializeTracker and
 * logPageClick cast it to that type and the cast throws ClassCastException for any other
 * AnalyticsClient.
 */
class PlayerPageTrackerImpl(
    private val pageTracker: AnalyticsClient, private val playerInfo: PlayerInfo
) : PlayerPageTracker {
    /**
     * Null until initializeTracker completes and null again after resetStreamTracker; it is only
     * ever set to a StreamTrackerImpl, which is why the event branches can cast it back.
     */
    private var streamTracker: StreamTracker? = null

    /**
     * Returns early and leaves any previous tracker in place when isLiveStream is null, when a
     * non-live stream has no length, or when avType is null.
     */
    override fun initializeTracker(streamConfiguration: StreamConfiguration) {
        val isLive = streamConfiguration.isLiveStream ?: return

        // Live streams always use -1.0 and ignore the configured length; e.g. isLive false with
        // 120.0 gives 120.0, while isLive false with a null length returns.
        val streamLength = if (isLive) -1.0 else streamConfiguration.streamLengthInSeconds ?: return

        val avType = streamConfiguration.avType?.toString() ?: return;

        // Builds the stream tracker step by step, logging a warning for every missing value
        val client = pageTracker as AnalyticsClientImpl
        // Wraps the same client in a new StreamTrackerFactory; that factory is passed along every
        // step, and its pageTracker is what the final tracker sends through.
        val lengthStep = StreamLengthStep(StreamTrackerFactory(client), client.logger)
        // Only warns and building continues either way; because live streams carry -1.0, this
        // warning is logged on each live initialization.
        if (streamLength <= 0.0) {
            (lengthStep.logger as Logger).log("StreamLength should be greater than 0", null)
        }
        val factory = lengthStep.factory as StreamTrackerFactory
        val logger = lengthStep.logger as Logger
        // The context starts with only streamLength set and the six remaining fields null; each
        // copy below fills one field and yields a new context.
        val withStreamId = StreamTrackerBuilderContext(streamLength, null, null, null, null, null, null)
            .copy(streamId = streamConfiguration.streamId)
        val playerId = playerInfo.playerId
        // Blank values, here and for avType and both version strings, are only logged; they still
        // go into the context and do not stop initialization.
        if (playerId.isBlank()) {
            logger.log("PlayerId  should not be empty", null)
        }
        val withPlayerId = withStreamId.copy(playerId = playerId)

        val avTypeStep = AvTypeStep(withPlayerId, factory, logger)
        if (avType.isBlank()) {
            (avTypeStep.logger as Logger).log("AVType should not be empty", null)
        }
        val withAvType = (avTypeStep.context as StreamTrackerBuilderContext).copy(avType = avType)
        val versionFactory = avTypeStep.factory as StreamTrackerFactory
        val versionLogger = avTypeStep.logger as Logger
        val playerVersion = playerInfo.playerVersion
        if (playerVersion.isBlank()) {
            versionLogger.log("PlayerVersion should not be empty", null)
        }
        val withPlayerVersion = withAvType.copy(playerVersion = playerVersion)
        val skoPlayerVersion = playerInfo.skoPlayerVersion
        if (skoPlayerVersion.isBlank()) {
            versionLogger.log("SkoPlayerVersion should not be empty", null)
        }
        val withSkoPlayerVersion = withPlayerVersion.copy(skoPlayerVersion = skoPlayerVersion)

        // IsLiveStep takes no logger, so isLive gets no check here; it is already non-null because
        // of the early return at the top.
        val isLiveStep = IsLiveStep(withSkoPlayerVersion, versionFactory)
        val withIsLive = (isLiveStep.context as StreamTrackerBuilderContext).copy(isLive = isLive)
        val buildStep = BuildStep(withIsLive, isLiveStep.factory as StreamTrackerFactory)

        val buildFactory = buildStep.factory as StreamTrackerFactory
        val builderContext = buildStep.context as StreamTrackerBuilderContext
        // Each field was written by an earlier copy; if any of them is null, NpoTagException is
        // thrown before streamTracker is assigned, so the previous tracker remains.
        val contextStreamId = builderContext.streamId
            ?: throw NpoTagException("StreamId can't be null in StreamTrackerBuilderContext")
        val contextPlayerId = builderContext.playerId
            ?: throw NpoTagException("PlayerId can't be null in StreamTrackerBuilderContext")
        val contextAvType = builderContext.avType
            ?: throw NpoTagException("AvType can't be null in StreamTrackerBuilderContext")
        val contextPlayerVersion = builderContext.playerVersion
            ?: throw NpoTagException("PlayerVersion can't be null in StreamTrackerBuilderContext")
        val contextSkoPlayerVersion = builderContext.skoPlayerVersion
            ?: throw NpoTagException("SkoPlayerVersion can't be null in StreamTrackerBuilderContext")
        val contextIsLive = builderContext.isLive
            ?: throw NpoTagException("IsLive can't be null in StreamTrackerBuilderContext")
        val streamContext = StreamContext(
            builderContext.streamLength, contextStreamId, contextPlayerId, contextAvType,
            contextPlayerVersion, contextSkoPlayerVersion, contextIsLive
        )
        streamTracker = StreamTrackerImpl(streamContext, buildFactory.pageTracker)
    }

    override fun isTrackerInitialized(): Boolean {
        // Reference check against null; it is true from a successful initializeTracker until
        // resetStreamTracker.
        return !(streamTracker === null);
    }

    /**
     * After this, every playback and click event is dropped until initializeTracker succeeds
     * again; settings button clicks still go out because they use pageTracker directly.
     */
    override fun resetStreamTracker() {
        this.streamTracker = null
    }

    /**
     * Events of any other AnalyticsEvent type fall through all three checks and are ignored.
     */
    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        if (analyticsEvent is PlaybackEvent) {
            logPlaybackEvent(analyticsEvent)
        } else if (analyticsEvent is ClickEvent) {
            logClickEvent(analyticsEvent)
        } else if (analyticsEvent is ButtonEvent) {
            logButtonEvent(analyticsEvent)
        }
    }


    private fun logButtonEvent(event: ButtonEvent){
        when (event) {
            is ButtonEvent.SettingsEvent -> {
                logPageClick("settings", "settings", "button");
            }
        }
    }

    /**
     * Every branch first reads streamTracker and returns silently when it is null, so events that
     * arrive before initialization or after a reset are lost.
     */
    private fun logPlaybackEvent(event: PlaybackEvent) {
        when (event) {
            is PlaybackEvent.SeekingEvent -> {
                val logTosdk = streamTracker ?: return
                val seekFrom = event.seekFrom
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                // Divides by a Double, so the epoch seconds keep Double precision.
                val nowSeconds = System.currentTimeMillis() / 1000.0
                val streamContext = tracker.streamContext
                // Live streams report positions offset by the current time in seconds
                val streamEvent = if (streamContext.isLive) {
                    val now = nowSeconds.toDouble()
                    // Example: nowSeconds 1000.0, position 30 and seekFrom 10 give the absolute
                    // values 1030.0 and 1010.0, which are passed along with the raw 30 and 10.
                    StreamEvent(streamContext, now + position, now + seekFrom, position, seekFrom)
                } else {
                    // Non-live seeks pass the raw position and seekFrom with no time offset.
                    StreamEvent(streamContext, position, seekFrom)
                }
                tracker.pageTracker.sendStreamEvent(EventType.STREAM_SEEK, streamEvent)
            }

            is PlaybackEvent.TimeEvent -> {
                // TimeEvent maps to STREAM_WAYPOINT; this branch and all later ones build the
                // event with createStreamEvent from position alone, so live streams get no
                // current-time offset here, unlike seeks.
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_WAYPOINT,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.BufferingCompleteEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_BUFFERING_COMPLETE,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.BufferingEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_BUFFERING,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.CompleteEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_COMPLETE,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.LoadCompleteEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_LOAD_COMPLETE,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.LoadEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_LOAD,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.PauseEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_PAUSE,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.ResumeEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_RESUME,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.StartEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_START,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is PlaybackEvent.StopEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_STOP,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }
        }
    }

    /**
     * Fullscreen and windowed clicks are sent as stream events, so unlike settings button clicks
     * they need an initialized streamTracker and are dropped without one.
     */
    private fun logClickEvent(event: ClickEvent) {
        when (event) {
            is ClickEvent.FullscreenEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_FULLSCREEN,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }

            is ClickEvent.WindowedEvent -> {
                val logTosdk = streamTracker ?: return
                val position = event.position
                val tracker = logTosdk as StreamTrackerImpl
                tracker.pageTracker.sendStreamEvent(
                    EventType.STREAM_WINDOWED,
                    StreamTrackerImpl.createStreamEvent(tracker.streamContext, position)
                )
            }
        }
    }

    /**
     * Sends through pageTracker rather than streamTracker, so it works without initialization;
     * with playerId abc the third argument is player_abc, followed by target and type.
     */
    private fun logPageClick(name:String, target:String, type:String){
        (pageTracker as AnalyticsClientImpl).sendClick(name,
            `ClickType$Action`(),
            "player_" + playerInfo.playerId,
            target,type);
    }
}
