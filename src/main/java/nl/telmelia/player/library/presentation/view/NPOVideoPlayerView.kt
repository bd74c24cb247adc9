/*
 * Wraps an inflated Bitmovin PlayerView, together with an ad logo image, and wires an NPOPlayer
 * into it. attachPlayer binds the player to the view, to the full-screen handler, to two event
 * routers and to a JS message bridge. detachPlayer removes the listeners, clears the view binding
 * and detaches the handler. Once added to a Lifecycle, the view forwards start, resume, pause,
 * stop and destroy to the PlayerView and unregisters itself on destroy. Construction throws if
 * either required child view is missing from the inflated layout.
 */
package nl.telmelia.player.library.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.jsbridge.JsMessageBridge
import com.bitmovin.player.PlayerView
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import nl.telmelia.player.library.presentation.model.NPOVideoPlayerFullScreenHandler
import nl.renrivik.R
import player.NPOPlayer
import player.events.PlayerEventRouter
import playerui.PlayerOverlay
import settings.SettingsClickListener

class NPOVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * Holds the ad logo view and the PlayerView found during init. Every call into the player view
     * goes through its bitmovinPlayerView.
     */
    @JvmField
    internal val binding: PlayerOverlay
    private val npoVideoPlayerFullScreenHandler = NPOVideoPlayerFullScreenHandler(this)
    private val adListener = PlayerEventRouter(this, 0)
    private val streamLinkListener = PlayerEventRouter(this, 1)

    /**
     * Set from the player's style config on each attach. It stays true when that config is absent
     * or when the player is not an NPOPlayerBitmovin.
     */
    var displaySterLogo: Boolean = true

    var npoPlayer: NPOPlayer? = null
        internal set

    val attachedPlayer: NPOPlayer?
        get() = npoPlayer

    var bridgeHandler: JsMessageBridge? = null
        internal set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_npo_video_player, this)

        val adSter = findViewById<ImageView>(R.id.adSter)
        // The PlayerView is only looked up once the logo has been found, so the error below names
        // the first missing ID.
        val playerView = if (adSter != null) {
            findViewById<PlayerView>(R.id.bitmovinPlayerView)
        } else {
            null
        }

        if (adSter != null && playerView != null) {
            binding = PlayerOverlay(adSter, playerView)
        } else {
            val missingId = if (adSter == null) {
                R.id.adSter
            } else {
                R.id.bitmovinPlayerView
            }
            // Reports the full resource name of the missing view. For example, it names the adSter
            // ID when both views are absent.
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        }
    }

    fun attachPlayer(npoPlayer: NPOPlayer) {
        this.npoPlayer = npoPlayer
        val bitmovingPlayer = (npoPlayer as? NPOPlayerBitmovin)?.player
        binding.bitmovinPlayerView.player = bitmovingPlayer
        displaySterLogo = bitmovingPlayer?.config?.styleConfig?.isUiEnabled ?: true

        binding.bitmovinPlayerView.player = (npoPlayer as? NPOPlayerBitmovin)?.player
        npoVideoPlayerFullScreenHandler.attachedToPlayer(npoPlayer)
        // Registering the listeners needs the NPOPlayerBitmovin's listenerHub, so this cast
        // expects that type.
        val bitmovinPlayer = npoPlayer as NPOPlayerBitmovin
        bitmovinPlayer.listenerHub.addListener(adListener)
        bitmovinPlayer.listenerHub.addListener(streamLinkListener)

        // The bridge handler is rebuilt on every attach, replacing the custom message handler of
        // the player view. It reads the stream link of the current source, or null when the player
        // is not a Bitmovin player, has no current source, or the source has no stream link.
        val messageHandler = { (this.npoPlayer as NPOPlayerBitmovin?)?.getCurrentSourceConfig()?.metadata?.get("StreamLink JSON") }
        // The lambda reads the npoPlayer field when it is invoked, not the argument, so it yields
        // null after detachPlayer.
        bridgeHandler = JsMessageBridge(ApiModule.moshi, npoPlayer, messageHandler)
        binding.bitmovinPlayerView.setCustomMessageHandler(bridgeHandler?.messageHandler)
    }

    fun setFullScreenHandler(fullscreenHandler: NPOFullScreenHandler) {
        npoVideoPlayerFullScreenHandler.npoFullScreenHandler = fullscreenHandler
    }

    internal fun getPlayerView(): PlayerView = binding.bitmovinPlayerView

    fun getPlayerViewInstance(): PlayerView = binding.bitmovinPlayerView

    fun setFullScreen(fullScreen: Boolean) {
        when {
            fullScreen -> binding.bitmovinPlayerView.enterFullscreen()
            !fullScreen -> binding.bitmovinPlayerView.exitFullscreen()
        }
    }

    fun detachPlayer() {
        (npoPlayer as NPOPlayerBitmovin?)?.listenerHub?.apply {
            this.listeners.remove(adListener)
            this.listeners.remove(streamLinkListener)
        }
        npoPlayer = null
        binding.bitmovinPlayerView.player = null
        npoVideoPlayerFullScreenHandler.detachFromPlayer()
    }

    fun setSettingsButtonOnClickListener(listener: SettingsClickListener?) {
        // Intentionally left empty
    }

    fun attachToLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun removeFromLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> binding.bitmovinPlayerView.onStart()
            Lifecycle.Event.ON_RESUME -> binding.bitmovinPlayerView.onResume()
            Lifecycle.Event.ON_PAUSE -> binding.bitmovinPlayerView.onPause()
            Lifecycle.Event.ON_STOP -> binding.bitmovinPlayerView.onStop()
            // Unregisters itself so the lifecycle stops holding this view once the PlayerView is
            // destroyed. ON_CREATE and ON_ANY fall through to the no-op branch.
            Lifecycle.Event.ON_DESTROY -> {
                binding.bitmovinPlayerView.onDestroy()
                removeFromLifecycle(source.lifecycle)
            }
            else -> Unit
        }
    }
}
