/*
 * Describes Kotlin's Deprecated annotation in place of a Java one. The base class provides source,
 * type and name, and the value arguments come from DeprecatedAnnotationFactory.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

internal class DeprecatedJavaAnnotationDescriptor(
    annotation: JavaAnnotation?,
    c: LazyJavaResolverContext,
) : LazyAnnotationDescriptor(
    c = c,
    annotation = annotation,
    fqName = StandardNames.FqNames.deprecated,
) {
    /**
     * The factory object is a no-argument function, so it serves directly as the lazy initializer,
     * and the map is built only when the arguments are first requested.
     */
    private val allValueArguments = c.storageManager.createLazyValue(
        DeprecatedAnnotationFactory,
    )
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = allValueArguments()
}
