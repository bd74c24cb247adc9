/*
 * Maps player and source event classes to the JavaScript handler names and string forms used with
 * the web UI. It also provides URL encoding and URL checks, and lists the event classes grouped
 * for forwarding. A shared logger is created lazily on first `getLogger` call.
 */
package com.bitmovin.player.ui.web.javascript

import android.net.Uri
import android.webkit.URLUtil

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

import kotlin.reflect.KClass
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Created on first use and then reused; it is tagged with `WebUiController`'s class.
 */
private val loggerLazy = lazy { LoggerFactory.getLogger(WebUiController::class.java) }

internal fun getLogger(): Logger = loggerLazy.value

// A few events get fixed handler names; all others use "on" plus the class name
internal fun <T : Event> T.toHandlerName(): String = when (javaClass) {
    // Matching is on the exact runtime class. Both `Error` classes would otherwise both become
    // "onError", so each gets a distinct name. Any other event uses its simple name, e.g.
    // `PlayerEvent.Paused` gives "onPaused". An event class without a simple name makes `!!`
    // throw.
    PlayerEvent.Error::class.java -> "onPlayerError"
    SourceEvent.Error::class.java -> "onSourceError"
    SourceEvent.Load::class.java -> "onSourceLoad"
    SourceEvent.Loaded::class.java -> "onSourceLoaded"
    else -> this::class.simpleName!!.let { "on$it" }
}

internal fun String.encodeForUrl(): String {
    // `Uri.encode` leaves dots as they are, so they are encoded afterwards; "a.b c" becomes
    // "a%2Eb%20c".
    return Uri.encode(this).replace(".", "%2E")
}

internal fun String.isUrl(): Boolean {
    // Delegates to Android's `URLUtil.isValidUrl`, which checks the string's scheme prefix rather
    // than fully parsing it.
    return URLUtil.isValidUrl(this)
}

/**
 * Same result as `isUrl`.
 */
internal fun String.isValidUrl(): Boolean = isUrl()

/**
 * Wraps in single quotes for a JavaScript string literal, escaping embedded single quotes; e.g.
 * it's becomes 'it\'s'. Backslashes and line breaks are escaped too.
 */
internal fun String.quote(): String {
    // Backslashes are escaped first so the backslashes added for quotes and line breaks are not
    // doubled again; "a\b" becomes 'a\\b'. U+2028 and U+2029 are escaped because JavaScript
    // engines before ES2019 treat them as line terminators inside string literals.
    return "'${replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")}'"
}

/**
 * Event classes grouped for general forwarding; `PlayerEvent.Error` and `SourceEvent.Error` both
 * appear here and rely on `toHandlerName` for distinct names.
 */
internal val eventTypes = listOf<KClass<out Event>>(
    PlayerEvent.Play::class,
    PlayerEvent.Paused::class,
    PlayerEvent.StallStarted::class,
    PlayerEvent.StallEnded::class,
    PlayerEvent.PlaybackFinished::class,
    PlayerEvent.Seek::class,
    PlayerEvent.Seeked::class,
    PlayerEvent.TimeChanged::class,
    PlayerEvent.CastStart::class,
    PlayerEvent.CastTimeUpdated::class,
    PlayerEvent.CastAvailable::class,
    PlayerEvent.CastPaused::class,
    PlayerEvent.CastPlaying::class,
    PlayerEvent.CastPlaybackFinished::class,
    PlayerEvent.Error::class,
    SourceEvent.Error::class,
    PlayerEvent.CueEnter::class,
    PlayerEvent.CueExit::class,
    SourceEvent.Load::class,
    SourceEvent.Loaded::class,
    SourceEvent.Unloaded::class,
    PlayerEvent.TimeShifted::class,
    PlayerEvent.TimeShift::class,
    PlayerEvent.DvrWindowExceeded::class,
    PlayerEvent.Muted::class,
    PlayerEvent.Unmuted::class,
    SourceEvent.SubtitleAdded::class,
    SourceEvent.SubtitleTrackAdded::class,
    SourceEvent.SubtitleTrackChanged::class,
    SourceEvent.SubtitleChanged::class,
    SourceEvent.SubtitleRemoved::class,
    SourceEvent.SubtitleTrackRemoved::class,
    PlayerEvent.AdStarted::class,
    SourceEvent.AudioAdded::class,
    SourceEvent.AudioTrackAdded::class,
    PlayerEvent.AdSkipped::class,
    PlayerEvent.AdError::class,
    PlayerEvent.AdFinished::class,
    PlayerEvent.AdClicked::class,
    PlayerEvent.AdScheduled::class,
    SourceEvent.VideoDownloadQualityChanged::class,
    PlayerEvent.VideoPlaybackQualityChanged::class,
    SourceEvent.VideoQualityChanged::class,
    SourceEvent.VideoQualityAdded::class,
    SourceEvent.VideoQualityRemoved::class,
    SourceEvent.AudioQualityChanged::class,
    SourceEvent.AudioDownloadQualityChanged::class,
    PlayerEvent.AudioPlaybackQualityChanged::class,
    SourceEvent.AudioTrackChanged::class,
    SourceEvent.AudioChanged::class,
    SourceEvent.AudioRemoved::class,
    SourceEvent.AudioTrackRemoved::class,
    PlayerEvent.VrStereoChanged::class,
    PlayerEvent.VrViewingDirectionChanged::class,
    PlayerEvent.VrViewingDirectionChange::class,
    PlayerEvent.Ready::class,
    PlayerEvent.Playing::class,
    PlayerEvent.PlaylistTransition::class,
)

/**
 * Fullscreen and picture-in-picture event classes, kept apart from `eventTypes` so they can be
 * handled as their own group.
 */
internal val fullscreenEventTypes = listOf<KClass<out Event>>(
    PlayerEvent.FullscreenEnabled::class,
    PlayerEvent.FullscreenDisabled::class,
    PlayerEvent.PictureInPictureAvailabilityChanged::class,
    PlayerEvent.FullscreenEnter::class,
    PlayerEvent.FullscreenExit::class,
)
