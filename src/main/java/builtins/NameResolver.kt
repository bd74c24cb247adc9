/*
 * Builds a class id in the Kotlin built-ins package for a short type name, so Int maps to
 * kotlin.Int.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

/** Maps the name of a built-in type to its class id in the kotlin package. */
class NameResolver private constructor() {
    fun mapToClassId(name: Name): ClassId = ClassId(StandardNames.BUILT_INS_PACKAGE_FQ_NAME, name)

    companion object {
        // @JvmField exposes this as a static field to Java. The private constructor makes it the
        // only instance.
        @JvmField
        val instance = NameResolver()
    }
}
