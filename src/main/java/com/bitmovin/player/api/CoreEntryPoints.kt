/*
 * Bridges the public API to the player core by reflection. Each function looks up a core class by
 * name, finds the exact method or constructor, makes it accessible and calls it. Exceptions thrown
 * inside that call arrive wrapped in InvocationTargetException and are unwrapped, so callers see
 * the core's own exception. Lookup failures, such as a missing class or method, propagate
 * unchanged.
 */
package com.bitmovin.player.api

import android.content.Context
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.ui.web.javascript.WebUi
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The entry functions of the player core that the API's factory functions hand over to. The API
 * is compiled apart from the core, so it reaches these functions by their JVM names; an exception
 * that a function throws is passed on as it is.
 */
internal object CoreEntryPoints {
    /**
     * These names are resolved with Class.forName on every call; nothing is cached.
     */
    private const val PLAYER_FACTORY = "com.bitmovin.player.core.ads.PlayerFactoryKt2Kt"
    private const val SOURCE_FACTORY = "com.bitmovin.player.core.playback.SourceFactoryKt2Kt"
    private const val OFFLINE_FACTORY = "com.bitmovin.player.core.offline6.OfflineManagerFactory"
    private const val WEB_UI = "com.bitmovin.player.ui.web.javascript.WebUiController"

    /**
     * The lookup matches parameter types exactly, so the flag is given as primitive boolean. The
     * core always receives false for it.
     */
    fun createPlayer(context: Context, playerConfig: PlayerConfig): Player =
        invokeStatic(
            PLAYER_FACTORY,
            "createPlayer",
            arrayOf(Context::class.java, PlayerConfig::class.java, Boolean::class.javaPrimitiveType!!),
            context,
            playerConfig,
            false,
        ) as Player

    fun createSource(sourceConfig: SourceConfig): Source =
        invokeStatic(SOURCE_FACTORY, "createSource", arrayOf(SourceConfig::class.java), sourceConfig) as Source

    fun createOfflineContentManager(
        sourceConfig: SourceConfig,
        location: String,
        id: String,
        listener: OfflineContentManagerListener,
        context: Context,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): OfflineContentManager {
        val factory = Class.forName(OFFLINE_FACTORY)
        // All six types are listed so the lookup matches the core's declaration. The callback may
        // be null, but it is still declared by its class.
        val method = factory.getDeclaredMethod(
            "createOfflineContentManager",
            SourceConfig::class.java,
            String::class.java,
            String::class.java,
            OfflineContentManagerListener::class.java,
            Context::class.java,
            ResourceIdentifierCallback::class.java,
        )
        // The factory is a Kotlin object, so its method is an instance method called on the
        // singleton read from the static INSTANCE field.
        return invoke(method, factory.getField("INSTANCE").get(null), sourceConfig, location, id, listener, context, resourceIdentifierCallback)
            as OfflineContentManager
    }

    fun createWebUi(
        playerView: PlayerView,
        uiEventEmitter: InternalEventEmitter<Event>,
        scopeProvider: ScopeProvider,
    ): WebUi {
        val constructor = Class.forName(WEB_UI).getDeclaredConstructor(
            PlayerView::class.java,
            InternalEventEmitter::class.java,
            ScopeProvider::class.java,
        )
        // The constructor may be non-public, so access checks are switched off first.
        constructor.isAccessible = true
        return try {
            constructor.newInstance(playerView, uiEventEmitter, scopeProvider) as WebUi
        } catch (e: InvocationTargetException) {
            // Rethrows the constructor's own exception instead of the reflective wrapper.
            throw e.targetException
        }
    }

    /**
     * A null receiver makes Method.invoke call a static method. The args must follow the order of
     * parameterTypes.
     */
    fun invokeStatic(className: String, methodName: String, parameterTypes: Array<Class<*>>, vararg args: Any?): Any? {
        val method = Class.forName(className).getDeclaredMethod(methodName, *parameterTypes)
        return invoke(method, null, *args)
    }

    private fun invoke(method: Method, receiver: Any?, vararg args: Any?): Any? {
        // Set on every call, because the Method is looked up fresh each time.
        method.isAccessible = true
        return try {
            method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
