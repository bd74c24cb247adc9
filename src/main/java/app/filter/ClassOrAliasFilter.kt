/*
 * Accepts a Kotlin type only when its constructor is declared by a type alias or a class.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ClassOrAliasFilter : Lambda<Boolean>(1), (KotlinType) -> Boolean {
    override fun invoke(it: KotlinType): Boolean {
        // A call with no declaration behind the type constructor never passes.
        val aliasCall = it.constructor.declarationDescriptor ?: return false

        // Any other kind of declaration, such as a type parameter, returns false.
        if(aliasCall !is TypeAliasDescriptor && aliasCall !is ClassDescriptor) return false

        return true
    }
}
