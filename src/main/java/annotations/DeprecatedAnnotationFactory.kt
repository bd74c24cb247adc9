/*
 * Supplies the fixed value arguments for a Deprecated annotation built from Java, which are a
 * single message parameter holding the text below.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

internal object DeprecatedAnnotationFactory : () -> Map<Name, StringValue> {
    override fun invoke(): Map<Name, StringValue> =
        mapOf(
            AnnotationParameterNames.DEPRECATED_MESSAGE to
                    StringValue(
                        "Deprecated in Java",
                    ),
        )
}
