/*
 * Presents a Java Target annotation as Kotlin's built-in Target. JavaTargetAnnotationDescriptor
 * translates the arguments, and the result is cached on this descriptor.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

internal class TargetAnnotationDescriptor(
    annotation: JavaAnnotation,
    c: LazyJavaResolverContext,
) : LazyAnnotationDescriptor(c, annotation, StandardNames.FqNames.target) {
    private val allValueArguments =
            c.storageManager.createLazyValue {
                // The translating descriptor is created only inside the lazy block, so the work
                // happens only if the arguments are requested.
                JavaTargetAnnotationDescriptor(annotation, c).allValueArguments
            }

    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> {
        return allValueArguments()
    }
}
