/*
 * Wraps a Bitmovin Player behind the NPOPlayer interface and ties it to an Android lifecycle.
 * Construction builds the playback, style, remote-control and analytics configs from the styling
 * and UI model, creates the player, then attaches an event emitter, an advertising config and a
 * media-session router. loadSource retires the previous analytics listener and creates a new one.
 * It then loads a source tagged with title, id and a CDN provider matched from the stream URL, and
 * may force an ad break and start playback. Lifecycle events are forwarded to the player, and
 * ON_DESTROY tears everything down, so it must come last.
 */
package nl.telmelia.player.library.presentation.bitmovin

import adplayer.NoOpAdPlayer
import ads.AdHandler
import ads2.AdsManagerListener
import app.analytics.PlayerAnalyticsListener
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cdn.cdnProviders
import collector.SourceMetadata
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.analytics.create
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.StyleConfig
import app.player.bridge.PlayerEventEmitter
import java.util.concurrent.TimeUnit
import mapper.convert
import mapper.toAvType
import mapper.toPlayerSourceConfig
import mapper.toPlayerUiUrl
import mapper.toSourceConfig
import nl.telmelia.player.library.data.bitmovin.player.ui.model.BitmovinUIModel
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent
import nl.telmelia.player.library.domain.analytics.model.PlayerPageTracker
import nl.telmelia.player.library.domain.analytics.model.StreamConfiguration
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.npotag.model.PlayerPageTrackerImpl
import player.NPOPlayer
import player.events.PlayerEventRouter
import player.styling.PlayerStyling
import tracking.AnalyticsConfigProvider

class NPOPlayerBitmovin internal constructor(
    context: Context,
    pageTracker: PlayerPageTrackerImpl,
    styling: PlayerStyling,
    private val adsHandler: AdHandler,
    model: BitmovinUIModel,
) : NPOPlayer, LifecycleEventObserver {

    private val playerComponent = AnalyticsConfigProvider(context)
    override var pageTracker: PlayerPageTracker = pageTracker
    internal val player: Player

    internal val listenerHub: PlayerEventEmitter
    /**
     * Analytics listener for the current source. It is null until the first loadSource and is
     * replaced on every load.
     */
    internal var analytics: PlayerAnalyticsListener? = null

    init {
        val playbackConfig = PlaybackConfig().apply {
            isAutoplayEnabled = styling.autoPlayEnabled
        }

        val styleConfig = StyleConfig()
            .apply {
                isUiEnabled = styling.isUiEnabled
                // The UI script and stylesheet URLs are set only when the UI is enabled. Otherwise
                // the style config keeps its defaults.
                if (isUiEnabled) {
                    playerUiJs = model.jsPath.toPlayerUiUrl()
                    playerUiCss = model.cssPath.toPlayerUiUrl()
                    // Allow some overwriting css to be added
                    supplementalPlayerUiCss = styling.stylesheetUrl
                }
            }

        val playerConfig = PlayerConfig().apply {
            this.playbackConfig = playbackConfig
            this.styleConfig = styleConfig
        }
        playerConfig.remoteControlConfig = RemoteControlConfig().apply {
            // The media info is left as the player describes it (null keeps the default).
            setOnConfigureMediaInfo {
                null
            }
        }

        val analyticsConfig = playerComponent.analyticsConfig

        player = Player.create(context, playerConfig, analyticsConfig)

        listenerHub = PlayerEventEmitter(this)

        val uiEnabled = styling.isUiEnabled
        // Without the player UI the ad player is replaced
        player.config.advertisingConfig = AdvertisingConfig(
            adsManagerAvailableCallback = AdsManagerListener(listenerHub),
            adPlayer = if (uiEnabled) null else NoOpAdPlayer,
        )

        val mediaSession = MediaSessionCompat(context, "NPOPlayer MediaSession")
        listenerHub.addListener(PlayerEventRouter(mediaSession, 2))
    }

    /**
     * Reads currentTime in seconds, scales it to whole milliseconds and converts the result to
     * timeUnit. For example, 12.3456 s becomes 12345 ms, so the sub-millisecond fraction is
     * dropped. Any exception is logged and reported as position 0.0.
     */
    fun getPositionIn(timeUnit: TimeUnit): Double {
        return try {
            (player.currentTime * 1000).toLong().convert(TimeUnit.MILLISECONDS, timeUnit)
        } catch (e: Exception) {
            Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
            0.0
        }
    }

    /**
     * Returns the configuration of the current source, or null when no source is loaded.
     */
    fun getCurrentSourceConfig(): NPOSourceConfig? {
        return player.source?.let { source ->
            val config = source.config
            // The source duration is truncated to a Long. An OfflineSourceConfig is wrapped
            // together with the mapped config so its offline data stays available, and any other
            // config is returned as mapped.
            config.toPlayerSourceConfig(source.toAvType(), source.duration.toLong()).run {
                when (config) {
                    is OfflineSourceConfig -> NPOOfflineSourceConfig(this, config)
                    else -> this
                }
            }
        }
    }

    fun loadSource(npoSourceConfig: NPOSourceConfig) {
        // Setup analytics
        val durationInSec = npoSourceConfig
            .durationInMillis
            ?.convert(TimeUnit.MILLISECONDS, TimeUnit.SECONDS)
        val streamConfiguration = StreamConfiguration(
            npoSourceConfig.uniqueId,
            durationInSec,
            npoSourceConfig.avType,
            npoSourceConfig.isLiveStream,
        )

        // Stop the analytics of the previous source
        analytics?.let { previous ->
            val emitter = previous.playerEventEmitter
            // A StopEvent is logged only if the previous listener had started, and started is
            // reset so it cannot be logged twice. The tick timer is cancelled and the listener is
            // removed from the emitter, so it receives no events for the new source.
            if (previous.started) {
                previous.pageTracker.logEvent(AnalyticsEvent.PlaybackEvent.StopEvent(emitter.currentPosition()))
                previous.started = false
            }
            previous.tickTimer?.cancel()
            previous.tickTimer = null
            emitter.listeners.remove(previous)
        }
        // The new listener shares the pageTracker and emitter and is seeded with whether the
        // player is playing at this moment.
        analytics = PlayerAnalyticsListener(pageTracker, listenerHub, streamConfiguration, false, player.isPlaying)

        val uniqueId = npoSourceConfig.uniqueId
        val streamUrl = npoSourceConfig.streamUrl
        // First provider whose key occurs in the stream url
        val cdnProvider = cdnProviders.firstNotNullOfOrNull { (key, value) ->
            if (streamUrl.contains(key, ignoreCase = true)) value else null
        }
        // cdnProvider is the value of the first cdnProviders entry, in its iteration order, whose
        // key occurs case-insensitively in streamUrl. For example, key abc matches a URL
        // containing ABC, and the provider is null when no key matches.
        val sourceMetadata = SourceMetadata(npoSourceConfig.title, uniqueId, cdnProvider)
        val sourceConfig = npoSourceConfig.toSourceConfig()
        player.load(Source.create(sourceConfig, sourceMetadata))

        // Only the presence of a pre-roll URL is checked, and the ad break is forced after the
        // load call.
        val preRollAdUrl = npoSourceConfig.preRollAdUrl
        if (preRollAdUrl != null) {
            adsHandler.forceAdBreak()
        }

        if (npoSourceConfig.autoPlay) {
            player.play()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> player.onStart()
            Lifecycle.Event.ON_RESUME -> player.onResume()
            Lifecycle.Event.ON_PAUSE -> player.onPause()
            Lifecycle.Event.ON_STOP -> player.onStop()
            // Each listener gets the current position before the list is cleared and the player
            // destroyed, so the position is read while the player still exists. The observer is
            // removed first so no further lifecycle events reach this instance.
            Lifecycle.Event.ON_DESTROY -> {
                // Clean up properly when lifecycle is destroyed. This will call onDestroy.
                source.lifecycle.removeObserver(this)
                val listeners = listenerHub.listeners
                for (listener in listeners) {
                    listener.onDestroy(listenerHub.currentPosition())
                }
                listeners.clear()
                player.destroy()
            }
            else -> Unit
        }
    }
}
