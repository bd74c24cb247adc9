package annotations

import app.text.w_2
import y6.g_2

internal object DeprecatedAnnotationFactory : () -> Map<g_2, w_2> {
    /**
     * A new map is built on every call; the message text never varies.
     */
    override fun invoke(): Map<g_2, w_2> =
        mapOf(
            AnnotationParameterNames.DEPRECATED_MESSAGE to
                    w_2(
                        "Deprecated in Java",
                    ),
        )
}
