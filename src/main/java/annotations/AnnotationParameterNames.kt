/*
 * Builds each name once as a Name identifier, so code reading these annotations' arguments can
 * compare against them directly.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.name.Name

/** Parameter names of the built-in Deprecated and Target annotation classes. */
internal object AnnotationParameterNames {
    val DEPRECATED_MESSAGE: Name = Name.identifier("message")
    val TARGET_PARAMETER: Name = Name.identifier("allowedTargets")
}
