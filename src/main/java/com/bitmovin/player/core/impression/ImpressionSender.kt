/*
 * Sends one impression report per playback to a licensing endpoint, and keeps the timestamps of
 * failed reports in SharedPreferences so they can be resent later. Player event handlers call
 * trySendImpression, which lets a send through only while the sendInProgress flag is clear.
 * sendImpression posts the payload in a main-scope coroutine. On success it emits an Impression
 * event for fresh reports and then flushes the stored timestamps; on failure it stores the
 * report's timestamp. PlaybackFinished and PlaylistTransition clear the flag, and dispose cancels
 * the scope and unregisters the handlers.
 */
package com.bitmovin.player.core.impression

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.media2.TimeProvider
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.ContentType
import com.bitmovin.player.core.playback.HttpClient
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.PostResult
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.playback2.isActive
import com.bitmovin.player.core.serialization.DrmConfigProvider
import com.bitmovin.player.core.state.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

internal class ImpressionSender(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val configService: ConfigService,
    private val sharedPreferences: SharedPreferences,
    private val httpService: HttpClient,
    private val timeProvider: TimeProvider,
) : ActivityBindingBase {
    private val mainScope = scopeProvider.createMainScope()
    /**
     * Once set, this flag stays true after the send finishes, whether it succeeded or failed; only
     * onPlaybackFinished and onPlaylistTransition clear it, so each playback reports at most once.
     */
    private val sendInProgress = AtomicBoolean()
    /**
     * Every event handler and handleSuccessfulSend check this flag, so callbacks that arrive after
     * dispose do nothing.
     */
    private var disposed = false

    init {
        sendInProgress.set(false)

        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        eventEmitter.on(PlayerEvent.AdStarted::class, ::onAdStarted)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
    }

    override fun dispose() {
        // Cancels any coroutines started by sendImpression before the handlers are unregistered.
        mainScope.cancel()
        eventEmitter.off(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.off(PlayerEvent.CastStopped::class, ::onCastStopped)
        eventEmitter.off(PlayerEvent.AdStarted::class, ::onAdStarted)
        eventEmitter.off(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.off(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)

        disposed = true
    }

    private fun trySendImpression() {
        // compareAndSet lets only the first caller through while the flag is false, so a Playing
        // event and an AdStarted event arriving close together start a single send.
        if (sendInProgress.compareAndSet(false, true)) {
            sendImpression()
        }
    }

    @Synchronized
    private fun resendStoredImpressions() {
        // The key is removed before resending, so each stored timestamp is sent once per call; any
        // that fail again are added back through storeTimestamp. For example, {"1000","2000"}
        // becomes two POSTs with timestamps 1000 and 2000, both marked as stored.
        val storedTimestamps = sharedPreferences.getStringSet(STORED_IMPRESSION_TIMESTAMPS_KEY, HashSet())!!
        sharedPreferences.edit().remove(STORED_IMPRESSION_TIMESTAMPS_KEY).apply()
        for (timestamp in storedTimestamps) {
            sendImpression(timestamp.toLong(), isStored = true)
        }
    }

    /**
     * A fresh impression uses the defaults: a null timestamp and isStored set to false.
     */
    private fun sendImpression(impressionTimestamp: Long? = null, isStored: Boolean = false) {
        val impressionData =
            ImpressionCallData(
                sdkVersion = configService.sdkVersion,
                domain = configService.packageName,
                key = licenseKeyHolder.key,
                timestamp = impressionTimestamp,
                version = configService.version,
                platform = platformTypeAndIntegrationLanguageOf(configService),
                isStored = isStored,
            )
        mainScope.launch {
            // Any exception thrown by the post is turned into a PostFailure, so the impression is
            // stored instead of dropped.
            val result = try {
                httpService.post(
                    URL("https://licensing.example/impression"),
                    ContentType.Json,
                    content = DrmConfigProvider.json.encodeToString(impressionData),
                )
            } catch (e: Throwable) {
                InternalLogger.debug("Could not send impression request. Cause: $e")
                logger.c("Could not send impression request. Cause: $e")
                PostResult.PostFailure()
            }

            when (result) {
                is PostResult.PostSuccess -> handleSuccessfulSend(impressionData)
                is PostResult.PostFailure -> storeFailedImpression(impressionData)
            }
        }
    }

    private fun storeFailedImpression(impressionData: ImpressionCallData) {
        val timestamp = impressionData.utcTimestamp
        // For example, a stored resend with timestamp 1000 that fails stores 1000 again, while a
        // fresh impression with a null timestamp stores the current time.
        val timestampToStore = if (timestamp != null && timestamp > 0) {
            timestamp
        } else {
            // Fall back to the current time when no valid timestamp was recorded
            timeProvider.currentTime
        }

        storeTimestamp(timestampToStore)
    }

    @SuppressLint("ApplySharedPref")
    @Synchronized
    private fun storeTimestamp(timestamp: Long) {
        // This is a read-modify-write, and @Synchronized keeps two failures from overwriting each
        // other's entry. Because the value is a set, a timestamp that is already stored is kept
        // only once.
        val timestampsSet = sharedPreferences.getStringSet(STORED_IMPRESSION_TIMESTAMPS_KEY, HashSet())!!

        sharedPreferences.edit().putStringSet(
            STORED_IMPRESSION_TIMESTAMPS_KEY,
            timestampsSet + timestamp.toString(),
        ).commit()
    }

    private fun handleSuccessfulSend(impressionData: ImpressionCallData) {
        if (disposed) {
            return
        }

        // Only fresh impressions emit the public Impression event; resent stored ones report
        // silently.
        if (!impressionData.isStoredImpression) {
            val impressionEventData = ImpressionData(
                version = impressionData.version,
                domain = impressionData.domain,
                key = impressionData.key,
                platform = impressionData.platform,
            )

            eventEmitter.emit(PlayerEvent.Impression(impressionEventData))
        }

        // Every successful send, fresh or stored, triggers a flush of whatever timestamps are
        // currently stored.
        resendStoredImpressions()
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        if (disposed) {
            return
        }

        // No impression is sent while a cast connection is connecting or connected. onCastStopped
        // sends one later, if playback is Stalled or Playing when casting ends.
        if (isConnectingOrConnected(store.connection.connectionState.value)) {
            return
        }

        trySendImpression()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        if (disposed) {
            return
        }

        if (store.playbackState.state.value in listOf(PlaybackState.Stalled, PlaybackState.Playing)) {
            trySendImpression()
        }
    }

    private fun onAdStarted(event: PlayerEvent.AdStarted) {
        if (disposed) {
            return
        }

        trySendImpression()
    }

    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (disposed) {
            return
        }

        // Clearing the flag lets the next Playing or AdStarted event send a new impression.
        sendInProgress.set(false)
    }

    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        if (disposed) {
            return
        }

        sendInProgress.set(false)

        // After the reset, an impression for the new item is sent at once if its playback state is
        // already active.
        if (store.playbackState.state.value.isActive) {
            trySendImpression()
        }
    }
}

/**
 * SharedPreferences key under which the timestamps of failed impressions are kept as strings.
 */
private const val STORED_IMPRESSION_TIMESTAMPS_KEY = "timestamps"

private val logger: af.a = af.b_2.d(ImpressionSender::class.java)

/**
 * If platformType prints as P and integrationLanguage is L, the result is "P:L"; if
 * integrationLanguage is null, it is just "P".
 */
private fun platformTypeAndIntegrationLanguageOf(configService: ConfigService) =
    configService.platformType.toString() +
        (configService.integrationLanguage?.let { ":$it" } ?: "")
