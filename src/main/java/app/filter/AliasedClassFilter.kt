package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object AliasedClassFilter : Lambda<Boolean>(1), (KotlinType) -> Boolean {
    override fun invoke(it: KotlinType): Boolean {
        // A call with no declaration behind the type constructor never passes.
        val aliasCall = it.constructor.declarationDescriptor ?: return false

        // Only type aliases that stand for a class pass
        if(aliasCall !is TypeAliasDescriptor || aliasCall.classDescriptor !is ClassDescriptor) return false

        return true
    }
}
