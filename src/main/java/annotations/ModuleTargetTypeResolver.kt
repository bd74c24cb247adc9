/*
 * Finds the declared type of the Target annotation's parameter named by
 * AnnotationParameterNames.TARGET_PARAMETER in a module's built-ins, and it can be passed wherever
 * a function from module to type is expected.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

internal object ModuleTargetTypeResolver : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        // Type of the matching parameter of the built-in Target annotation class
        val parameter = DescriptorResolverUtils.getAnnotationParameterByName(AnnotationParameterNames.TARGET_PARAMETER, module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.target))
        val type = parameter?.type
        // If the parameter or its type is missing, the caller gets an error type of kind
        // UNMAPPED_ANNOTATION_TARGET_TYPE and never null.
        return type ?: ErrorUtils.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
