/*
 * Builds main-thread handlers that skip sync barriers where the platform allows it, and a
 * coroutine dispatcher on the main looper. On API 28 and later it calls Handler.createAsync; on
 * older versions it looks up the async Handler constructor by reflection and falls back to an
 * ordinary Handler if that constructor is missing.
 */
@file:JvmName("ExecutorDefaults")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Null when creating the handler or dispatcher throws, because runCatching swallows the exception.
 */
private val MAIN: HandlerDispatcher? = runCatching {
    createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
}.getOrNull()

@JvmField
val NONE = 0

@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates an asynchronous [Handler] for [looper], falling back to a plain handler
 * when the async constructor is not available.
 */
@Suppress("NewApi")
fun createMainHandler(looper: Looper): Handler {
    return if (Build.VERSION.SDK_INT >= 28) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // The trailing true asks for an asynchronous handler.
            ctor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
