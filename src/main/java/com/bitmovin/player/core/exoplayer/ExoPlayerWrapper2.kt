/*
 * Wraps one ExoPlayer, built from injected track selection, load control, bandwidth and analytics
 * parts plus a custom renderers factory, and hands most player calls to runOnAppThread, which runs
 * them synchronously on the player's application looper. The wrapper keeps its own sets of
 * analytics, player, metadata and frame-rendered listeners; the first two are also registered on
 * ExoPlayer so that release can detach them again. Metadata from the renderers is tagged with a
 * window index and delivered to listeners through a main-thread coroutine scope. After release,
 * the listener and metadata add and remove methods do nothing.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.analytics.WindowIndexAnalyticsCollector
import com.bitmovin.player.core.media2.ComponentFactory
import com.bitmovin.player.core.metadata2.MetadataListener
import com.bitmovin.player.core.network.ObservableBandwidthMeter
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.renderers.CustomRenderersFactory
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class ExoPlayerWrapper2 internal constructor(
    context: Context,
    store: CastStore,
    scopeProvider: ScopeProvider,
    trackSelector: CustomTrackSelector,
    private val loadControl: BufferLoadControl,
    private val analyticsCollector: WindowIndexAnalyticsCollector,
    bandwidthMeter: ObservableBandwidthMeter,
    configService: ConfigService,
) : ExoPlayerWrapper {

    private val tweaksConfig = configService.config.tweaksConfig
    /**
     * A lambda, so the renderers factory reads the tweak each time it calls it rather than a value
     * fixed here.
     */
    private val shouldApplyTtmlRegionWorkaround = { tweaksConfig.shouldApplyTtmlRegionWorkaround }
    private val devicesRequiringSurfaceWorkaround = tweaksConfig.devicesThatRequireSurfaceWorkaround

    private val dependencyCreator = ComponentFactory.create()

    private val mainScope = scopeProvider.createMainScope()

    /**
     * Lazy because exoPlayer is declared further down; the looper is first read from the
     * runOnAppThread calls in init, after exoPlayer has been built.
     */
    private val appThreadDispatcher: MainCoroutineDispatcher by lazy {
        dependencyCreator.createLooperExecutor(exoPlayer.applicationLooper, "ExoPlayer app thread dispatcher")
    }

    /**
     * Each set is replaced with + or - and never changed in place, so a loop already running keeps
     * its snapshot, and adding a listener twice has no effect.
     */
    private var analyticsListeners = setOf<AnalyticsListener>()
    private var metadataCallbacks = setOf<MetadataListener>()
    private var playerListeners = setOf<Player.Listener>()
    private var renderFrameBlocks = setOf<() -> Unit>()

    private var released: Boolean = false
    private var surface: Surface? = null
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Invoked by the renderers factory on each rendered frame; it reads the field per call, so
     * added or removed blocks take effect from the next frame.
     */
    private val renderFrameCallback = {
        renderFrameBlocks.forEach { block -> block.invoke() }
        Unit
    }

    /**
     * The window index is looked up at once on the calling thread; only the delivery to listeners
     * moves onto mainScope.
     */
    private val metadataCallback = { metadata: Metadata, bufferedPosition: Double, rendererIndex: Int ->
        val windowIndex = analyticsCollector.getWindowIndexForRenderer(rendererIndex)
        mainScope.launch {
            // The set is read when the coroutine runs, so a listener removed before then is
            // skipped; once release cancels mainScope, nothing more is delivered.
            metadataCallbacks.forEach { callback ->
                callback.onSourceMetadata(metadata, bufferedPosition, windowIndex)
            }
        }
        Unit
    }

    private val renderersFactory = CustomRenderersFactory(
        context,
        metadataCallback,
        renderFrameCallback,
        shouldApplyTtmlRegionWorkaround,
        devicesRequiringSurfaceWorkaround,
    )

    /**
     * Lazy preparation starts off disabled; preparePlaylist sets it again on every call.
     */
    private val exoPlayer = dependencyCreator.createExoPlayerBuilder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .setUseLazyPreparation(false)
        .setAnalyticsCollector(analyticsCollector)
        .build()

    /**
     * Each accessor blocks its caller until the app thread has read or written the value.
     */
    override var seekParameters: SeekParameters
        get() = runOnAppThread { exoPlayer.seekParameters }
        set(value) {
        runOnAppThread { exoPlayer.setSeekParameters(value) }
    }

    override var playWhenReady: Boolean
        get() = runOnAppThread { exoPlayer.playWhenReady }
        set(playWhenReady) {
        runOnAppThread { exoPlayer.playWhenReady = playWhenReady }
    }

    override var playbackParameters: PlaybackParameters
        get() = runOnAppThread { exoPlayer.playbackParameters }
        set(playbackParameters) {
        runOnAppThread { exoPlayer.playbackParameters = playbackParameters }
    }

    init {
        attachListeners()

        when {
            surface != null -> runOnAppThread {
                exoPlayer.setVideoSurface(surface)
            }
            surfaceHolder != null -> runOnAppThread {
                exoPlayer.setVideoSurfaceHolder(surfaceHolder)
            }
        }

        // Applies the initial defaults; the store's volume is a percentage, so 75 unmuted becomes
        // 0.75f, while muted gives 0f whatever the stored value.
        playbackParameters = PlaybackParameters.DEFAULT
        setVolume(if (store.state.volume.value.muted) 0f else store.state.volume.value.value / 100f)
        playWhenReady = false
        seekParameters = SeekParameters.DEFAULT
    }

    /**
     * Null, or any call after release, is ignored; the set entry lets releasePlayer detach the
     * listener later.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (released || listener == null) return
        analyticsListeners = analyticsListeners + listener
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addListener(listener: Player.Listener?) {
        if (released || listener == null) return
        playerListeners = playerListeners + listener
        exoPlayer.addListener(listener)
    }

    override fun addMediaSource(position: Int, mediaSource: MediaSource) {
        runOnAppThread {
            exoPlayer.addMediaSource(position, mediaSource)
        }
    }

    override fun release() {
        // The flag comes first so listener changes are refused from here on; cancelling the scope
        // drops pending metadata deliveries. releasePlayer must run before clearListeners, or
        // detachListeners would find empty sets and remove nothing.
        released = true
        mainScope.cancel()
        releasePlayer()
        clearListeners()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (released || listener == null) return
        analyticsListeners = analyticsListeners - listener
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeListener(listener: Player.Listener?) {
        if (released || listener == null) return
        playerListeners = playerListeners - listener
        exoPlayer.removeListener(listener)
    }

    override fun seekTo(positionMs: Long) {
        runOnAppThread { exoPlayer.seekTo(positionMs) }
    }

    override fun setVideoSurface(surface: Surface?) {
        // Setting a surface forgets any holder, so only one video output is remembered at a time;
        // setVideoSurfaceHolder does the reverse.
        this.surface = surface
        surfaceHolder = null
        runOnAppThread { exoPlayer.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        surface = null
        runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
    }

    private fun attachListeners() {
        analyticsListeners.forEach { exoPlayer.addAnalyticsListener(it) }
        playerListeners.forEach { exoPlayer.addListener(it) }
    }

    private fun clearListeners() {
        analyticsListeners = setOf()
        metadataCallbacks = setOf()
        playerListeners = setOf()
    }

    private fun releasePlayer() {
        detachListeners()
        runOnAppThread { exoPlayer.release() }
    }

    private fun detachListeners() {
        analyticsListeners.forEach { exoPlayer.removeAnalyticsListener(it) }
        playerListeners.forEach { exoPlayer.removeListener(it) }
    }

    override fun preparePlaylist(mediaSourceList: List<MediaSource>, useLazyPreparation: Boolean) {
        // One app-thread block in order: the lazy flag, then replacing the whole playlist, then
        // prepare.
        runOnAppThread {
            exoPlayer.setUseLazyPreparation(useLazyPreparation)
            exoPlayer.setMediaSources(mediaSourceList)
            exoPlayer.prepare()
        }
    }

    /**
     * rendererCount calls runOnAppThread again from the app thread; the immediate dispatcher runs
     * it in place. With 3 renderers the array has 3 entries, each at its renderer's index.
     */
    override val rendererCapabilities get() = runOnAppThread {
        return@runOnAppThread (0 until rendererCount).map { exoPlayer.getRenderer(it).capabilities }
            .toTypedArray()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        runOnAppThread { exoPlayer.seekTo(windowIndex, positionMs) }
    }

    override fun removeMediaSource(index: Int) {
        runOnAppThread { exoPlayer.removeMediaItem(index) }
    }

    override fun removeMetadataListener(callback: MetadataListener) {
        // After release this does nothing, as clearListeners has already emptied the set.
        if (released) return
        metadataCallbacks = metadataCallbacks - callback
    }

    override fun clearMediaItems() {
        runOnAppThread { exoPlayer.clearMediaItems() }
    }

    override fun addMetadataListener(callback: MetadataListener) {
        if (released) return
        metadataCallbacks = metadataCallbacks + callback
    }

    override fun removeOnFrameRenderedListener(block: () -> Unit) {
        // Frame-rendered blocks are not checked against released and are not reset by
        // clearListeners.
        renderFrameBlocks = renderFrameBlocks - block
    }

    override fun addOnFrameRenderedListener(block: () -> Unit) {
        renderFrameBlocks = renderFrameBlocks + block
    }

    override fun prepare() {
        runOnAppThread { exoPlayer.prepare() }
    }

    override fun setRepeatMode(repeatMode: Int) {
        runOnAppThread { exoPlayer.repeatMode = repeatMode }
    }

    // Runs the block synchronously on the ExoPlayer application thread
    private fun <T> runOnAppThread(block: () -> T): T {
        // The immediate dispatcher runs the block in place when the caller is already on the app
        // looper; from any other thread, runBlocking waits until the looper has run it and returns
        // its result.
        return runBlocking(appThreadDispatcher.immediate) { block() }
    }

    /**
     * Read on the app thread.
     */
    override val audioFormat: Format? get() {
        return runOnAppThread { exoPlayer.audioFormat }
    }

    override val bufferedPosition get() = runOnAppThread { exoPlayer.bufferedPosition }

    override val currentPosition get() = runOnAppThread { exoPlayer.currentPosition }

    override val currentTimeline: Timeline get() {
        return runOnAppThread { exoPlayer.currentTimeline }
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return runOnAppThread { exoPlayer.currentTrackSelections }
    }

    override val duration get() = runOnAppThread { exoPlayer.duration }

    /**
     * Read directly, with no hop to the app thread.
     */
    override val playbackLooper: Looper get() = exoPlayer.playbackLooper

    override val playbackState: Int get() {
        return runOnAppThread { exoPlayer.playbackState }
    }

    override val rendererCount: Int get() {
        return runOnAppThread { exoPlayer.rendererCount }
    }

    override fun getRendererType(index: Int): Int {
        return runOnAppThread { exoPlayer.getRendererType(index) }
    }

    override val videoFormat: Format? get() {
        return runOnAppThread { exoPlayer.videoFormat }
    }

    override val isCurrentWindowLive: Boolean get() {
        return runOnAppThread { exoPlayer.isCurrentWindowLive }
    }


    override fun setVolume(volume: Float) {
        runOnAppThread {
            // Clamped to 0..1: 1.5 becomes 1, -0.2 becomes 0, 0.4 is kept.
            exoPlayer.volume = when {
                volume < 0f -> 0f
                volume > 1f -> 1f
                else -> volume
            }
        }
    }

    override fun stop() {
        runOnAppThread {
            exoPlayer.stop()
            // Calls the wrapper's setter, which re-enters runOnAppThread and runs in place, so a
            // later prepare does not start playback on its own.
            playWhenReady = false
        }
    }
}
