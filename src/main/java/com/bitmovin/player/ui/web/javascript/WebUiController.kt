/*
 * Hosts a full-size transparent WebView inside the PlayerView that runs the HTML player UI, and
 * relays player events into it as JavaScript fireEvent calls. Listener lambdas built once at
 * construction are registered on the current player and on the PlayerView. Each one forwards
 * events through queueOrSendEvent, which buffers them in eventCue until the page calls uiReady and
 * then flushes them in arrival order. setPlayer swaps the listeners and reloads the UI page, using
 * style URLs from the player config and a new bridge named "Android". release undoes all of this
 * and leaves no WebView.
 */
package com.bitmovin.player.ui.web.javascript

import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.JsonConverter
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.web.webview.WebViewProvider
import com.bitmovin.player.ui.web.webview.WebViewProviderFactory
import com.google.android.gms.cast.framework.CastContext
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.serialization.serializer

/**
 * Controller for the web UI integration.
 *
 * Internal class which mediates between the [PlayerView] and the underlying web UI.
 */
internal class WebUiController(
    private val playerView: PlayerView,
    private val uiEventEmitter: InternalEventEmitter<Event>,
    private val scopeProvider: ScopeProvider,
) : WebUi {

    /**
     * The player whose listeners are registered. It is compared by equality in setPlayer, so
     * passing the same player again does nothing.
     */
    private var player: Player? = null
    /**
     * Null when the provider could not create a WebView; every path that touches the page then
     * returns early.
     */
    private var webView: WebView?
    private var javascriptBridge: PlayerUiJavaScriptInterface? = null
    private val webViewProvider: WebViewProvider = WebViewProviderFactory.create()

    /**
     * Lambdas registered on the player. The same instances must be passed to off(), so the map is
     * built once and reused for both.
     */
    private val playerListeners = HashMap<KClass<out Event>, (Event) -> Unit>()
    /**
     * Lambdas for fullscreenEventTypes, registered on the PlayerView rather than on the player.
     */
    private val uiListeners = HashMap<KClass<out Event>, (Event) -> Unit>()

    /**
     * Set only by uiReady() and cleared by release(). While it is false, queueOrSendEvent buffers
     * every event.
     */
    private var uiReady = false
    /**
     * Offsets set through setUiSizes and used by getUiLeftOffset and getUiBottomOffset.
     */
    private var uiOffsetX: Double = 0.0
    private var uiOffsetY: Double = 0.0

    /**
     * FIFO buffer of events waiting for the page. Events are appended at the end and removed from
     * index 0.
     */
    private val eventCue = Collections.synchronizedList(ArrayList<Event>())

    /**
     * Style URLs stay empty until the player config supplies a valid URL. Afterwards they keep
     * their last valid value, even if a later config is invalid.
     */
    private var playerUiJs = ""

    private var playerUiCss = ""

    private var supplementalPlayerUiCss = ""

    init {
        // The WebView gets a transparent background and fills the PlayerView. JavaScript is
        // enabled because the UI page and the fireEvent calls depend on it.
        webView = webViewProvider.createWebView(playerView.context)?.apply {
            background = null
            setBackgroundColor(0)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            playerView.addView(this)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
        }

        // Order matters: the listener maps must exist before attachUiListeners and setPlayer
        // register them.
        setupEventListeners()
        attachUiListeners()

        setPlayer(playerView.player)
    }

    /**
     * Releases all resources and internal state.
     */
    override fun release() {
        // Listeners are removed while player still references the registered player, so off()
        // reaches the right instance.
        removePlayerListeners()
        detachUiListeners()

        uiReady = false

        // The view is detached from the PlayerView before it is destroyed.
        webView?.let(playerView::removeView)
        webView?.destroy()
        webView = null

        javascriptBridge?.dispose()
        javascriptBridge = null

        playerUiCss = ""
        playerUiJs = ""
        supplementalPlayerUiCss = ""
    }

    /**
     * Sets the callback for custom messages sent from the web UI.
     * @see [CustomMessageHandler]
     */
    override fun setCustomMessageHandler(handler: CustomMessageHandler?) {
        // Without a WebView nothing happens. A null handler, or one without an interface, removes
        // any registered "BMPCustomMessageHandler".
        webView?.let { webView ->
            setJavascriptInterface(webView, handler?.javascriptInterface, "BMPCustomMessageHandler")
            if (handler?.javascriptInterface != null) {
                handler.webView = webView
            }
        }
    }

    private fun queueOrSendEvent(event: Event) {
        // Once anything is queued, later events also queue, even after the UI is ready, so order
        // is kept. Example: while A is queued, B is appended behind it rather than sent first.
        if (!uiReady || eventCue.size > 0) {
            eventCue.add(event)
        } else {
            sendEventToWebUi(event)
        }
    }

    /**
     * Maps each event class to the generic forwarder. Entries added later for the same class
     * replace it.
     */
    private fun addPlayerEventListener(list: MutableMap<KClass<out Event>, (Event) -> Unit>, eventClasses: List<KClass<out Event>>) = eventClasses.forEach {
        list[it] = { event ->
            queueOrSendEvent(event)
        }
    }

    private fun emitEventToGui(event: Event) {
        val jsonWebUi = JsonConverter.webUi

        // The event is serialized with the polymorphic Event serializer from the web-UI Json's
        // serializers module.
        val json = jsonWebUi.encodeToString(jsonWebUi.serializersModule.serializer<Event>(), event)

        val eventHandlerName = event.toHandlerName()
        val jsCommandPart = "fireEvent("
        val eventNamePart = eventHandlerName.quote() + ", "
        // The JSON passes through encodeForUrl and quote and becomes the second fireEvent
        // argument. The result has the form fireEvent(<handler name>, <encoded json>);
        val eventJSONPart = json.encodeForUrl().quote() + ");"
        val jsonWithCallEvent = "$jsCommandPart$eventNamePart$eventJSONPart"

        callJavascript(jsonWithCallEvent)

        val logMessage = "emitEventToGui. calling: $jsonWithCallEvent with: $json"
        getLogger().debug(logMessage)
        InternalLogger.debug(logMessage)
    }

    private fun callJavascript(js: String) {
        // The call is dropped silently if there is no WebView or the view has no Handler, as when
        // it is not attached to a window.
        val view = webView ?: return
        val handler = view.handler ?: return

        view.run {
            ThreadingUtil.runOnMainThread(handler) { sendJsToWebView(js) }
        }
    }

    /**
     * The name is always removed first, so registering again replaces the old object instead of
     * adding a second one.
     */
    private fun setJavascriptInterface(view: WebView, bridge: Any?, name: String) {
        view.removeJavascriptInterface(name)
        // Only the "Android" slot is tracked in javascriptBridge, and only for null or a
        // PlayerUiJavaScriptInterface. Custom-message interfaces are never stored or disposed
        // here.
        if (bridge == null || bridge is PlayerUiJavaScriptInterface) {
            // The previous bridge is disposed manually before it gets replaced
            if (name == "Android") {
                javascriptBridge?.dispose()
                javascriptBridge = bridge as PlayerUiJavaScriptInterface?
            }
        }
        bridge?.let { view.addJavascriptInterface(it, name) }
    }

    private fun applyViewVisibility(view: WebView, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The change is posted to the main thread through the WebView's handler.
     */
    fun setWebViewVisible(visible: Boolean) {
        webView?.let { webView ->
            ThreadingUtil.runOnMainThread(webView.handler) {
                applyViewVisibility(webView, visible)
            }
        }
    }

    /**
     * Sets the [Player] and activates listeners.
     */
    override fun setPlayer(player: Player?) {
        // This guard avoids registering listeners twice and reloading the page when the same
        // player is set again.
        if (this.player == player) return

        removePlayerListeners()
        this.player = player

        player?.let {
            addPlayerListeners()
            // A player that is already casting raises no new CastStarted event, so one is
            // synthesized. The device name comes from the current Cast session, with "remote
            // device" as the fallback.
            if (player.isCasting) {
                val session = CastContext.getSharedInstance(playerView.context).sessionManager.currentCastSession
                queueOrSendEvent(PlayerEvent.CastStarted(session?.castDevice?.friendlyName ?: "remote device"))
            }
        }

        // This also runs when player is null: the stored URLs are reused and the "Android" bridge
        // is removed and disposed.
        loadWebUi()
    }

    private fun sendEventToWebUi(event: Event) {
        emitEventToGui(event)
    }

    private fun loadUrl(view: WebView, playerUiUrl: String) {
        view.loadUrl(playerUiUrl)
    }

    /**
     * Reached only through callJavascript, so it runs on the main thread.
     */
    private fun sendJsToWebView(jsCall: String) {
        val webView = webView
        if (webView == null) {
            val errorMessage = "Call could not be relayed to Web UI. No WebView available."
            uiEventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.General, errorMessage))
            getLogger().debug("sendJsToWebView. webView is null, so the js can not be send")
            return
        }

        // evaluateJavascript is used from API 19 on; older levels fall back to a javascript: URL.
        if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsCall, null)
        } else {
            webView.loadUrl("javascript:$jsCall")
        }
    }

    private fun addPlayerListeners() {
        player?.let {
            playerListeners.forEach { (eventClass, action) ->
                it.on(eventClass, action)
            }
        }
    }

    private fun removePlayerListeners() {
        player?.let {
            playerListeners.forEach { (eventClass, action) ->
                it.off(eventClass, action)
            }
        }
    }

    /**
     * Called once from init, before any player is set.
     */
    private fun setupEventListeners() {
        playerListeners.clear()
        addPlayerEventListener(playerListeners, eventTypes)

        // These entries overwrite the generic forwarders from eventTypes for the same
        // classes, so only one listener per class exists.
        playerListeners[PlayerEvent.CastStarted::class] = { originalEvent ->
            var event = (originalEvent as PlayerEvent.CastStarted)
            if (event.deviceName == null) {
                // The replacement event copies the original timestamp, so only the device name
                // differs.
                event = PlayerEvent.CastStarted("remote device")
                event.timestamp = originalEvent.timestamp
            }
            queueOrSendEvent(event)
            queueOrSendEvent(PlayerEvent.Ready())
        }

        // Each cast start and cast stop is followed by a synthetic Ready event, queued after it.
        playerListeners[PlayerEvent.CastStopped::class] = { event ->
            queueOrSendEvent(event)
            queueOrSendEvent(PlayerEvent.Ready())
        }

        // A null device name becomes "remote device" through data-class copies, and the original
        // timestamp is kept.
        playerListeners[PlayerEvent.CastWaitingForDevice::class] = { originalEvent ->
            val castWaitingForDeviceEvent = originalEvent as PlayerEvent.CastWaitingForDevice
            val event = if (castWaitingForDeviceEvent.castPayload.deviceName == null) {
                castWaitingForDeviceEvent
                    .copy(castPayload = castWaitingForDeviceEvent.castPayload.copy(deviceName = "remote device"))
                    .apply { timestamp = originalEvent.timestamp }
            } else {
                originalEvent
            }
            queueOrSendEvent(event)
        }

        // INVISIBLE hides the UI during ads but keeps its layout. AdBreakFinished sets it back to
        // VISIBLE.
        playerListeners[PlayerEvent.AdBreakStarted::class] = {
            webView?.visibility = View.INVISIBLE
            queueOrSendEvent(it)
        }

        playerListeners[PlayerEvent.AdBreakFinished::class] = {
            webView?.visibility = View.VISIBLE
            queueOrSendEvent(it)
        }

        uiListeners.clear()
        addPlayerEventListener(uiListeners, fullscreenEventTypes)
    }

    /**
     * Only URLs that pass isValidUrl replace the stored values. A null supplemental CSS leaves the
     * previous value in place.
     */
    private fun loadWebUi() {
        player?.let {
            it.config.styleConfig.playerUiCss.let { url ->
                if (url.isValidUrl()) {
                    playerUiCss = url
                }
            }
            it.config.styleConfig.supplementalPlayerUiCss.let { url ->
                if (url != null && url.isValidUrl()) {
                    supplementalPlayerUiCss = url
                }
            }
            it.config.styleConfig.playerUiJs.let { url ->
                if (url.isValidUrl()) {
                    playerUiJs = url
                }
            }
        }

        val view = webView ?: return
        // The page is the bundled asset player-ui.html with query parameters uicss, uijs and
        // supplementaluicss, each URL-encoded.
        val uiCss = "?uicss=${playerUiCss.encodeForUrl()}"
        val uiJs = "&uijs=${playerUiJs.encodeForUrl()}"
        val supplementalUiCss = "&supplementaluicss=${supplementalPlayerUiCss.encodeForUrl()}"
        val webUiUrl = "file:///android_asset/player-ui.html$uiCss$uiJs$supplementalUiCss"
        // API 17 and below use a software layer for the WebView.
        if (EnvironmentUtil.getBuildSdkInt() <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // The bridge is registered before the load is posted, so it exists on the page that loads.
        setJavascriptInterface(view, createWebUiBridge(), "Android")
        ThreadingUtil.runOnMainThread(view.handler) {
            loadUrl(view, webUiUrl)
        }
    }

    /**
     * Returns null without a player, and a null bridge removes the "Android" interface.
     */
    private fun createWebUiBridge(): PlayerUiJavaScriptInterface? {
        return player?.let {
            PlayerUiJavaScriptInterface(
                it,
                playerView,
                this,
                it,
                scopeProvider,
            )
        }
    }

    /**
     * Asks the page to run requestUiSizes(). The call is dropped when the view has no handler.
     */
    fun requestUiSizes2() {
        val js = "requestUiSizes();"
        callJavascript(js)
    }

    override fun setUiSizes(offsetX: Double, offsetY: Double) {
        uiOffsetX = offsetX
        uiOffsetY = offsetY
    }

    /**
     * Order: set the flag, drain the buffered events, then request sizes.
     */
    override fun uiReady() {
        uiReady = true
        flushEventCue()
        requestUiSizes2()
    }

    /**
     * Events queued during the drain are added at the end, and the loop keeps going until the list
     * is empty.
     */
    private fun flushEventCue() {
        if (uiReady) {
            while (eventCue.size > 0) {
                val event = eventCue.removeAt(0)
                sendEventToWebUi(event)
            }
        }
    }

    private fun attachUiListeners() {
        uiListeners.forEach { (eventClass, action) ->
            playerView.on(eventClass, action)
        }
    }

    private fun detachUiListeners() {
        uiListeners.forEach { (eventClass, action) ->
            playerView.off(eventClass, action)
        }
    }

    private fun throwUnsupportedUiVersion() {
        throw IllegalStateException("Unsupported Bitmovin Player UI used. Please use any Bitmovin Player UI 3.x.")
    }

    /**
     * Example: top 0, height 600 and uiOffsetY 50 give 550.0. Without a WebView the result is 0.0.
     */
    fun getUiBottomOffset(): Double = webView?.let { webView ->
        webView.top + webView.height - uiOffsetY
    } ?: 0.0

    /**
     * Example: left 10 plus uiOffsetX 20 gives 30.0.
     */
    fun getUiLeftOffset(): Double = webView?.let {
        it.left + uiOffsetX
    } ?: 0.0

    /**
     * Returns if the WebView is visible.
     */
    val isWebViewVisible: Boolean
        get() = webView?.visibility == View.VISIBLE

    /**
     * The exception is thrown from a runnable posted to the PlayerView's message queue, not from
     * the caller's stack.
     */
    override fun onUnsupportedUiVersionDetected() {
        playerView.post {
            throwUnsupportedUiVersion()
        }
    }
}
