/*
 * Suppresses visibility checks so coroutine-internal classes can be referenced; the companion's
 * init captures a stack frame from a fresh exception and builds a frame named after _BOUNDARY. It
 * also resolves canonical class names, falling back to fixed strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.queue

import _COROUTINE._BOUNDARY
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

abstract class CoroutineDebugInfo {
    companion object {
        const val ZERO_VALUE = 0

        init {
            val e = Exception()
            val simpleName = _BOUNDARY::class.java.simpleName
            // Index 0 is the topmost frame, the point where the exception was created inside this
            // init block.
            val element = e.stackTrace[ZERO_VALUE]
            StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
            // If the class lookup throws, runCatching yields the hard-coded name instead.
            val continuationClassName = runCatching {
                BaseContinuationImpl::class.java.canonicalName
            }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            val recoveryClassName = runCatching {
                CoroutineDebugInfo::class.java.canonicalName
            }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
