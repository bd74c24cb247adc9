package builtins

import names.ClassId

/** Provides the class id for the type name or array type name of a given type info */
sealed class TypeIdProvider(protected val typeInfo: TypeInfo) : () -> ClassId {
    class ArrayTypeIdProvider(typeInfo: TypeInfo) : TypeIdProvider(typeInfo) {
        /**
         * Resolves the array type name, not the element type name, of the given type info.
         */
        override fun invoke(): ClassId = NameResolver.instance.mapToClassId(typeInfo.arrayTypeName)
    }

    class RegularTypeIdProvider(typeInfo: TypeInfo) : TypeIdProvider(typeInfo) {
        /**
         * Resolves the plain type name of the given type info.
         */
        override fun invoke(): ClassId = NameResolver.instance.mapToClassId(typeInfo.typeName)
    }
}
