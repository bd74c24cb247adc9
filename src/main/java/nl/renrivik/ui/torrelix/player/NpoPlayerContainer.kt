package nl.renrivik.ui.torrelix.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.lifecycle.Lifecycle
import ads.AdHandler
import app.broadcast.BroadcastItem
import app.cache.FileCacheStore
import app.clock.Clock2
import app.player.source.StreamLinkSourceConfig
import app.request.StreamLinkFetcher
import app.streamlink.StreamLinkParams
import com.bitmovin.player.api.ui.StyleConfig
import config.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import nl.telmelia.player.library.data.bitmovin.player.ui.model.BitmovinUIModel
import nl.telmelia.player.library.data.stream_link.module.StreamLinkModule
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import player.styling.PlayerStyling
import podcast.ContentRequest
import app.analytics.PlayerAnalyticsListener
import mapper.convert
import player.NPOPlayer
import tracker.AnalyticsClient
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.mediarouter.app.MediaRouteButton
import appcommon.LocaleUtils
import com.bitmovin.player.api.Player
import com.bitmovin.player.casting.BitmovinCastManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import app.databinding.VideoPlayerBinding as ViewNpoPlayerContainerBinding
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import nl.telmelia.player.library.npotag.model.PlayerPageTrackerImpl
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.renrivik.R
import playerui.CastMessageCallback
import playerui.FullscreenState
import playerui.PlayerEventListener
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

class NpoPlayerContainer
    constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewNpoPlayerContainerBinding = ViewNpoPlayerContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /** The player view of the container's layout. */
    private val ViewNpoPlayerContainerBinding.player: NPOVideoPlayerView
        get() = videoPlayerView

    // Fields
    private var fullscreenState: FullscreenState? = null
    // The initialized flag and the cached source URL are kept per container.
    private val initialized = AtomicBoolean(false)
    @JvmField
    var sourceUrl: String? = null

    /** Whether the player is set up; cleared when a new stream is to be set up. */
    @JvmField
    val isPlayerInitialized: AtomicBoolean = initialized
    private var listener: PlayerEventListener? = null
    private var showPlaceholder: () -> Unit = {}

    /** The fullscreen state that the player UI reports to, once the player is set up. */
    val fullScreenHandler: FullscreenState?
        get() = fullscreenState

    init {
        LocaleUtils.getAppPreferences().resources.getBoolean(R.bool.is_tablet)
    }

    private val npoPlayer: NPOPlayer?
        get() = binding.player.attachedPlayer

    private val internalPlayer: Player?
        get() = (npoPlayer as NPOPlayerBitmovin?)?.player

    // Cast initialization
    private lateinit var onPlayerStartedListener: (Boolean) -> Unit
    var castStateListener: (Int) -> Unit = {}

    private val castContext: CastContext? by lazy {
        CastContext.getSharedInstance()
    }

    // forwards every cast state change to the cast state listener
    private val castStateCallback = CastStateListener {
        castContext?.let { castContext ->
            Log.d("NpoPlayerContainer", CastState.toString(castContext.castState))
            castStateListener(castContext.castState)
        }
    }

    fun setupCast(
            context: Context, mediaRouteButton: MediaRouteButton) {
        BitmovinCastManager.getInstance().updateContext(context)

        // Attach a cast media route button to the cast framework
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)

        // Add a callback for messages received from the cast receiver
        BitmovinCastManager.getInstance().addMessageReceivedCallback(CastMessageCallback())

        // listen to cast state changes when a CastContext is available
        castContext?.let {castContext ->
            castContext.addCastStateListener(castStateCallback)
        }
    }

    fun pause() {
        // Pause is sent only while playing; with no player nothing happens.
        if (internalPlayer?.isPlaying == true) {
            internalPlayer?.pause()
        }
    }

    fun detachFromLifecycle(lifecycleOwner: Lifecycle) {
        // The analytics listener is removed while the player is still attached, because removal
        // looks the player up through the binding.
        removeAnalyticsListener()
        binding.player.detachPlayer()
        binding.player.removeFromLifecycle(lifecycleOwner)

        castContext?.removeCastStateListener(castStateCallback)
    }

    fun removeAnalyticsListener() {
        val listener = listener
        if (listener != null) {
            (npoPlayer as NPOPlayerBitmovin?)?.listenerHub?.listeners?.remove(listener)
        }
    }

    fun seekTo(progressInMs: Long) {
        // The player seeks in seconds: 90500 ms becomes 90.5.
        internalPlayer?.seek(progressInMs.toDouble() / 1000)
    }

    fun getDurationInMs(): Long? {
        val player = npoPlayer
        if (player != null) {
            val unit = TimeUnit.MILLISECONDS
            val bitmovin = player as NPOPlayerBitmovin
            val durationProvider = { (bitmovin.player.duration * 1000).toLong().convert(TimeUnit.MILLISECONDS, unit) }
            // a failing duration lookup counts as no duration
            val duration = try {
                (durationProvider.invoke() as Number).toDouble()
            } catch (e: Exception) {
                Log.e(NPOPlayerBitmovin::class.simpleName, "Bitmovin FATAL EXCEPTION")
                -1.0
            }
            // A failed lookup (-1) or a negative duration becomes 0, and 0 is returned as null, so
            // callers get a duration only when it is positive.
            var durationInMs = duration.toLong()
            if (durationInMs < 0L) {
                durationInMs = 0L
            }
            if (durationInMs != 0L) {
                return durationInMs
            }
        }
        return null
    }

    fun unload() {
        internalPlayer?.unload()
    }

    fun attachPageTracker(trackInfo: AnalyticsClient) {
        // Without an attached player no tracker is set.
        val player = npoPlayer ?: return
        val playerInfo = Clock2.playerInfo!!
        val pageTracker = PlayerPageTrackerImpl(trackInfo, playerInfo)
        val bitmovin = player as NPOPlayerBitmovin
        bitmovin.pageTracker = pageTracker
        // restart a running stream session so it reports to the new page tracker
        val session = bitmovin.analytics
        if (session != null) {
            val streamConfiguration = session.streamConfiguration
            if (streamConfiguration != null) {
                val started = session.started
                session.tickTimer?.cancel()
                session.tickTimer = null
                session.playerEventEmitter.listeners.remove(session)
                bitmovin.analytics = PlayerAnalyticsListener(bitmovin.pageTracker, bitmovin.listenerHub, streamConfiguration, started, bitmovin.player.isPlaying)
            }
        }
    }

    fun setFullscreenToggle(
            hideSystemUI: Boolean) {
        // The state object and the player view get the same fullscreen flag; without a state
        // object only the view changes.
        fullscreenState?.setFullscreen(hideSystemUI)
        binding.player.setFullScreen(hideSystemUI)
    }

    fun setOnPlayerStartedListener(callback: (Boolean) -> Unit) {
        onPlayerStartedListener = callback
    }

    val currentPositionInMs: Long
        get() {
            val player = npoPlayer
            // With no attached player, position is 0 ms.
            return if (player == null) {
                0L
            } else (player as NPOPlayerBitmovin).getPositionIn(TimeUnit.MILLISECONDS).toLong()
        }

    /**
     * Creates the player once, with the screen's page tracker, and attaches it to the player view
     * and to [lifecycle]. The callbacks take the player UI's fullscreen requests, open an item,
     * switch to the live stream when live content ends, apply the fullscreen state and show the
     * placeholder when the player can't be set up or a source fails.
     */
    fun initialize(
        pageTracker: AnalyticsClient,
        lifecycle: Lifecycle,
        requestFullscreen: (Boolean) -> Unit,
        openItem: (BroadcastItem) -> Unit,
        switchToLive: (Boolean) -> Unit,
        applyFullscreen: (Boolean) -> Unit,
        showPlaceholder: () -> Unit,
    ) {
        if (initialized.getAndSet(true)) return
        this.showPlaceholder = showPlaceholder
        val uiFiles = FileCacheStore(context)
        val model = BitmovinUIModel(
            uiFiles.getCache("npoplayer.css")?.path ?: StyleConfig.DEFAULT_PLAYER_UI_CSS,
            uiFiles.getCache("npoplayer.js")?.path ?: StyleConfig.DEFAULT_PLAYER_UI_JS,
        )
        val player = try {
            NPOPlayerBitmovin(
                context,
                PlayerPageTrackerImpl(pageTracker, Clock2.playerInfo!!),
                PlayerStyling(),
                AdHandler { internalPlayer },
                model,
            )
        } catch (e: Exception) {
            // Without its analytics key (NPOPlayerException), the player core or the core's licence
            // key, the player is not set up; the screen shows its placeholder.
            Log.e(NPOPlayerBitmovin::class.simpleName, "Player initialization failed", e)
            initialized.set(false)
            showPlaceholder()
            return
        }
        lifecycle.addObserver(player)
        binding.player.attachPlayer(player)
        binding.player.attachToLifecycle(lifecycle)
        fullscreenState = FullscreenState(requestFullscreen).also { binding.player.setFullScreenHandler(it) }
        listener = PlayerEventListener(
            onStarted = { started -> if (this::onPlayerStartedListener.isInitialized) onPlayerStartedListener(started) },
            onEnded = switchToLive,
            onFailed = showPlaceholder,
        ).also { player.listenerHub.addListener(it) }
    }

    /**
     * Plays the stream of [request]'s content: its stream token gives its stream link, which the
     * player loads. A stream that already plays is left playing; without a player the placeholder
     * stays.
     */
    fun play(request: ContentRequest) {
        val mid = request.link
        val player = npoPlayer as NPOPlayerBitmovin? ?: return showPlaceholder()
        if (mid == sourceUrl) return
        sourceUrl = mid
        MainScope().launch {
            try {
                val token = withContext(Dispatchers.IO) { ApiClient.sessionApi.fetchStreamToken(mid) }.jwt
                val params = StreamLinkParams(StreamLinkModule.streamLinkRepository, ConfigStore())
                val response = StreamLinkFetcher.fetchStreamLink(params, token) ?: run {
                    sourceUrl = null
                    return@launch
                }
                player.loadSource(StreamLinkSourceConfig(response))
            } catch (e: Exception) {
                Log.e(NPOPlayerBitmovin::class.simpleName, "Stream of $mid not played", e)
                sourceUrl = null
            }
        }
    }

    fun setPageTracker(pageTracker: AnalyticsClient) = attachPageTracker(pageTracker)

    /** Calls [listener] each time a cast session connects, so that playback moves to the cast. */
    fun setCastStateListener(listener: () -> Unit) {
        castStateListener = { state -> if (state == CastState.CONNECTED) listener() }
    }

    companion object {
        private val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun playerOf(container: NpoPlayerContainer) = container.npoPlayer
    }
}
