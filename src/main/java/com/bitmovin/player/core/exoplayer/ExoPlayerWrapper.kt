/*
 * Declares the player operations used by the rest of the core, grouped into readable state,
 * writable settings, playback and playlist commands, listener registration, and ExoPlayer-level
 * timeline, track and renderer queries. Callers build MediaSource objects and hand them in through
 * preparePlaylist or addMediaSource, then drive playback with prepare, seekTo, stop and release.
 */
package com.bitmovin.player.core.exoplayer

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder

import com.bitmovin.player.core.metadata2.MetadataListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray


/**
 * Abstraction over the underlying ExoPlayer instance.
 */
interface ExoPlayerWrapper {

    //
    // READ values
    //
    val audioFormat: Format?
    val videoFormat: Format?
    val duration: Long
    val currentPosition: Long
    val bufferedPosition: Long
    /**
     * Settable even though it sits under READ values, like playbackParameters below.
     */
    var playWhenReady: Boolean
    val playbackState: Int
    val isCurrentWindowLive: Boolean
    val rendererCount: Int
    var playbackParameters: PlaybackParameters
    val playbackLooper: Looper

    //
    // WRITE values
    //
    fun setVideoSurface(surface: Surface?)
    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?)
    fun setVolume(volume: Float)
    fun setRepeatMode(repeatMode: Int)

    //
    // COMMANDS
    //
    fun prepare()
    fun stop()
    fun release()
    /**
     * Takes the whole list of sources plus a lazy-preparation flag, while addMediaSource and
     * removeMediaSource address single entries by integer position.
     */
    fun preparePlaylist(mediaSources: List<MediaSource>, useLazyPreparation: Boolean)
    fun addMediaSource(position: Int, mediaSource: MediaSource)
    fun removeMediaSource(index: Int)
    fun clearMediaItems()
    /**
     * This overload names the playlist window to seek into and the next one takes only a position;
     * both take positions in milliseconds.
     */
    fun seekTo(windowIndex: Int, positionMs: Long)
    fun seekTo(positionMs: Long)
    var seekParameters: SeekParameters

    //
    // LISTENER handling
    //
    fun addOnFrameRenderedListener(listener: () -> Unit)
    fun removeOnFrameRenderedListener(listener: () -> Unit)
    fun addMetadataListener(listener: MetadataListener)
    fun removeMetadataListener(listener: MetadataListener)
    /**
     * These analytics and player listener methods take nullable types, so null passes the
     * signature, and how it is handled is left to the implementation.
     */
    fun addAnalyticsListener(listener: AnalyticsListener?)
    fun removeAnalyticsListener(listener: AnalyticsListener?)
    fun addListener(listener: Player.Listener?)
    fun removeListener(listener: Player.Listener?)

    //
    // ExoPlayer specific
    //
    val currentTimeline: Timeline
    fun getCurrentTrackSelections(): TrackSelectionArray
    fun getRendererType(index: Int): Int
    /**
     * One entry per renderer. Indexes line up with getRendererType and
     * rendererCount.
     */
    val rendererCapabilities: Array<RendererCapabilities>
}
