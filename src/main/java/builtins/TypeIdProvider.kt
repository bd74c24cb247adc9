package builtins

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.ClassId

/** Provides the class id for the type name or array type name of a given type info */
sealed class TypeIdProvider(protected val typeInfo: PrimitiveType) : () -> ClassId {
    class ArrayTypeIdProvider(typeInfo: PrimitiveType) : TypeIdProvider(typeInfo) {
        /**
         * Resolves the array type name, not the element type name, of the given type info.
         */
        override fun invoke(): ClassId = NameResolver.instance.mapToClassId(typeInfo.arrayTypeName)
    }

    class RegularTypeIdProvider(typeInfo: PrimitiveType) : TypeIdProvider(typeInfo) {
        /**
         * Resolves the plain type name of the given type info.
         */
        override fun invoke(): ClassId = NameResolver.instance.mapToClassId(typeInfo.typeName)
    }
}
