/*
 * Bridges a web-based player UI running in a WebView to the native player: each
 * @JavascriptInterface method can be called from JavaScript and reads or changes state on the
 * Player, its VrApi, the UserInterfaceApi or the RemoteControlApi. Structured values cross the
 * bridge as JSON strings encoded and decoded with JsonConverter.webUi, while numbers and booleans
 * are returned directly. Pause, play, seek and timeShift are not run inline but launched in a
 * coroutine scope created from the ScopeProvider at construction. That scope is cancelled by
 * dispose. The UI's own callbacks are relayed to the PlayerUiListener passed in.
 */
package com.bitmovin.player.ui.web.javascript

import android.net.Uri
import android.webkit.JavascriptInterface
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.casting.RemoteControlApi
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.JsonConverter
import com.bitmovin.player.core.internal.ThumbnailHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class PlayerUiJavaScriptInterface(
    private val player: Player,
    private val userInterface: UserInterfaceApi,
    private val playerUiListener: PlayerUiListener,
    private val cast: RemoteControlApi,
    scopeProvider: ScopeProvider,
) : PlayerUiListener, Disposable {
    /**
     * Owned by this instance and cancelled only in dispose; after cancellation, launch on it no
     * longer runs the block, so pause, play, seek and timeShift from the UI become no-ops.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * This JavascriptInterface allows WebUI to retrieve player properties and allows for automatic marshalling of
     * data types from Kotlin/Java to JSON and vice versa.
     */

    /**
     * @see Player.getAudio
     */
    @JavascriptInterface
    fun getAudio(): String = JsonConverter.webUi.encodeToString(player.audio)

    /**
     * @see Player.getAudioQuality
     */
    @JavascriptInterface
    fun getAudioQuality(): String = JsonConverter.webUi.encodeToString(player.audioQuality)

    /**
     * @see Source.getAvailableAudioTracks
     */
    @JavascriptInterface
    fun getAvailableAudio(): String =
        JsonConverter.webUi.encodeToString(player.source?.availableAudioTracks.orEmpty())

    /**
     * @see Player.getAvailableAudioQualities
     */
    @JavascriptInterface
    fun getAvailableAudioQualities(): String = JsonConverter.webUi.encodeToString(player.availableAudioQualities)

    /**
     * @see Player.getAvailableSubtitles
     */
    @JavascriptInterface
    fun getAvailableSubtitles(): String = JsonConverter.webUi.encodeToString(player.availableSubtitles)

    /**
     * @see Player.getAvailableVideoQualities
     */
    @JavascriptInterface
    fun getAvailableVideoQualities(): String = JsonConverter.webUi.encodeToString(player.availableVideoQualities)

    /**
     * @see Player.getConfig
     */
    @JavascriptInterface
    fun getConfig(): String = JsonConverter.webUi.encodeToString(player.config)

    /**
     * @see Player.getPlaybackAudioData
     */
    @JavascriptInterface
    fun getPlaybackAudioData(): String = JsonConverter.webUi.encodeToString(player.playbackAudioData)

    /**
     * @see Player.getPlaybackVideoData
     */
    @JavascriptInterface
    fun getPlaybackVideoData(): String = JsonConverter.webUi.encodeToString(player.playbackVideoData)

    /**
     * @see Player.getSource
     */
    @JavascriptInterface
    fun getSource(): String? {
        // Yields null to JavaScript both when there is no source and when it exists but is not
        // Loaded; only the source's config is encoded, never the Source object itself.
        val source = if (player.source?.loadingState == LoadingState.Loaded) {
            player.source?.config
        } else {
            return null
        }
        return JsonConverter.webUi.encodeToString(source)
    }

    /**
     * @see Player.getSubtitle
     */
    @JavascriptInterface
    fun getSubtitle(): String = JsonConverter.webUi.encodeToString(player.subtitle)

    /**
     * @see Player.getThumbnail
     */
    @JavascriptInterface
    fun getThumbnail(time: Double): String {
        val thumbnail = player.getThumbnail(time)?.let { thumb ->
            val uri = thumb.uri
            if (uri?.scheme == "file") {
                val uriStringWithNewLineCharactersEncoded = uri.toString().replace("\n", "%0A")
                val updatedUri = Uri.parse(uriStringWithNewLineCharactersEncoded)
                ThumbnailHelper.generateThumbnailWithNewUri(thumb, updatedUri)
            } else {
                thumb
            }
        }
        return JsonConverter.webUi.encodeToString(thumbnail)
    }

    /**
     * @see Player.getVideoQuality
     */
    @JavascriptInterface
    fun getVideoQuality(): String = JsonConverter.webUi.encodeToString(player.videoQuality)

    /**
     * @see VrApi.getViewingDirection
     */
    @JavascriptInterface
    fun getViewingDirection(): String = JsonConverter.webUi.encodeToString(player.vr.viewingDirection)

    /**
     * @see VrApi.moveViewingDirection
     */
    @JavascriptInterface
    fun moveViewingDirection(json: String?) {
        // A null argument moves by the zero vector (0, 0, 0); a non-null string must be valid
        // Vector3 JSON, otherwise decodeFromString throws and no move happens.
        player.vr.moveViewingDirection(
            json?.let { JsonConverter.webUi.decodeFromString<Vector3>(it) } ?: Vector3(0.0, 0.0, 0.0)
        )
    }

    /**
     * @see Player.setAudio
     */
    @JavascriptInterface
    fun setAudio(trackId: String) {
        player.setAudio(trackId)
    }

    /**
     * @see Player.setAudioQuality
     */
    @JavascriptInterface
    fun setAudioQuality(qualityId: String) {
        player.setAudioQuality(qualityId)
    }

    /**
     * @see Player.setVideoQuality
     */
    @JavascriptInterface
    fun setVideoQuality(qualityId: String) {
        player.setVideoQuality(qualityId)
    }

    /**
     * @see VrApi.setViewingDirection
     */
    @JavascriptInterface
    fun setViewingDirection(viewingDirectionString: String?) {
        // Decoding as nullable lets both a null argument and the JSON literal null reach the
        // setter as null, which is assigned as is.
        val viewingDirection =
            viewingDirectionString?.let { JsonConverter.webUi.decodeFromString<ViewingDirection?>(it) }
        player.vr.viewingDirection = viewingDirection
    }

    /**
     * Cast controls call the RemoteControlApi synchronously on the calling thread, unlike play and
     * pause, which go through scope.
     */
    @JavascriptInterface
    fun castStop() {
        cast.castStop()
    }

    @JavascriptInterface
    fun castVideo() {
        cast.castVideo()
    }

    @JavascriptInterface
    fun disableGyroscope() {
        player.vr.isGyroscopeEnabled = false
    }

    /**
     * Cancels only scope; methods that act on player, userInterface or cast directly keep working
     * after dispose.
     */
    override fun dispose() {
        scope.cancel()
    }

    @JavascriptInterface
    fun enableGyroscope() {
        player.vr.isGyroscopeEnabled = true
    }

    @JavascriptInterface
    fun enterFullscreen() {
        userInterface.enterFullscreen()
    }

    @JavascriptInterface
    fun enterPictureInPicture() {
        userInterface.enterPictureInPicture()
    }

    @JavascriptInterface
    fun exitFullscreen() {
        userInterface.exitFullscreen()
    }

    @JavascriptInterface
    fun exitPictureInPicture() {
        userInterface.exitPictureInPicture()
    }

    /**
     * Reports the forward buffer of audio as the raw level from the buffer API;
     * getVideoBufferLength does the same for video.
     */
    @JavascriptInterface
    fun getAudioBufferLength(): Double {
        return player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Audio).level
    }

    @JavascriptInterface
    fun getCurrentTime() = player.currentTime

    @JavascriptInterface
    fun getDroppedVideoFrames() = player.droppedVideoFrames

    /**
     * Negative durations are reported as zero, so -1.0 becomes 0.0 while 120.5 passes through
     * unchanged.
     */
    @JavascriptInterface
    fun getDuration() = player.duration.let { duration ->
        if (duration < 0.0) 0.0 else duration
    }

    @JavascriptInterface
    fun getMaxTimeShift() = player.maxTimeShift

    @JavascriptInterface
    fun getPlaybackSpeed() = player.playbackSpeed

    @JavascriptInterface
    fun getStereo() = player.vr.isStereo

    @JavascriptInterface
    fun getTimeShift(): Double {
        return player.timeShift
    }

    @JavascriptInterface
    fun getVideoBufferLength(): Double {
        return player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Video).level
    }

    @JavascriptInterface
    fun getViewingDirectionChangeEventInterval(): Double {
        return player.vr.viewingDirectionChangeEventInterval
    }

    @JavascriptInterface
    fun getViewingDirectionChangeThreshold(): Double {
        return player.vr.viewingDirectionChangeThreshold
    }

    @JavascriptInterface
    fun getVolume() = player.volume

    @JavascriptInterface
    fun isCastAvailable() = cast.isCastAvailable

    @JavascriptInterface
    fun isCasting() = cast.isCasting

    @JavascriptInterface
    fun isFullscreen() = userInterface.isFullscreen

    @JavascriptInterface
    fun isGyroscopeEnabled() = player.vr.isGyroscopeEnabled

    @JavascriptInterface
    fun isLive() = player.isLive

    @JavascriptInterface
    fun isMuted() = player.isMuted

    @JavascriptInterface
    fun isPaused() = player.isPaused

    @JavascriptInterface
    fun isPictureInPicture() = userInterface.isPictureInPicture

    @JavascriptInterface
    fun isPictureInPictureAvailable() = userInterface.isPictureInPictureAvailable

    @JavascriptInterface
    fun isPlaying() = player.isPlaying

    @JavascriptInterface
    fun isStalled() = player.isStalled

    /**
     * Unlike unmute, this is an expression body, so its return type is inferred from player.mute()
     * rather than declared.
     */
    @JavascriptInterface
    fun mute() = player.mute()

    /**
     * The annotation lets the web UI report an incompatible UI version; the call is handed
     * straight to playerUiListener.
     */
    @JavascriptInterface
    override fun onUnsupportedUiVersionDetected() {
        playerUiListener.onUnsupportedUiVersionDetected()
    }

    @JavascriptInterface
    fun pause() {
        // Returns to JavaScript before the player pauses; the actual pause runs later inside scope
        // and is skipped once scope is cancelled.
        scope.launch { player.pause() }
    }

    @JavascriptInterface
    fun play() {
        // Same deferral as pause: play runs inside scope and is dropped after dispose.
        scope.launch { player.play() }
    }

    @JavascriptInterface
    fun seek(seek: Double) {
        // The seek target is passed unchanged to the player inside scope; no clamping against
        // duration happens here.
        scope.launch { player.seek(seek) }
    }

    /**
     * Speed arrives as a Float and is assigned immediately, without going through scope.
     */
    @JavascriptInterface
    fun setPlaybackSpeed(speed: Float) {
        player.playbackSpeed = speed
    }

    @JavascriptInterface
    fun setStereo(enableStereo: Boolean) {
        player.vr.isStereo = enableStereo
    }

    @JavascriptInterface
    fun setSubtitle(trackId: String?) {
        player.setSubtitle(trackId)
    }

    /**
     * Sizes measured by the web UI are forwarded unchanged to playerUiListener.
     */
    @JavascriptInterface
    override fun setUiSizes(width: Double, height: Double) {
        playerUiListener.setUiSizes(width, height)
    }

    /**
     * Interval and threshold setters write straight to the VrApi properties read by the matching
     * getters above.
     */
    @JavascriptInterface
    fun setViewingDirectionChangeEventInterval(interval: Double) {
        player.vr.viewingDirectionChangeEventInterval = interval
    }

    @JavascriptInterface
    fun setViewingDirectionChangeThreshold(threshold: Double) {
        player.vr.viewingDirectionChangeThreshold = threshold
    }

    /**
     * Volume is taken as an Int and assigned without range checks here.
     */
    @JavascriptInterface
    fun setVolume(volume: Int) {
        player.volume = volume
    }

    @JavascriptInterface
    fun timeShift(time: Double) {
        // Time-shift requests are deferred into scope like seek and therefore also stop after
        // dispose.
        scope.launch { player.timeShift(time) }
    }

    /**
     * Signals that the web UI finished loading; forwarded to playerUiListener unchanged.
     */
    @JavascriptInterface
    override fun uiReady() {
        playerUiListener.uiReady()
    }

    @JavascriptInterface
    fun unmute() {
        player.unmute()
    }
}
