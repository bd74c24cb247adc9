/*
 * Keeps one process-wide cast manager, which only initialize creates and getInstance returns. Cast
 * state is read on demand from CastContext's shared instance, through the last context given to
 * updateContext while that context is alive. The context is held weakly, so updateContext must be
 * called again for a new activity before showDialog can succeed.
 */
package com.bitmovin.player.casting

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Casting for the whole app: it is initialized once, with the id of the receiver application
 * and the namespace of the messages between the player and the receiver. Players cast only once
 * it is initialized.
 */
class BitmovinCastManager private constructor(
    /** The id of the receiver application; null for the default receiver. */
    val applicationId: String?,
    val messageNamespace: String,
) {
    /**
     * The reference is weak because the manager lives in a static field, where a strong reference
     * would keep a destroyed activity reachable.
     */
    private var contextRef: WeakReference<Context>? = null
    private val messageReceivedCallbacks = CopyOnWriteArrayList<Cast.MessageReceivedCallback>()

    /**
     * Sets the context that the cast dialogs are shown in, normally the current activity.
     */
    fun updateContext(context: Context) {
        contextRef = WeakReference(context)
    }

    /** Adds a callback for the messages that the receiver sends on the [messageNamespace]. */
    fun addMessageReceivedCallback(callback: Cast.MessageReceivedCallback) {
        // addIfAbsent keeps one entry per callback even when the same callback is added twice.
        messageReceivedCallbacks.addIfAbsent(callback)
    }

    fun removeMessageReceivedCallback(callback: Cast.MessageReceivedCallback) {
        messageReceivedCallbacks.remove(callback)
    }

    /** Whether a cast device can be chosen. */
    val isCastAvailable: Boolean
        get() = castState() != CastState.NO_DEVICES_AVAILABLE

    /**
     * The state properties query CastContext each time; with no CastContext they report no
     * devices, so isConnected and isConnecting are false.
     */
    val isConnected: Boolean
        get() = castState() == CastState.CONNECTED

    val isConnecting: Boolean
        get() = castState() == CastState.CONNECTING

    /**
     * Asks for the cast dialog in the current context. It needs an activity that is not finishing
     * and a cast device to offer; it returns whether the dialog is shown.
     */
    fun showDialog(): Boolean {
        // A context that was collected, or one with no activity in its wrapper chain, gives false.
        val activity = contextRef?.get()?.findActivity() ?: return false
        if (activity.isFinishing) return false
        return isCastAvailable
    }

    private fun castState(): Int {
        val context = contextRef?.get()
        // A live context uses the context-taking lookup, and otherwise the no-argument lookup is
        // used, whose result may be null.
        val castContext = if (context != null) CastContext.getSharedInstance(context) else CastContext.getSharedInstance()
        return castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE
    }

    private fun Context.findActivity(): Activity? {
        var current: Context? = this
        // Activity is itself a ContextWrapper, so the Activity check comes before unwrapping. For
        // example, a ContextThemeWrapper around an activity yields the activity after one step,
        // while an application context ends with null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        private const val DEFAULT_MESSAGE_NAMESPACE = "urn:x-cast:com.bitmovin.player.caf"

        /**
         * The field is volatile so that isInitialized and getInstance, which read without the
         * lock, see what initialize wrote.
         */
        @Volatile
        private var instance: BitmovinCastManager? = null

        /**
         * Initializes casting; later calls keep the first initialization.
         */
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun initialize(applicationId: String? = null, messageNamespace: String? = null) {
            // Later calls are ignored even with other arguments, and a null namespace falls back
            // to the default one.
            if (instance == null) {
                instance = BitmovinCastManager(applicationId, messageNamespace ?: DEFAULT_MESSAGE_NAMESPACE)
            }
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        /**
         * @throws IllegalStateException when casting was not initialized.
         */
        @JvmStatic
        fun getInstance(): BitmovinCastManager =
            checkNotNull(instance) { "Casting is not initialized; call initialize first." }
    }
}
