/*
 * Stacks a video surface, a shutter and a subtitle view, and binds them, plus an optional web UI,
 * to whichever player is assigned. Assigning a player moves the surface over and hands the player
 * to the subtitle view, the shutter controller and the web UI. Clearing it undoes that. Fullscreen
 * requests and lifecycle calls are forwarded to the handler and the player, and fullscreen changes
 * are published through a private emitter that callers reach with on and off.
 */
package com.bitmovin.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.CoreEntryPoints
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.FullscreenHandler
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.PublicEventEmitter
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.web.javascript.ShutterController
import com.bitmovin.player.ui.web.javascript.WebUi
import kotlin.reflect.KClass

/**
 * Shows a [player]: its video, a shutter that hides the video until the first frame, its
 * subtitles and, when the player's style config enables it, the web player UI on top. Fullscreen
 * requests go to the [FullscreenHandler]; the view emits the fullscreen events.
 */
open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), UserInterfaceApi {
    /**
     * The web UI is given this same emitter when it is created.
     */
    private val uiEventEmitter = PublicEventEmitter(Handler(Looper.getMainLooper()))
    private val surfaceView = SurfaceView(context)
    /**
     * Solid view given to ShutterController; because it is added after the surface, it can cover
     * the video.
     */
    private val shutterView = View(context).apply { setBackgroundColor(0xFF000000.toInt()) }
    private val subtitleView = SubtitleView(context)
    private val shutterController = ShutterController(null, shutterView)
    /**
     * Created on the first player whose style config enables the UI, and kept for later players
     * until onDestroy.
     */
    private var webUi: WebUi? = null
    /**
     * Stored so that a web UI created later still receives a handler that was set before it
     * existed.
     */
    private var customMessageHandler: CustomMessageHandler? = null
    private var handler: FullscreenHandler? = null

    init {
        val fill = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FrameLayout draws later children on top, so the subtitles sit above the shutter, which
        // sits above the video.
        addView(surfaceView, fill)
        addView(shutterView, LayoutParams(fill))
        addView(subtitleView, LayoutParams(fill))
    }

    /** The player that is shown; null shows nothing. */
    var player: Player? = null
        set(value) {
            // Assigning the same player again returns early, so nothing is torn down and rebuilt.
            if (field == value) return
            // The old player leaves the surface first. The null is typed so that the SurfaceHolder
            // overload is chosen.
            field?.setSurface(null as android.view.SurfaceHolder?)
            field = value
            value?.setSurface(surfaceView.holder)
            subtitleView.player = value
            shutterController.player = value
            // Runs after field is updated. With a null value it only unbinds an existing web UI.
            attachWebUi(value)
        }

    /** Handles fullscreen requests; null means the view cannot go fullscreen. */
    var fullscreenHandler: FullscreenHandler?
        get() = handler
        /**
         * setFullscreenHandler below has the same JVM signature as this setter, so the setter
         * takes another JVM name to avoid a clash.
         */
        @JvmName("assignFullscreenHandler")
        set(value) = setFullscreenHandler(value)

    fun setFullscreenHandler(fullscreenHandler: FullscreenHandler?) {
        // Events fire only on a change of support. Null to a handler emits FullscreenEnabled, a
        // handler to null emits FullscreenDisabled, and swapping one handler for another emits
        // nothing.
        val wasEnabled = handler != null
        handler = fullscreenHandler
        if (fullscreenHandler != null && !wasEnabled) {
            uiEventEmitter.emit(PlayerEvent.FullscreenEnabled())
        } else if (fullscreenHandler == null && wasEnabled) {
            uiEventEmitter.emit(PlayerEvent.FullscreenDisabled())
        }
    }

    /** Sets the handler of the custom messages that the web player UI sends and receives. */
    fun setCustomMessageHandler(handler: CustomMessageHandler?) {
        customMessageHandler = handler
        // Reaches a UI that already exists; otherwise attachWebUi applies the stored handler
        // later.
        webUi?.setCustomMessageHandler(handler)
    }

    override val isFullscreen: Boolean
        get() = handler?.isFullscreen ?: false

    override val isPictureInPicture: Boolean
        get() = false

    /** This view has no picture-in-picture mode. */
    override val isPictureInPictureAvailable: Boolean
        get() = false

    override fun enterFullscreen() {
        // Does nothing without a handler or when already fullscreen, so FullscreenEnter follows
        // only a real request.
        val fullscreenHandler = handler ?: return
        if (fullscreenHandler.isFullscreen) return
        fullscreenHandler.onFullscreenRequested()
        uiEventEmitter.emit(PlayerEvent.FullscreenEnter())
    }

    override fun exitFullscreen() {
        val fullscreenHandler = handler ?: return
        // Mirrors enterFullscreen: FullscreenExit is emitted only when the handler reports
        // fullscreen.
        if (!fullscreenHandler.isFullscreen) return
        fullscreenHandler.onFullscreenExitRequested()
        uiEventEmitter.emit(PlayerEvent.FullscreenExit())
    }

    override fun enterPictureInPicture() = Unit

    override fun exitPictureInPicture() = Unit

    /** Subscribes [action] to the fullscreen events of this view. */
    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) = uiEventEmitter.on(eventClass, action)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) = uiEventEmitter.off(eventClass, action)

    fun onStart() {
        player?.onStart()
    }

    fun onResume() {
        // The player resumes before the handler, and pauses after it, in reverse order.
        player?.onResume()
        handler?.onResume()
    }

    fun onPause() {
        handler?.onPause()
        player?.onPause()
    }

    fun onStop() {
        player?.onStop()
    }

    /** Releases the web player UI and detaches the player; the player itself is not destroyed. */
    fun onDestroy() {
        // The UI is released and cleared before the player is unset, so the setter finds no UI to
        // rebind. A later player gets a fresh UI.
        handler?.onDestroy()
        webUi?.release()
        webUi = null
        player = null
    }

    private fun attachWebUi(player: Player?) {
        // A null player, a missing config part or a disabled UI all fail here; an existing UI is
        // unbound but kept.
        if (player?.config?.styleConfig?.isUiEnabled != true) {
            webUi?.setPlayer(null)
            return
        }
        // Reuses the existing UI or creates one through the core, wiring in the stored message
        // handler before saving it.
        val ui = webUi ?: CoreEntryPoints.createWebUi(this, uiEventEmitter, ScopeProvider.create()).also {
            it.setCustomMessageHandler(customMessageHandler)
            webUi = it
        }
        ui.setPlayer(player)
    }
}
