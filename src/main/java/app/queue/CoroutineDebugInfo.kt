package app.queue

abstract class CoroutineDebugInfo {
    companion object {
        const val ZERO_VALUE = 0

        init {
            // The stack trace is read only for the file name and line of this initializer; the
            // built element is discarded.
            val e = Exception()
            val simpleName = kotlin.jvm.internal.j_2::class.java.simpleName
            val element = e.stackTrace[ZERO_VALUE]
            StackTraceElement("_COROUTINE.$simpleName", "_", element.fileName, element.lineNumber)
            // Each class name falls back to a fixed string if the class lookup throws.
            val continuationClassName = runCatching {
                f5.a::class.java.canonicalName
            }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
            val recoveryClassName = runCatching {
                CoroutineDebugInfo::class.java.canonicalName
            }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
        }
    }
}
