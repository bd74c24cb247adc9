/*
 * Base descriptor for an annotation identified by a fully qualified name, optionally backed by a
 * Java annotation. The source element and the first argument are read when the descriptor is
 * constructed, while the annotation type is looked up later in the module's built-ins. Subclasses
 * supply value arguments by overriding getAllValueArguments; every other accessor is final, so
 * source, type, name and the external flag behave the same for each subclass.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal open class LazyAnnotationDescriptor(
    c: LazyJavaResolverContext,
    annotation: JavaAnnotation?,
    private val fqName: FqName,
) : AnnotationDescriptor, PossiblyExternalAnnotationDescriptor {
    /**
     * A null annotation still gives a usable source, so descriptors created without Java input can
     * answer getSource.
     */
    private val source: SourceElement =
        if (annotation != null) {
            c.components.sourceElementFactory.source(annotation)
        } else {
            SourceElement.NO_SOURCE
        }

    // Resolved lazily through the context's storage manager
    private val type = c.storageManager.createLazyValue {
        // The built-in lookup runs on the first getType call, not during construction.
        c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType
    }

    /**
     * This is null when there is no annotation or when it has no arguments, and any arguments
     * after the first are not kept.
     */
    val firstArgument: JavaAnnotationArgument? =
        if (annotation != null) {
            annotation.arguments.firstOrNull()
        } else {
            null
        }

    final override fun getSource(): SourceElement = source

    final override fun getType(): SimpleType = type()

    final override fun getFqName(): FqName = fqName

    /**
     * The default is an empty map; subclasses override this to report their arguments.
     */
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> {
        return emptyMap()
    }

    /**
     * This is always false, so these descriptors are never reported as IDE external annotations.
     */
    final override fun isIdeExternalAnnotation(): Boolean = false
}
